/*
 * Orders CycleGalleryViewPager.ItemInfo entries by ascending position, using the difference of the
 * two positions as the sign.
 */
package gallery;

import java.util.Comparator;

import rainbow.library.CycleGalleryViewPager;

public final class ItemInfoPositionComparator implements Comparator<CycleGalleryViewPager.ItemInfo> {

	@Override
	public int compare(CycleGalleryViewPager.ItemInfo lhs, CycleGalleryViewPager.ItemInfo rhs) {
		return lhs.position - rhs.position;
	}
}
