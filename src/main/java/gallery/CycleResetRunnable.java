/*
 * Runnable that returns a CycleGalleryViewPager to the idle scroll state and then calls populate
 * on it, in that order.
 */
package gallery;

import rainbow.library.CycleGalleryViewPager;

public class CycleResetRunnable implements Runnable {
    public final CycleGalleryViewPager pager;

    public CycleResetRunnable(CycleGalleryViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        CycleGalleryViewPager.setScrollState(pager, CycleGalleryViewPager.SCROLL_STATE_IDLE);
        pager.populate();
    }
}
