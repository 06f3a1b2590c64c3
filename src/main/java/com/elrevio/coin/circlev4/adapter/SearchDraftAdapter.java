/*
 * Shows draft search results as a card with a square cover, a title with the search keyword
 * highlighted, a summary, a book count and a listener count. Tapping the card opens
 * TMDraftDatilsActivity with the draft's tid. Each row has a divider below it except the last. The
 * cover size is computed once in the constructor from the screen width.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.tmbook.model.DraftEntity;
import com.elrevio.coin.tmbook.presenter.EveryBookPersenter;
import com.elrevio.coin.tmbook.view.activity.TMDraftDatilsActivity;

import java.util.List;

public class SearchDraftAdapter extends CommonAdapter<DraftEntity> {

	private EveryBookPersenter mPersenter;
	private Context mContext;
	private int ScreenWidth;
	List<DraftEntity> data;
	private String keyWord = "";

	public SearchDraftAdapter(Context context, int layoutResId, List<DraftEntity> data) {
		super(context, layoutResId, data);
		// Three covers fill the screen width less the padding: with a 1080px screen and a padding
		// of 180px, each cover is (1080-180)/3 = 300px.
		int padding = ScreenUtil.getInstance(context).dip2px(60);
		ScreenWidth = (ScreenUtil.getInstance(context).getScreenWidth() - padding) / 3;
		mContext = context;
		this.data = data;
	}

	/**
	 * Takes effect only on rows bound afterwards, so the caller must refresh the list.
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	@Override
	public void onUpdate(BaseAdapterHelper helper, final DraftEntity item, final int position) {

		helper.setRoundImageUrl(R.mipmap.know_default_course, R.id.tmbook_comment_draftimg, item.getCoverImg());
		helper.setViewHandW(R.id.tmbook_comment_draftimg, ScreenWidth, ScreenWidth);

		// Marks occurrences of keyWord in the title with main_color; the empty default highlights
		// nothing.
		StringUtils.setSpecifiedTextsColor(helper.getView(R.id.tmbook_comment_booktitle), 0, Utils.returnStr(item.getTitle()), keyWord,
				ResourceUtils.getColorById(R.color.main_color));
		helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getSummary()));

		helper.setText(R.id.listen_time, Utils.returnStr("共" + item.getBooksNum() + "本书"));
		helper.setText(R.id.listen_count, Utils.returnStr(item.getListeners()));

		// 点击打开主题详情页
		helper.setOnClickListener(com.hyphenate.easeui.R.id.container, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle mBundle = new Bundle();
				mBundle.putInt("theme_id", item.getTid());
				// The context is cast to BaseActivity, so this adapter must be built with a
				// BaseActivity context or the click throws ClassCastException.
				IntentUtils.getIntentBundle((BaseActivity) mContext, TMDraftDatilsActivity.class, mBundle);
			}
		});

		// Hides the divider on the last row: with 4 drafts only position 3 hides it.
		helper.setVisible(R.id.view_theme, position == data.size() - 1 ? View.GONE : View.VISIBLE);
	}
}
