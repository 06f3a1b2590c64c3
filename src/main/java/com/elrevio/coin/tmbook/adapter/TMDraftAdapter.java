/*
 * Binds a RecyclerView theme row: a shadowed card, a round cover with know_default_course as the
 * placeholder, the title, introduction, a "共N本书" book count and the view count. Tapping the
 * container opens TMDraftDatilsActivity with the row's id under "theme_id", and the divider is
 * hidden on the last row.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.tmbook.model.DraftEntity;
import com.elrevio.coin.tmbook.presenter.EveryBookPersenter;
import com.elrevio.coin.tmbook.view.activity.TMDraftDatilsActivity;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.List;

public class TMDraftAdapter extends CommonRecyclerAdapter<DraftEntity> {
    List<DraftEntity> data;
    private Context mContext;

    public TMDraftAdapter(Context context, int layoutId, List<DraftEntity> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.data = datas;
        // Screen width less 60dp, split in three: a 1080 px screen at density 3 gives (1080 - 180)
        // / 3 = 300 px.
        int dimens = ScreenUtil.getInstance(mContext).dip2px(60);
        ScreenWidth = (ScreenUtil.getInstance(mContext).getScreenWidth()- dimens) /3 ;
    }

    private EveryBookPersenter mPersenter;

    public void setBookPresenter(EveryBookPersenter mPersenter) {
        this.mPersenter = mPersenter;
    }

    /**
     * The field has no initializer, so the value set in the constructor is kept; Java runs field
     * initializers before the constructor body wherever they sit in the class.
     */
    private int ScreenWidth;

    @Override
    public void onUpdate(BaseAdapterHelper helper, final DraftEntity item, int position) {
        // The base binding runs first; the shadow and the fields below are set after it.
        super.onUpdate(helper, item, position);
        //ShadowDrawable
        ShadowDrawable.setShadowDrawable(helper.getView(R.id.cv),
                ResourceUtils.getColorById(R.color.transparent),
                ResourceUtils.getDimenById(R.dimen.dimen5),
                Color.parseColor("#66000000"),
                ResourceUtils.getDimenById(R.dimen.dimen5),
                0, 0);
        helper.setRoundImageUrl(R.mipmap.know_default_course,R.id.tmbook_comment_draftimg, item.getCoverImg());
        helper.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item.getTitle()));
        helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getIntroduce()));
        // Builds "共" + book number + "本书", e.g. 5 becomes "共5本书", then passes the whole string to
        // Utils.returnStr.
        helper.setText(R.id.listen_time, Utils.returnStr("共" + item.getBookNum() + "本书"));
        helper.setText(R.id.listen_count, Utils.returnStr(item.getViewCount()+""));
        helper.setOnClickListener(com.hyphenate.easeui.R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("theme_id",item.getId());
                // mContext must be a BaseActivity, or this cast throws on tap.
                IntentUtils.getIntentBundle((BaseActivity) mContext, TMDraftDatilsActivity.class,bundle);
            }
        });
        // getData() gives the superclass list, so the last row is judged against it rather than
        // against the data field.
        helper.setVisible(R.id.view_theme, position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
