/*
 * Builds a pager adapter that reads the given lists, then lets the TabLayout make one tab per page
 * from the adapter's titles.
 */
package tabpager;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/** Puts fragments with their titles into a ViewPager and makes the TabLayout's tabs from it. */
public class TabPagerBinder {

    public static void bind(TabLayout tabLayout, ViewPager viewPager, final List<Fragment> fragments,
                            final List<String> titles, FragmentManager fm) {
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles must have at least as many entries as fragments; otherwise this throws
                // IndexOutOfBoundsException for the extra pages.
                return titles.get(position);
            }
        });
        // Runs after setAdapter so the tabs are built from the adapter just set.
        tabLayout.setupWithViewPager(viewPager);
    }
}
