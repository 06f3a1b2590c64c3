/*
 * Supplies the two pages of the contacts pager from a list built once in the constructor. getItem
 * returns the same fragment instance for a position each time it is asked, and getCount is the
 * list's size, two.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevio.coin.blockchainV5.fragment.Fragment_Contans;
import com.elrevio.coin.blockchainV5.fragment.Fragment_Friend;

import java.util.ArrayList;

/**
 * 通讯录页的两页：我的好友、手机通讯录
 */
public class MyContansAdapter extends FragmentPagerAdapter {
    /**
     * The list is filled only in the constructor and never changed afterwards, so positions 0 and
     * 1 always map to the same pages.
     */
    private ArrayList<Fragment> fgList;

    public MyContansAdapter(FragmentManager fm) {
        super(fm);
        /*我的好友,手机通讯录*/
        fgList = new ArrayList<>();
        // The page order here is the position PhoneContansActivity selects: 0 is my friends.
        fgList.add(new Fragment_Friend());
        fgList.add(new Fragment_Contans());
    }

    @Override
    public Fragment getItem(int position) {
        return fgList.get(position);
    }

    @Override
    public int getCount() {
        return fgList.size();
    }
}
