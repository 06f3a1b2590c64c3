package com.elrevio.coin.commonpart.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.adapter.ViewPagerPreviewImageAdapter;
import com.elrevio.coin.commonpart.base.BaseActivity;

import java.util.List;

/**
 * <p>描述：查看大图<p>
 * Full-screen viewer for the "plist" extra (image urls or local paths), opened at "position".
 * Pages are ViewPagerPreviewImageFragment (pinch and double-tap zoom); a tap on a picture closes
 * the screen.
 */
public class Activity_ShowBigPhoto extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvIndex;
    private List<String> plist;
    private int position;

    @Override
    protected int addChildView() {
        return R.layout.activity_show_big_photo;
    }

    /**
     * Horizontal swipes page through the pictures, so the swipe-back gesture is off here.
     */
    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected boolean isShowPop() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers put either an ArrayList<String> as Serializable or a string array list; both
        // read back here.
        plist = (List<String>) getIntent().getSerializableExtra("plist");
        // Without a "position" extra the first picture opens.
        position = getIntent().getIntExtra("position", 0);
        viewPager = (ViewPager) findViewById(R.id.show_big_photo_pager);
        tvIndex = (TextView) findViewById(R.id.show_big_photo_index);
    }

    @Override
    protected void init() {
        // A missing or empty list closes the screen before the adapter is set; showIndex relies on
        // plist being non-empty.
        if (plist == null || plist.size() == 0) {
            finish();
            return;
        }
        // Pages are fragments, so the adapter needs this activity's support fragment manager.
        viewPager.setAdapter(new ViewPagerPreviewImageAdapter(plist, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Keeps the page number in step with swipes.
                showIndex(index);
            }
        });
        // An out-of-range position is clamped by the pager; the index shows the page it opened.
        viewPager.setCurrentItem(position, false);
        showIndex(viewPager.getCurrentItem());
    }

    /**
     * 页码，如 2/5；只有一张时不显示
     */
    private void showIndex(int index) {
        if (plist.size() > 1) {
            tvIndex.setVisibility(View.VISIBLE);
            // The pager index starts at 0, so index 1 of 5 shows "2/5".
            tvIndex.setText((index + 1) + "/" + plist.size());
        } else {
            // A single picture needs no page number.
            tvIndex.setVisibility(View.GONE);
        }
    }
}
