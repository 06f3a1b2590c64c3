/*
 * Lists muted chat-room members, each with a button that lifts that member's mute through the
 * EMClient chat-room manager on a ThreadBusiness background thread. On success the row is removed
 * on the UI thread, a toast is shown, and the listener set through updateUi receives the remaining
 * count. roomId and the listener come from setters and must be set before a button is pressed.
 */
package com.elrevio.coin.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.ThreadBusiness;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.live.entity.StopMemberEntity;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

public class StopSpeakAdapter extends CommonAdapter<StopMemberEntity> {

    private Context context;
    private String roomId;
    private ReturnDataListener<Integer> listener;

    public StopSpeakAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public void updateUi(ReturnDataListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final StopMemberEntity item, int position) {
        helper.setCircleImageUrl(R.mipmap.page_bkimage, R.id.user_img, item.getHeadPhoto());
        helper.setText(R.id.real_name, Utils.returnStr(item.getRealName()));

        helper.setOnClickListener(R.id.btnStop, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThreadBusiness.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The SDK call takes a list, so the single member's ease name is
                            // wrapped in one.
                            ArrayList<String> member = new ArrayList<>();
                            member.add(item.getEaseName());
                            // If this call throws, the catch only logs the message, so the row
                            // stays and neither the toast nor the listener runs.
                            EMClient.getInstance().chatroomManager().unMuteChatRoomMembers(roomId,member);
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // getCount is read after remove, so the listener receives the
                                    // count without this member. context must be an Activity for
                                    // the runOnUiThread cast above.
                                    remove(item);
                                    ToastUtils.show("禁言已解除");
                                    listener.returnSuccess(getCount());
                                }
                            });
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                    }
                });
            }
        });

    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
