/*
 * Shows MindDetailEntity cards in a RecyclerView, each with a shadow background, cover image,
 * title, introduction, "author·position" line, duration and subscriber count. A click on a card
 * calls startAc. startAc asks IsPurchaseMircoView for the item's status and then opens one of two
 * detail activities, or shows a toast with the failure message. The context given to the
 * constructor is later cast to BaseActivity, so it has to be one.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.view.IsPurchaseMircoView;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToPicStartIntent;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDatilsActivity;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDetailsActivityWeb;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.List;

public class SpeakAreaAdapter extends CommonRecyclerAdapter<MindDetailEntity> {

    private Context context;

    public SpeakAreaAdapter(Context context, int layoutId, List<MindDetailEntity> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final MindDetailEntity item, int position) {
        super.onUpdate(helper, item, position);
        // Draws a shadow behind the cv view with a transparent fill, dimen5 for both the corner
        // and shadow sizes, black at 0x66 alpha (about 40%) as the shadow colour, and no x or y
        // offset.
        ShadowDrawable.setShadowDrawable(helper.getView(R.id.cv), ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);
        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.meeting_icon, item.getCoverImg());
        helper.setText(R.id.title, Utils.returnStr(item.getTitle()));
        helper.setText(R.id.introduce, Utils.returnStr(item.getIntroduction()));
        // Joins the author and the position with a middle dot, so a missing part still leaves the
        // dot in place.
        helper.setText(R.id.position, Utils.returnStr(item.getAuthorText()) + "·" + Utils.returnStr(item.getPositionDesc()));
        helper.setText(R.id.time, Utils.returnStr(item.getAudioDuration()));
        // Appending "" turns the number into a string before returnStr receives it.
        helper.setText(R.id.subscription_num, Utils.returnStr(item.getSubscribersNum() + ""));
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAc(item);
            }
        });
    }

    /**
     * Opening a detail screen depends on the asynchronous status check, and nothing opens when
     * that check fails.
     */
    public void startAc(final MindDetailEntity entity) {
        new IsPurchaseMircoView().isPurchase(true, context, entity.getId(), new IsPurchaseMircoView.ResponseListener() {
            @Override
            public void returnSuccess(int status) {
                // Status 2 opens MeetingDetailsActivityWeb. Any other status, for example 1, opens
                // MeetingDatilsActivity.
                Class<?> target = status == 2 ? MeetingDetailsActivityWeb.class : MeetingDatilsActivity.class;
                // The cast requires the adapter's context to be a BaseActivity, otherwise it
                // throws ClassCastException.
                ToPicStartIntent.startMettingDetail(target, entity.getId(), (BaseActivity) context);
            }

            @Override
            public void onFail(String msg) {
                // Shows the failure message as given, with no fallback text when it is empty.
                ToastUtils.show(msg);
            }
        });

    }
}
