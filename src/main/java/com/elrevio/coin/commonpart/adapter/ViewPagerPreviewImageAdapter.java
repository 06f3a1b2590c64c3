/*
 * Pager adapter that shows one preview fragment for each image string in the given list. The page
 * count is the list size, and each page's fragment is built from the string at that position.
 */
package com.elrevio.coin.commonpart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevio.coin.commonpart.fragment.ViewPagerPreviewImageFragment;

import java.util.List;

public class ViewPagerPreviewImageAdapter extends FragmentPagerAdapter{
    private List<String> images;

    public ViewPagerPreviewImageAdapter(List<String> images, FragmentManager fm) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
        return ViewPagerPreviewImageFragment.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
