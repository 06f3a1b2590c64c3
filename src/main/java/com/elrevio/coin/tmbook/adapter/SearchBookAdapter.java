/*
 * Binds a search result row: the title with the current keyword tinted main_color through
 * StringUtils.setSpecifiedTextsColor, a round cover with know_default2 as the placeholder, the
 * summary, audio length and listener count. The divider below a row is hidden only on the last row
 * of the adapter's data.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.BookSearchEntity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.tmbook.interf.IMTBookCallBack;

import java.util.List;

public class SearchBookAdapter extends CommonAdapter<BookSearchEntity> {

    private Drawable mDrawable = null;
    private String keyWord = "";
    private List<BookSearchEntity> mDatas;
    private IMTBookCallBack callBack;
    private int listType;
    private int type;
    private int mainColor, normalColor;
    private Context mContext;

    public SearchBookAdapter(Context mContext, int layoutId, List<BookSearchEntity> datas) {
        super(mContext, layoutId, datas);
        this.mDatas = datas;
        this.mContext = mContext;
    }


    /**
     * Only stores the keyword; rows already shown keep their old tint until they are bound again.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setCallBack(IMTBookCallBack callBack, int listType) {
        this.listType = listType;
        this.callBack = callBack;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, BookSearchEntity item, int position) {
        // A null helper or item skips the row entirely, leaving its views as they were last bound.
        if (helper != null && item != null) {
            StringUtils.setSpecifiedTextsColor(helper.getView(R.id.tmbook_comment_booktitle),0, Utils.returnStr(item.getTitle()),
                    keyWord, ResourceUtils.getColorById(R.color.main_color));
            helper.setRoundImageUrl(R.mipmap.know_default2,R.id.tmbook_comment_bookimg, Utils.returnStr(item.getCoverImg()));
            helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getSummary()));
            helper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item.getAudioDuration()));
            // The listener count is turned into text by string concatenation before it reaches
            // Utils.returnStr.
            helper.setText(R.id.tmbook_comment_bookdraft, Utils.returnStr(item.getListeners()+""));
            // Uses the superclass list from getData, not mDatas, to find the last row.
            helper.setVisible(R.id.view_book,position == getData().size() - 1 ? View.GONE : View.VISIBLE);
        }
    }


}
