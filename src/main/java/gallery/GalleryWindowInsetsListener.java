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
	/**
	 * Reused on every call; all four sides are overwritten before being read.
	 */
	public final Rect systemInsets;

	public GalleryWindowInsetsListener(GalleryViewPager paramViewPager) {
		this.pager = paramViewPager;
		this.systemInsets = new Rect();
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View paramView,
			WindowInsetsCompat paramWindowInsetsCompat) {
		// The pager applies the insets to itself first; consumed insets are returned without
		// visiting children.
		WindowInsetsCompat localWindowInsetsCompat1 = ViewCompat
				.onApplyWindowInsets(paramView, paramWindowInsetsCompat);
		if (localWindowInsetsCompat1.isConsumed()) {
			return localWindowInsetsCompat1;
		}
		Rect localRect = this.systemInsets;
		localRect.left = localWindowInsetsCompat1.getSystemWindowInsetLeft();
		localRect.top = localWindowInsetsCompat1.getSystemWindowInsetTop();
		localRect.right = localWindowInsetsCompat1.getSystemWindowInsetRight();
		localRect.bottom = localWindowInsetsCompat1
				.getSystemWindowInsetBottom();
		int i = this.pager.getChildCount();
		// Each child receives the same unconsumed insets. Per side, the smallest value any child
		// returns wins. With no children, the insets are returned unchanged.
		for (int j = 0;; ++j) {
			if (j >= i) {
				return localWindowInsetsCompat1.replaceSystemWindowInsets(
						localRect.left, localRect.top, localRect.right,
						localRect.bottom);
			}
			View localView = this.pager.getChildAt(j);
			WindowInsetsCompat localWindowInsetsCompat2 = ViewCompat
					.dispatchApplyWindowInsets(localView,
							localWindowInsetsCompat1);
			localRect.left = Math.min(
					localWindowInsetsCompat2.getSystemWindowInsetLeft(),
					localRect.left);
			localRect.top = Math.min(
					localWindowInsetsCompat2.getSystemWindowInsetTop(),
					localRect.top);
			localRect.right = Math.min(
					localWindowInsetsCompat2.getSystemWindowInsetRight(),
					localRect.right);
			localRect.bottom = Math.min(
					localWindowInsetsCompat2.getSystemWindowInsetBottom(),
					localRect.bottom);
		}
	}
}
