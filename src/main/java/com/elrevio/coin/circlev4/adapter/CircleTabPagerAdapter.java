/*
 * Supplies the four circle tabs to a ViewPager. The setters store the circle id, manager flag, gag
 * flag and target uid, and getFragmentLst builds new fragments from those values. So the setters
 * must run first, and getFragmentLst must run before the pager calls getItem, which only indexes
 * the list that getFragmentLst filled.
 */
package com.elrevio.coin.circlev4.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrevio.coin.circlev4.fragment.Fragment_Essence;
import com.elrevio.coin.circlev4.fragment.Fragment_Questions;
import com.elrevio.coin.circlev4.fragment.Fragment_Share;
import com.elrevio.coin.circlev4.fragment.Fragment_TeacherSaid;

import java.util.ArrayList;

public class CircleTabPagerAdapter extends FragmentPagerAdapter {
    //是否是管理员
    private int isManager;
    //是否被禁言
    private int isGag;
    private int id;
    //权限群组
    private boolean managerGroup = false;

    private int toUid;

    public CircleTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManagerGroup(boolean managerGroup) {
        this.managerGroup = managerGroup;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setIsGag(int isGag) {
        this.isGag = isGag;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    private ArrayList<Fragment> fragmentLst = new ArrayList<>();

    public ArrayList<Fragment> getFragmentLst() {
        // Clearing first keeps the list at exactly four entries on repeated calls instead of
        // appending another set.
        fragmentLst.clear();
        fragmentLst.add(new Fragment_TeacherSaid().newInstance(id, isManager));
        fragmentLst.add(new Fragment_Essence().newInstance(id, isManager));
        fragmentLst.add(new Fragment_Questions().newInstance(id, isManager, isGag, toUid));
        fragmentLst.add(new Fragment_Share().newInstance(id, isManager, isGag));
        return fragmentLst;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentLst.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at 4 to match the four fragments added above. If the list has not been filled,
        // getItem's ArrayList.get throws IndexOutOfBoundsException.
        return 4;
    }

}
