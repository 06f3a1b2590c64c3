/*
 * Binds entries of CommentAndPersipCircleEntity, each of which may point at a topic through
 * getCircleTopicVo, into a recycler adapter. The row layout in getLayoutResId and the binder in
 * onUpdate are both chosen from that nested topic's type. A missing topic counts as -1, so it
 * falls back to item_topic_ab and setRoutine. The public type field decides whether the summary
 * line shows the entry's own content or a fixed phrase. Taps open the topic detail or the entry
 * creator's personal page.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.circlev4.entity.CommentAndPersipCircleEntity;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

public class TopicLvAdapter extends CommonRecyclerAdapter<CommentAndPersipCircleEntity> {

    /**
     * Unlike the isshow in TopicListViewAdapter, true here makes iv_open visible and false hides
     * it.
     */
    public boolean isshow = false;
    /**
     * Only the value 1 shows the entry's content in tv_sma; any other value shows a fixed phrase.
     */
    public int type = 0;
    private Context context;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TopicLvAdapter(Context context, int layoutId, List<CommentAndPersipCircleEntity> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CommentAndPersipCircleEntity item, int position) {
        // The base class binding runs before this adapter's own bindings.
        super.onUpdate(helper, item, position);
        if (!isshow) {
            helper.setVisible(R.id.iv_open, View.GONE);
        } else {
            helper.setVisible(R.id.iv_open, View.VISIBLE);
        }
        helper.setText(R.id.tv_username, Utils.returnStr(item.getCreateUserName()));
        helper.setText(R.id.tv_time, Utils.returnStr(item.getCreateDateText()));
        helper.setRoundImageUrl(R.mipmap.page_bkimage, R.id.iv_userhead, item.getCreateUserHead());
        if (type == 1) {
            helper.setText(R.id.tv_sma, Utils.returnStr(item.getContent()));
        } else {
            helper.setText(R.id.tv_sma, "点了个赞");
        }
        helper.setOnClickListener(R.id.ll_topic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToPicEntity circleTopicVo = item.getCircleTopicVo();
                // Tapping the topic area does nothing when the entry has no nested topic.
                if (circleTopicVo != null) {
                    startTopIcDetails(circleTopicVo.getId());
                }
            }
        });
        helper.setOnClickListener(R.id.iv_userhead, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's page opens with the entry's createUser, but only when the entry has
                // a nested topic.
                if (item.getCircleTopicVo() == null)
                    return;
                startPersonal(item.getCreateUser());
            }
        });
        // -1 matches no case below, so entries without a topic go to setRoutine, which then binds
        // nothing because the topic is null.
        int typenew = -1;
        ToPicEntity circleTopicVo = item.getCircleTopicVo();
        if (circleTopicVo != null) {
            typenew = circleTopicVo.getType();
        }
        switch (typenew) {
            case 1://普通
                setRoutine(helper, item, position);
                break;
            case 11:
                setVoice(helper, item, position);
                break;
            case 9://分享音频
                setMusic(helper, item, position);
                break;
            case 8://分享
                setKnowledge(helper, item, position);
                break;
            case 2:
                setForward(helper, item, position);
                break;
            default:
                setRoutine(helper, item, position);
                break;
        }

    }

    private void startPersonal(int id) {
        Intent mIntent = new Intent(context, Activity_Personal.class);
        mIntent.putExtra("uid", id);
        context.startActivity(mIntent);
    }


    @Override
    public int getLayoutResId(CommentAndPersipCircleEntity item, int layoutId) {
        ToPicEntity circleTopicVo = item.getCircleTopicVo();
        int typenew = -1;
        if (circleTopicVo != null) {
            typenew = circleTopicVo.getType();
        }
        int id = R.layout.item_topic_ab;
        switch (typenew) {
            case 11:
                id = R.layout.item_topic_voice;
                break;
            case 8://分享
                id = R.layout.item_topic_mettingdetails;
                break;
            case 9://分享音频
                id = R.layout.item_topic_mmusic;
                break;
            case 1://普通
                id = R.layout.item_topic_ab;
                break;
            case 2:
                id = R.layout.item_topic_file;
                break;
        }
        return id;
    }

    private void setVoice(BaseAdapterHelper helper, CommentAndPersipCircleEntity item, int position) {
        if (item != null) {
            ToPicEntity circleTopicVo = item.getCircleTopicVo();
            if (circleTopicVo != null) {
                helper.setText(R.id.tvCountMs, Utils.returnStr(item.getCircleTopicVo().getVoiceAudioSize()));
            }
        }
    }

    private void setMusic(BaseAdapterHelper helper, CommentAndPersipCircleEntity item, int position) {
        ToPicEntity circleTopicVo = item.getCircleTopicVo();
        if (circleTopicVo != null) {
            helper.setText(R.id.tvTitle, Utils.returnStr(circleTopicVo.getTdTitle()));
            helper.setText(R.id.whenlong, "时间长：" + Utils.returnStr(circleTopicVo.getAudioDuration()) + "　" + Utils.returnStr(circleTopicVo.getAudioSize()));
        }
    }

    private void setKnowledge(BaseAdapterHelper helper, CommentAndPersipCircleEntity item, int position) {
        ToPicEntity circleTopicVo = item.getCircleTopicVo();
        if (circleTopicVo != null) {
            helper.setText(R.id.tvTitle, Utils.returnStr(circleTopicVo.gettTitle()));
            helper.setImageUrl(R.mipmap.know_default, R.id.imgKnow, circleTopicVo.getCoverImg());
            helper.setText(R.id.tvContent, Utils.returnStr(circleTopicVo.getSummary()));
        }
    }

    private void setForward(BaseAdapterHelper helper, CommentAndPersipCircleEntity item, int position) {
        ToPicEntity circleTopicVo = item.getCircleTopicVo();
        if (circleTopicVo != null) {
            helper.setText(R.id.tvName, Utils.returnStr(circleTopicVo.getFileName()));
        }
    }

    /**
     * Sets the topic text. When pictures exist, only the first of the comma-separated URLs is
     * loaded into iv_icon; otherwise iv_icon is hidden.
     */
    private void setRoutine(BaseAdapterHelper helper, CommentAndPersipCircleEntity item, int position) {
        ToPicEntity circleTopicVo = item.getCircleTopicVo();
        if (circleTopicVo != null) {
            helper.setText(R.id.tv_content, Utils.returnStr(circleTopicVo.getContent()));
            String picture = circleTopicVo.getPicture();
            if (!TextUtils.isEmpty(picture)) {
                helper.setVisible(R.id.iv_icon, View.VISIBLE);
                String[] split = {};
                if (!TextUtils.isEmpty(picture)) {
                    if (picture.contains(",")) {
                        split = picture.split(",");
                    } else {
                        split = new String[]{picture};
                    }
                }
                helper.setImageUrl(R.mipmap.default_qrcode_gray, R.id.iv_icon, split[0]);
            } else {
                helper.setVisible(R.id.iv_icon, View.GONE);
            }
        }
    }

    /**
     * Sends only the topic id; unlike TopicListViewAdapter, no "type" extra is added.
     */
    public void startTopIcDetails(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Intent mIntent = new Intent(context, TopicDatilsActivity.class);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

}
