/*
 * Orders GalleryViewPager.ItemInfo entries by ascending position, using the difference of the two
 * positions as the sign.
 */
package gallery;

import java.util.Comparator;

import rainbow.library.GalleryViewPager;

public final class GalleryItemInfoComparator implements
		Comparator<GalleryViewPager.ItemInfo> {

	@Override
	public int compare(GalleryViewPager.ItemInfo lhs, GalleryViewPager.ItemInfo rhs) {
		return lhs.position - rhs.position;
	}
}
