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

    public CycleWindowInsetsListener(CycleGalleryViewPager paramViewPager) {
        this.pager = paramViewPager;
        this.systemInsets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View paramView, WindowInsetsCompat paramWindowInsetsCompat) {
        // The pager applies the insets to itself first; if that consumes them, children see
        // nothing.
        WindowInsetsCompat localWindowInsetsCompat1 = ViewCompat.onApplyWindowInsets(paramView, paramWindowInsetsCompat);
        if (localWindowInsetsCompat1.isConsumed()) {
            return localWindowInsetsCompat1;
        }
        Rect localRect = this.systemInsets;
        localRect.left = localWindowInsetsCompat1.getSystemWindowInsetLeft();
        localRect.top = localWindowInsetsCompat1.getSystemWindowInsetTop();
        localRect.right = localWindowInsetsCompat1.getSystemWindowInsetRight();
        localRect.bottom = localWindowInsetsCompat1.getSystemWindowInsetBottom();
        int i = this.pager.getChildCount();
        // Each child gets the same unconsumed insets. Per side, the smallest inset any child
        // returns is kept. For example, top 50 with children returning 0 and 50 reports top 0.
        // With no children, the insets pass through unchanged.
        for (int j = 0; j < i; ++j) {
            View localView = this.pager.getChildAt(j);
            WindowInsetsCompat localWindowInsetsCompat2 = ViewCompat.dispatchApplyWindowInsets(localView, localWindowInsetsCompat1);
            localRect.left = Math.min(localWindowInsetsCompat2.getSystemWindowInsetLeft(), localRect.left);
            localRect.top = Math.min(localWindowInsetsCompat2.getSystemWindowInsetTop(), localRect.top);
            localRect.right = Math.min(localWindowInsetsCompat2.getSystemWindowInsetRight(), localRect.right);
            localRect.bottom = Math.min(localWindowInsetsCompat2.getSystemWindowInsetBottom(), localRect.bottom);
        }
        return localWindowInsetsCompat1.replaceSystemWindowInsets(localRect.left, localRect.top, localRect.right, localRect.bottom);
    }
}
