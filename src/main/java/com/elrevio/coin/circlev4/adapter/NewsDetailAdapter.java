/*
 * Shows the comments on a news item: author avatar and name, content, a relative publish time, a
 * like count with its icon, and a reply count that is hidden when zero. Tapping the comment body
 * opens ActivityANewscomment with the comment and the id set by setInformationId. Tapping the like
 * count sends a like or unlike request through InformationPraiseView. On success it flips the
 * item's like state and count locally and redraws the list.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.view.InformationPraiseView;
import com.elrevio.coin.circlev4.activity.ActivityANewscomment;
import com.elrevio.coin.circlev4.entity.InforCommentsVos;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.hyphenate.easeui.utils.EaseTimeUtils;

import java.util.HashMap;
import java.util.List;

public class NewsDetailAdapter extends CommonAdapter<InforCommentsVos> {

    /**
     * Stays 0 until setInformationId is called; passed unchanged to the comment screen.
     */
    private int informationId;
    private List<InforCommentsVos> data;
    private Context mContext ;
    public NewsDetailAdapter(Context context, int layoutId, List<InforCommentsVos> list) {
        super(context, layoutId);
        mContext = context ;
        data = list ;
    }

    public void setInformationId(int id){
          informationId = id  ;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final InforCommentsVos item, int position) {
        helper.setImageUrl(R.mipmap.page_bkimage,R.id.iv_user,item.getHeadImgUrl());
        helper.setText(R.id.tv_user_name,Utils.returnStr(item.getCreateUserName()));
        helper.setText(R.id.coment_im2g,item.getPraiseCount()+"");
        helper.setText(R.id.comment_content,Utils.returnStr(item.getContent()));
        // Comments from today read "发布于" followed by the publishTime output. Older ones use the
        // getNewChatTime output followed by "发布".
        String time = EaseTimeUtils.isToday(item.getCreateDate())?"发布于"+EaseTimeUtils.publishTime(item.getCreateDate()):EaseTimeUtils.getNewChatTime(item.getCreateDate())+"发布";
        helper.setText(R.id.reply_time,time);
        // For example, 3 replies gives "有3条回复". With 0 replies, the next two lines hide both this
        // text and the reply icon.
        helper.setText(R.id.reply_number,"有"+item.getCommentsCount()+"条回复");
        helper.setVisible(R.id.reply_number,item.getCommentsCount() > 0 ? View.VISIBLE : View.GONE);
        helper.setVisible(R.id.iv_reply,item.getCommentsCount() > 0 ? View.VISIBLE : View.GONE);
        // The icon depends on the praise count, not on whether this user liked the comment: any
        // count above 0 shows the selected icon.
        helper.setDrawablesRelative(R.id.coment_im2g,item.getPraiseCount() > 0 ? ResourceUtils.getDrawablebyId(R.mipmap.icon_like_selected) :
                ResourceUtils.getDrawablebyId(R.mipmap.icon_like),null,null,null);
        helper.setOnClickListener(R.id.ll_business_detail_eva_context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment object travels as the "acomment" extra, so InforCommentsVos must be
                // Serializable or Parcelable for putExtra to accept it.
                Intent intent = new Intent(mContext,ActivityANewscomment.class);
                intent.putExtra("acomment",item);
                intent.putExtra("information_id",informationId);
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.coment_im2g, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去点赞和取消点赞
                InformationPraiseView informationPraiseView = new InformationPraiseView();
                // The second argument is 1 when the item is currently liked and 0 otherwise, so
                // the request carries the present state.
                HashMap<String, String> praiseParams = informationPraiseView.getParams(item.getId(), item.isPraise() == 1 ? 1 : 0);//是否点赞
                // mContext is cast to BaseActivity here, so the adapter must be built with a
                // BaseActivity context or this tap throws ClassCastException.
                informationPraiseView.commentPraise((BaseActivity) mContext, praiseParams, new InformationPraiseView.PraiseListener() {
                    @Override
                    public void praiseSuccess() {
                        //是否点赞
                        ToastUtils.show(item.isPraise() == 1 ? ResourceUtils.getStringById(R.string.cancel_praise) : ResourceUtils.getStringById(R.string.success_praise));
                        //更新数量点赞状态
                        item.setPraiseCount(item.isPraise() == 1 ? item.getPraiseCount() - 1 : item.getPraiseCount() + 1);
                        // The flag is flipped only after the count line, because that line reads
                        // the old flag. A liked comment with 5 likes becomes 4 and unliked; an
                        // unliked one with 5 becomes 6 and liked.
                        item.setPraise(item.isPraise() == 1 ? 0 : 1);
                        // Redraws all rows so the new count and icon appear.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

}
