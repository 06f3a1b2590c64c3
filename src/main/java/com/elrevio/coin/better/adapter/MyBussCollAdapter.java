/*
 * Backs a paged view with three fixed fragment pages, in order: collected circles, my questions
 * and collected activities. All three are created in the constructor, so getItem hands back the
 * same instance for a given position and getCount is always 3.
 */
package com.elrevio.coin.better.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevio.coin.better.ui.four.fragment.CollectionCircleFragment;
import com.elrevio.coin.better.ui.four.fragment.PutQuestionFragment;
import com.elrevio.coin.circlev4.fragment.Fragment_activity;

import java.util.ArrayList;

public class MyBussCollAdapter extends FragmentPagerAdapter{
    private ArrayList<Fragment> fgList;

    public MyBussCollAdapter(FragmentManager fm) {
        super(fm);
        /*收藏圈子,我的提问,收藏活动*/
        fgList=new ArrayList<>();
        fgList.clear();
        fgList.add(new CollectionCircleFragment());
        fgList.add(new PutQuestionFragment());
        fgList.add(new Fragment_activity());
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be 0 to 2.
        return fgList.get(position);
    }

    @Override
    public int getCount() {
        return fgList.size();
    }
}
