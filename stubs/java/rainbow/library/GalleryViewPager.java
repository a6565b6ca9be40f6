// Stand-in for rainbow.library.GalleryViewPager, a ViewPager fork whose inner helpers are the app's
// gallery.* classes: here a support ViewPager with the members those helpers reach.
package rainbow.library;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryViewPager extends ViewPager {
    private int mScrollState;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Used by the end-of-scroll runnable to mark the pager settled (0 = idle). */
    public static void setScrollState(GalleryViewPager pager, int state) {
        pager.mScrollState = state;
    }

    /** Lays out the pages again; ViewPager populates them on the next measure. Skipped while scrolling. */
    public void populate() {
        if (mScrollState == SCROLL_STATE_IDLE) requestLayout();
    }

    public static class ItemInfo {
        public int position;
    }

    public static class SavedState extends AbsSavedState {
        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }
}
