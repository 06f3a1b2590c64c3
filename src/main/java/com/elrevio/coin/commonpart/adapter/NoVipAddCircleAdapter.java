/*
 * Recycler adapter that binds each NoPurchaseEntity to a card showing the circle logo, the circle
 * name and a user name with an optional profession, and lets the user leave that circle from the
 * card. Binding first gives the card a shadow and fills the text fields only when the item is not
 * null. It then sets the leave button to send a logout request through a new
 * LogoutCirclePresenter. On success the item is removed from the adapter and a LogoutCircleEvent
 * is posted on the default EventBus. On failure nothing changes.
 */
package com.elrevio.coin.commonpart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.book.Event.LogoutCircleEvent;
import com.elrevio.coin.circlev4.View.LogoutCirclePresenter;
import com.elrevio.coin.circlev4.entity.NoPurchaseEntity;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoVipAddCircleAdapter extends CommonRecyclerAdapter<NoPurchaseEntity> {

    /**
     * Kept so the logout request in the click handler has a Context to pass to the presenter.
     */
    private Context context;

    public NoVipAddCircleAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final NoPurchaseEntity item, int position) {
        super.onUpdate(helper, item, position);
        View cv = helper.getView(R.id.cv);
        // The shadow color string parses to black with alpha 0x66, about 40 percent opacity, over
        // a transparent background.
        ShadowDrawable.setShadowDrawable(cv, ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen10), 0, 0);
        if (item != null) {
            // A gray placeholder image is shown while the circle logo loads or when it is missing.
            helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.iv_circlelogo, item.getCircleLogo());
            helper.setText(com.hyphenate.easeui.R.id.circle_name, Utils.returnStr(item.getCircleName()));
            // With a profession the label reads name, hyphen, profession, for example
            // "name-profession". Otherwise it shows only the name, so no trailing hyphen appears.
            if (!TextUtils.isEmpty(item.getProfession())) {
                helper.setText(R.id.tv_username, Utils.returnStr(item.getUsername()) + "-" +
                        Utils.returnStr(item.getProfession()));
            }else{
                helper.setText(R.id.tv_username, Utils.returnStr(item.getUsername()));
            }

        }
        helper.setOnClickListener(R.id.leave_circle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is created on each click rather than shared across rows.
                LogoutCirclePresenter logoutCirclePresenter = new LogoutCirclePresenter();
                // The user id is read from preferences, with 0 when none is stored. The final true
                // argument is passed to the presenter unchanged.
                logoutCirclePresenter.logoutCircle(context, PreferencesUtil.getInt("user_id", 0), item.getId(),  new ReturnDataListener<String>() {
                    @Override
                    public void returnSuccess(String object) {
                        // The row is removed locally instead of reloading the list, and this
                        // happens before the event is posted, so subscribers see the adapter
                        // already updated.
                        remove(item);
                        EventBus.getDefault().post(new LogoutCircleEvent());
                    }

                    // Failure is left empty, so the row stays and the user is shown nothing here.
                    @Override
                    public void returnFail(String result) {

                    }
                }, true);
            }
        });
    }
}
