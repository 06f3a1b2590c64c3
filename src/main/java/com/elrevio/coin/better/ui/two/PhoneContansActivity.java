/*
 * Hosts a ViewPager filled by MyContansAdapter and a friend-tab label, and moves between pages
 * through setTabState. init builds the adapter from the support fragment manager, opens on page 0
 * and registers a page listener that calls setTabState on every selection. Tapping the my_friend
 * view also returns to page 0.
 */
package com.elrevio.coin.better.ui.two;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.adapter.MyContansAdapter;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;

public class PhoneContansActivity extends BaseActivity {
    ImageView commentFreamentBack;
    TabLayout mTabLayout;
    ViewPager mviewpage;
    TextView mTvMyFriend;
    private MyContansAdapter adapter;

    @Override
    protected int addChildView() {
        return R.layout.fragment_phone_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    protected void init() {
        adapter = new MyContansAdapter(getSupportFragmentManager());
        // A limit of 1 keeps one page on each side of the visible one alive, so their fragments
        // are not recreated on each swipe.
        mviewpage.setOffscreenPageLimit(1);
        mviewpage.setAdapter(adapter);
        setTabState(true);
        mviewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setTabState keeps the pager on the selected page: 0 my friends, 1 the contacts.
                setTabState(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This is the only click that changes the page; other pages are reached by swiping.
            case R.id.my_friend:
                setTabState(true);
                break;
            case R.id.comment_freament_back:
                finish();
                break;
        }
    }

    /**
     * friend true selects page 0 and false selects page 1. It is public and is called from init,
     * from clicks and from the page listener.
     */
    public void setTabState(boolean friend) {
        // Always sets the same color; the page follows the friend argument.
        mTvMyFriend.setTextColor(ResourceUtils.getColorById(R.color.color_000000));
        mviewpage.setCurrentItem(friend ? 0 : 1);

    }


}
