// Stand-in for rainbow.library.CycleGalleryViewPager, the looping fork of GalleryViewPager; the app's
// gallery.* helpers reach the same members (setScrollState, populate, ItemInfo, SavedState).
package rainbow.library;

import android.content.Context;
import android.util.AttributeSet;

public class CycleGalleryViewPager extends GalleryViewPager {

    public CycleGalleryViewPager(Context context) {
        super(context);
    }

    public CycleGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
