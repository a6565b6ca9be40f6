/*
 * Parcelable creator callbacks for GalleryViewPager.SavedState: one rebuilds a state from a Parcel
 * with the given class loader, the other allocates a typed array of the requested size.
 */
package gallery;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import rainbow.library.GalleryViewPager;

public final class GallerySavedStateCreator implements
		ParcelableCompatCreatorCallbacks<GalleryViewPager.SavedState> {

	@Override
	public GalleryViewPager.SavedState createFromParcel(Parcel in,
			ClassLoader loader) {
		return new GalleryViewPager.SavedState(in, loader);
	}

	@Override
	public GalleryViewPager.SavedState[] newArray(int size) {
		return new GalleryViewPager.SavedState[size];
	}
}
