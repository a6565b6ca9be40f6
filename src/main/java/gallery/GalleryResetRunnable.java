/*
 * Runnable that sets a GalleryViewPager's scroll state to idle and then calls populate on it, in
 * that order.
 */
package gallery;

import rainbow.library.GalleryViewPager;

public class GalleryResetRunnable implements Runnable {
	public final GalleryViewPager pager;

	public GalleryResetRunnable(GalleryViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		GalleryViewPager.setScrollState(pager, GalleryViewPager.SCROLL_STATE_IDLE);
		pager.populate();
	}
}
