/*
 * Builds a two-page pager for a live session: a details page, then an interaction page chosen by
 * comparing the server timestamp with the planned end time. Pages and titles are kept in two
 * parallel lists filled once in the constructor, and getItem, getCount and getPageTitle read them
 * by position.
 */
package com.elrevio.coin.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.live.entity.BaseLiveDetailEntity;
import com.elrevio.coin.live.fragment.LiveChatFragment;
import com.elrevio.coin.live.fragment.LiveDetailFragment;
import com.elrevio.coin.live.fragment.ReviewChatHistoryFragment;

import java.util.ArrayList;

public class LiveDetailAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragmentLst = new ArrayList<>();

    public ArrayList<String> titleLst = new ArrayList<>();

    public LiveDetailAdapter(FragmentManager fragmentManager, BaseLiveDetailEntity baseLiveDetailEntity) {
        super(fragmentManager);
        fragmentLst.clear();
        titleLst.clear();
        fragmentLst.add(LiveDetailFragment.Companion.newInstance(baseLiveDetailEntity.getResult()));
        long stringToMillis = Utils.getMillis(baseLiveDetailEntity.getTimeStamp(),
                "yyyy-MM-dd HH:mm:ss");
        long planStartTime = Utils.getMillis(baseLiveDetailEntity.getResult().getPlanStartTime(),
                "yyyy-MM-dd HH:mm:ss");
        long planEndTime = Utils.getMillis(baseLiveDetailEntity.getResult().getPlanEndTime(),
                "yyyy-MM-dd HH:mm:ss");
        // The test is strictly greater. A timestamp one second past the planned end gives the
        // history replay page, while one exactly at the end still gives the live chat page.
        if (stringToMillis > planEndTime) {
            fragmentLst.add(ReviewChatHistoryFragment.Companion.newInstance(baseLiveDetailEntity.getResult()));
        } else {
            fragmentLst.add(LiveChatFragment.newInstance(baseLiveDetailEntity.getResult()));
        }
        // Titles are added in the same order as the fragments, so index 0 is details and index 1
        // is interaction.
        titleLst.add("详情");
        titleLst.add("互动");
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentLst.get(position);
    }

    @Override
    public int getCount() {
        return fragmentLst.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleLst.get(position);
    }
}
