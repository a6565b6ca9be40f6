/*
 * Window-insets listener for a GalleryViewPager. The pager applies the insets itself; unless they
 * are consumed, they are dispatched to each child, and for each side the smallest system-window
 * inset seen on the pager or any child is kept and returned in place of the pager's. The
 * systemInsets Rect is a reused field that each call overwrites.
 */
package gallery;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import rainbow.library.GalleryViewPager;

public class GalleryWindowInsetsListener implements
		OnApplyWindowInsetsListener {
	public final GalleryViewPager pager;
	public final Rect systemInsets;

	public GalleryWindowInsetsListener(GalleryViewPager pager) {
		this.pager = pager;
		this.systemInsets = new Rect();
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view,
			WindowInsetsCompat insets) {
		// When the pager's own handling consumes the insets, no child is dispatched to.
		WindowInsetsCompat applied = ViewCompat
				.onApplyWindowInsets(view, insets);
		if (applied.isConsumed()) {
			return applied;
		}
		systemInsets.left = applied.getSystemWindowInsetLeft();
		systemInsets.top = applied.getSystemWindowInsetTop();
		systemInsets.right = applied.getSystemWindowInsetRight();
		systemInsets.bottom = applied
				.getSystemWindowInsetBottom();
		int childCount = this.pager.getChildCount();
		// The loop has no condition of its own and ends only by returning after the last child;
		// with zero children the pager's own insets come back unchanged.
		for (int i = 0;; ++i) {
			if (i >= childCount) {
				return applied.replaceSystemWindowInsets(
						systemInsets.left, systemInsets.top, systemInsets.right,
						systemInsets.bottom);
			}
			View child = this.pager.getChildAt(i);
			WindowInsetsCompat childInsets = ViewCompat
					.dispatchApplyWindowInsets(child,
							applied);
			// Per-side minimum, e.g. left 16 on the pager and 0 on one child gives 0.
			systemInsets.left = Math.min(
					childInsets.getSystemWindowInsetLeft(),
					systemInsets.left);
			systemInsets.top = Math.min(
					childInsets.getSystemWindowInsetTop(),
					systemInsets.top);
			systemInsets.right = Math.min(
					childInsets.getSystemWindowInsetRight(),
					systemInsets.right);
			systemInsets.bottom = Math.min(
					childInsets.getSystemWindowInsetBottom(),
					systemInsets.bottom);
		}
	}
}
