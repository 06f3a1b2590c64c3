/*
 * Shows a swipeable guide of four full-screen images with a row of dot indicators, and moves on to
 * the region chooser when its button is tapped. init sets the stored first-use flag and builds one
 * ImageView per image and one dot per page. It then attaches an adapter over the shared imageViews
 * list, plus a page listener that keeps the dots and the button in step with the selected page.
 */
package com.elrevio.coin.commonpart.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.activity.ReginChooseV4Activity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.ImageUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends BaseActivity {
	private List<ImageView> imageViews;
	/**
	 * Page order follows this array, and its length sets how many pages and dots are built.
	 */
	private int[] images = new int[] { R.drawable.img_loading1,
			R.drawable.img_loading2, R.mipmap.guidepage3,R.drawable.img_loading4};
	private ViewPager loadingviewpager;
	private InnerPagerAdapter adapter;
	private InnerPageChangeListener pageChangeListener;
	private Button btngoing;
	public int mposition;
	private LinearLayout point_layout;
    private boolean isLogin,choose_subject;
	private ImageView[] tips;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int addChildView() {
		return R.layout.ui_loading;
	}

	@Override
	protected boolean enableSliding() {
		return false;
	}

@Override
	protected void init() {
	    // WelcomeActivity sends users here only while this flag is false, so saving true on entry
	    // means later launches skip the guide, even if this one is left early.
	    PreferencesUtil.saveBoolean("KEY_ISFIRST_USE", true);
		isLogin=PreferencesUtil.getBoolean("KEY_ISLOGIN",false);
		choose_subject=PreferencesUtil.getBoolean("KEY_IS_CHOOSE",false);
		loadingviewpager = (ViewPager) findViewById(R.id.loadingviewpager);
		point_layout = (LinearLayout) findViewById(R.id.point_layout);
		btngoing = (Button) findViewById(R.id.goingbtn);
		btngoing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish closes the guide so that back from the region chooser does not return to
				// it.
				IntentUtils.getIntent(LoadingActivity.this, ReginChooseV4Activity.class, true);
				finish();
			}
		});
       // Every page view is built up front and kept, and the adapter adds and removes these same
       // instances as the pager moves.
       imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < images.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageBitmap(ImageUtils.readBitMap(LoadingActivity.this,
					images[i]));

			imageViews.add(imageView);

		}
		// Clearing first keeps a repeated init from stacking a second row of dots.
		point_layout.removeAllViews();
		tips = new ImageView[imageViews.size()];
		for (int i = 0; i < tips.length; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mParams.setMargins(3, 0, 3, 0);
			imageView.setLayoutParams(mParams);
			tips[i] = imageView;
			// Only the first dot starts highlighted, because the pager opens on page 0 without
			// calling onPageSelected for it.
			if (i == 0) {
				tips[i].setBackgroundResource(R.mipmap.cir1);
			} else {
				tips[i].setBackgroundResource(R.mipmap.cir);
			}
			// addView applies these params, so the 12dp side margins take the place of the 3px
			// margins set on mParams above.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = ScreenUtil.getInstance(this).dip2px(12);
			layoutParams.rightMargin = ScreenUtil.getInstance(this).dip2px(12);
			point_layout.addView(imageView, layoutParams);
		}
		adapter = new InnerPagerAdapter();
		loadingviewpager.setAdapter(adapter);
		pageChangeListener = new InnerPageChangeListener();
		loadingviewpager.setOnPageChangeListener(pageChangeListener);
	}

	private class InnerPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		// 最后一页显示进入按钮，并更新指示点
		@Override
		public void onPageSelected(int position) {
            mposition=position;
			// With four images, only position 3 shows the button, and swiping back hides it again.
			if (position == imageViews.size() - 1) {
				btngoing.setVisibility(View.VISIBLE);
			} else {
				btngoing.setVisibility(View.GONE);
			}
			// Exactly one dot, the one at the selected position, gets the highlighted background.
			for (int i = 0; i < tips.length; i++) {
				if (i == position) {
					tips[i].setBackgroundResource(R.mipmap.cir1);
				} else {
					tips[i].setBackgroundResource(R.mipmap.cir);
				}
			}
		}

	}

	/**
	 * 启动图适配器
	 */
	private class InnerPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// Only the view is detached; it stays in imageViews and is re-added by instantiateItem
			// when its page returns.
			container.removeView(imageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key.
			return arg0 == arg1;
		}

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onMessage(Message msg) {
		
	}
	
	
	
}
