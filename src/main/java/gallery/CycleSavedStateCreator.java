/*
 * Parcelable creator callbacks for CycleGalleryViewPager.SavedState: one rebuilds a state from a
 * Parcel using the given class loader, the other allocates a typed array of the requested size.
 */
package gallery;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import rainbow.library.CycleGalleryViewPager;

public final class CycleSavedStateCreator implements ParcelableCompatCreatorCallbacks<CycleGalleryViewPager.SavedState> {

	@Override
	public CycleGalleryViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return new CycleGalleryViewPager.SavedState(in, loader);
	}

	@Override
	public CycleGalleryViewPager.SavedState[] newArray(int size) {
		return new CycleGalleryViewPager.SavedState[size];
	}
}
