/*
 * Shows a focus-news search result as title, publish time, comment count and a banner image.
 * Publish time reads "发布于" plus a time for today's items and a chat-style date plus "发布"
 * otherwise. The image is as wide as the screen and half as tall.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.SearchFocusEntity;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.hyphenate.easeui.utils.EaseTimeUtils;

import java.util.List;

public class SearchNewsFocusAdapter extends CommonAdapter<SearchFocusEntity> {

	private Context mContext;

	public SearchNewsFocusAdapter(Context context, int layoutResId, List<SearchFocusEntity> data) {
		super(context, layoutResId, data);
		mContext = context;
	}

	@Override
	public void onUpdate(BaseAdapterHelper helper, SearchFocusEntity item, int position) {
		//标题
		helper.setText(R.id.tv_title, item.getTitle());
		//时间
		String time = "";
		// createDate must match yyyy-MM-dd HH:mm:ss to be parsed into milliseconds.
		long publishTime = Utils.stringToLong(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
		boolean isToday = EaseTimeUtils.isToday(publishTime);
		if (isToday) {
			time = "发布于" + EaseTimeUtils.publishTime(publishTime);
		} else {
			// Parses createDate a second time with the same pattern, giving the same value as
			// publishTime.
			time = EaseTimeUtils.getNewChatTime(Utils.stringToLong(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss")) + "发布";
		}
		helper.setText(R.id.publish_time, time);
		//评论
		helper.setText(R.id.publish_comment, item.getCommentsCount() + "条评论");
		//图片
		helper.setImageUrl(R.mipmap.default_banner, R.id.iv_news, item.getImgUrl());
		// For a 1080px-wide screen the image is set to 1080 by 540, a 2:1 ratio.
		helper.setViewHandW(R.id.iv_news, ScreenUtil.getInstance(mContext).getScreenWidth(), ScreenUtil.getInstance(mContext).getScreenWidth() / 2);
	}
}
