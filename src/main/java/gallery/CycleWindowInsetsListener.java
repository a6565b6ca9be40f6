package gallery;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import rainbow.library.CycleGalleryViewPager;

public class CycleWindowInsetsListener implements OnApplyWindowInsetsListener {
    public final CycleGalleryViewPager pager;
    /**
     * Reused on every call; all four sides are overwritten before they are read.
     */
    public final Rect systemInsets;

    public CycleWindowInsetsListener(CycleGalleryViewPager pager) {
        this.pager = pager;
        this.systemInsets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The pager applies the insets to itself first; if that consumes them, children see
        // nothing.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = this.systemInsets;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int childCount = this.pager.getChildCount();
        // Each child gets the same unconsumed insets. Per side, the smallest inset any child
        // returns is kept. For example, top 50 with children returning 0 and 50 reports top 0.
        // With no children, the insets pass through unchanged.
        for (int i = 0; i < childCount; ++i) {
            View child = this.pager.getChildAt(i);
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(child, applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
