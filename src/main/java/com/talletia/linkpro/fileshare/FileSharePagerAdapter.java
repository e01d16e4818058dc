/*
 * Supplies the two pages of a ViewPager2. Each page is a FileShareHistoryItemFragment built with
 * first argument 1 and second argument 1 for page 0 and 0 for page 1.
 */
package com.talletia.linkpro.fileshare;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FileSharePagerAdapter extends FragmentStateAdapter {
    public FileSharePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return FileShareHistoryItemFragment.newInstance(1, 1);
            case 1:
                return FileShareHistoryItemFragment.newInstance(1, 0);
            default:
                // Not reachable while getItemCount returns 2; it repeats page 0's arguments.
                return FileShareHistoryItemFragment.newInstance(1, 1);
        }
    }
}
