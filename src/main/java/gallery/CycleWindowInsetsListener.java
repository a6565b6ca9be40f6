/*
 * Window-insets listener for a CycleGalleryViewPager. The pager handles the insets itself first;
 * if they are not consumed, the same insets are dispatched to each child, and for each side the
 * smallest system-window inset reported by the pager or any child is kept. The pager's insets are
 * returned with those per-side minimums. The systemInsets Rect is a reused field that each call
 * overwrites.
 */
package gallery;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import rainbow.library.CycleGalleryViewPager;

public class CycleWindowInsetsListener implements OnApplyWindowInsetsListener {
    public final CycleGalleryViewPager pager;
    public final Rect systemInsets;

    public CycleWindowInsetsListener(CycleGalleryViewPager pager) {
        this.pager = pager;
        this.systemInsets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The view's own handling runs first; when it consumes the insets, they are returned as
        // they are and no child receives them.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        systemInsets.left = applied.getSystemWindowInsetLeft();
        systemInsets.top = applied.getSystemWindowInsetTop();
        systemInsets.right = applied.getSystemWindowInsetRight();
        systemInsets.bottom = applied.getSystemWindowInsetBottom();
        int childCount = this.pager.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = this.pager.getChildAt(i);
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(child, applied);
            // Keeps the per-side minimum, e.g. pager top 24 with children reporting 24 and 0 gives
            // a top of 0.
            systemInsets.left = Math.min(childInsets.getSystemWindowInsetLeft(), systemInsets.left);
            systemInsets.top = Math.min(childInsets.getSystemWindowInsetTop(), systemInsets.top);
            systemInsets.right = Math.min(childInsets.getSystemWindowInsetRight(), systemInsets.right);
            systemInsets.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), systemInsets.bottom);
        }
        return applied.replaceSystemWindowInsets(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
    }
}
