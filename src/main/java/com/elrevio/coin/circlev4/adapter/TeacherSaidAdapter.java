/*
 * Feeds a recycler list of circle topics, choosing a row layout from each topic's type and filling
 * it through BaseAdapterHelper. getLayoutResId and onUpdate apply the same checks, so a lone
 * no-data item gets the placeholder layout, types 8, 9, 3, 11 and 12 each get their own setter,
 * and other non-history types use the routine setter, after which onUpdate fills the shared
 * author, counter and date views. Flags set by the owning screen, such as isClick, comeType,
 * isCircleManager, isShowRight and playPosition, are read during binding, so rows bound earlier
 * keep the old state until rebound. Row taps open the topic detail, author page or link screen.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.FileUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.ExpandTextView;
import com.elrevio.coin.commonpart.widget.MultiImageViewLayout;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherSaidAdapter extends CommonRecyclerAdapter<ToPicEntity> {
    private Context context;


    /**
     * Adapter position of the voice row shown as playing; -1 matches no row because positions
     * start at 0.
     */
    private int playPosition = -1;
    private boolean isshow = false;
    private boolean isShowRight = false;//右边的按钮是否显示
    private int textWhidth;//设置textview的宽度
    private boolean isClick = true;//是否允许跳转到用户中心和页面
    private int comeType = 1;
    private boolean isCircleManager = false;//是不是管理员进入的
    private int uid;
    /**
     * startPersonal does nothing when this is 4.
     */
    private int isUserManager;
    private boolean isTop=false;
    public int getPlayPosition() {
        return playPosition;
    }
    public void setmNoDataHigth(int mNoDataHigth) {
        this.mNoDataHigth = mNoDataHigth;
    }

    /**
     * A new play position only changes the icons of rows bound afterwards; rows already on screen
     * keep their icon until rebound.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    ScreenUtil screenUtil;

    public TeacherSaidAdapter(Context context, int layoutResId, List<ToPicEntity> data) {
        super(context, layoutResId, data);
        this.context = context;
        screenUtil = ScreenUtil.getInstance(context);
        // Text width for the expandable content view, computed once as screen width minus 70dp in
        // pixels; e.g. if 70dp comes to 140 px on a 1080 px screen, the width is 940 px.
        textWhidth = screenUtil.getScreenWidth() - screenUtil.dip2px(70);
        uid = PreferencesUtil.getInt("user_id", 0);

    }
    public void setIsUserManager(int isUserManager){
        this.isUserManager=isUserManager;
    }
    /**
     * 举报是否显示
     */
    public void setShowReport(boolean isshow) {
        this.isshow = isshow;
    }

    /**
     * 右边是否显示--加精
     */
    public void setShowRight(boolean isShowRight) {
        this.isShowRight = isShowRight;
    }

    /**
     * 设置是否可以点击跳转
     */
    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setComeType(int comeType) {
        this.comeType = comeType;
    }

    /**
     * 是否管理员进入的
     */
    public void setIsCircleManager(boolean isCircleManager) {
        this.isCircleManager = isCircleManager;
    }

    public void isTeacherTopicView(boolean isTop){
        this.isTop=isTop;

    }

    /**
     * Placeholder height, set through setmNoDataHigth and applied together with the full screen
     * width in onUpdate.
     */
    int mNoDataHigth;

    /**
     * Must agree with onUpdate: a list whose only item is flagged no-data gets the placeholder
     * layout, type 102 gets the history layout, types 8, 3, 11, 12 and 9 get the layouts named in
     * the inline comments, and every other type falls back to item_circle_circlelayer.
     */
    @Override
    public int getLayoutResId(ToPicEntity topicData, int postion) {
        if (getItemCount() == 1 && topicData.isNoData()) {
            return R.layout.comment_ui_nodata;
        }
        if (topicData.getType() == 102) {
            return R.layout.item_circle_history;
        }
        int resid = R.layout.item_circle_circlelayer;
        switch (topicData.getType()) {
            case 8:
                resid = R.layout.item_circle_knowledge;//知识共享
                break;
            case 3:
                resid = R.layout.item_circle_attachment;//附件
                break;
            case 11:
                resid = R.layout.item_circle_music;//语音
                break;
            case 12:
                resid = R.layout.item_link;//链接
                break;
            case 9:
                resid = R.layout.item_circle_knowledge_music;//知识共享---知识音频
        }
        return resid;

    }

    /**
     * Repeats the no-data check from getLayoutResId because views such as nodatalin exist only in
     * the placeholder layout; for that row the box is sized to screen width by mNoDataHigth and
     * the bind stops early.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, ToPicEntity item, int position) {
        if (getItemCount() == 1 && item.isNoData()) {
            helper.setVisible(R.id.nodatalin, View.VISIBLE);
            helper.setViewHandW(R.id.nodatalin, ScreenUtil.getInstance(context).getScreenWidth(), mNoDataHigth);
            helper.setImageResource(R.id.nodataImg, R.mipmap.bottom_pattern_bg);
            helper.setText(R.id.nodataContext, "快去分享你的知识");
            helper.setTextSize(R.id.nodataContext, ResourceUtils.getDimenById(R.dimen.dimen10));
            helper.setTextColor(R.id.nodataContext, context.getResources().getColor(R.color.color_282828));
            return;
        }
        if(item.getType()==102){
            View linhistroy=helper.getView(R.id.linhistroy);
        }else{
            // The type switch fills the body views of the layout chosen in getLayoutResId;
            // afterwards the header and footer views those layouts share are filled the same way
            // for every type.
            switch (item.getType()) {
                //知识共享
                case 8:
                    setTopicData_KNOWLEDGE_SHARING(helper, item);
                    break;
                //知识音频
                case 9:
                    setTopicData_KNOWLEDGE_SHARING_MUSIC(helper, item);
                    break;
                //附件
                case 3:
                    setTopicData_ENCLOSURE(helper, item);
                    break;
                //语音
                case 11:
                    setTopicData_EVENT_VOICE(position, helper, item);
                    break;
                //链接
                case 12:
                    setTopicData_EVENT_LINK(helper, item);
                    break;
                //日常动态
                case 1:
                // Type 1 and any unknown type use the routine setter, matching the default layout.
                default:
                    setTopicData_ROUTINE(helper, item);
                    break;

            }


            // Each visibility is set in both branches so a recycled row never keeps the state of
            // the topic it showed before.
            if (item.getIsTop() == 1) {
                helper.setVisible(R.id.tv_istop, View.VISIBLE);
            } else {
                helper.setVisible(R.id.tv_istop, View.GONE);
            }

            // The essence view is shown when the right-side button flag is off and hidden when it
            // is on.
            if (!isShowRight) {
                helper.setVisible(R.id.essence, View.VISIBLE);
            } else {
                helper.setVisible(R.id.essence, View.GONE);
            }

            helper.setVisible(R.id.view_topicitem, View.VISIBLE);
            helper.setRoundImageUrl(R.mipmap.page_bkimage, R.id.headPhoto, item.getHeadPhoto());
            helper.setText(R.id.userName, Utils.returnStr(item.getUserName()));
            // The identity label is hidden when the fan name is empty or isManager is 4. Its text
            // is the circle owner label for 1, the guest label for 2 and the fan name otherwise;
            // e.g. isManager 1 with an empty fan name sets the owner text but leaves the label
            // hidden.
            helper.setVisible(R.id.circle_identity, TextUtils.isEmpty(item.getFansName()) ? View.GONE : item.getIsManager() == 4 ? View.GONE : View.VISIBLE);
            helper.setText(R.id.circle_identity, item.getIsManager() == 1 ? "圈主" : item.getIsManager() == 2 ? "嘉宾" : Utils.returnStr(item.getFansName()));
            helper.setText(R.id.comment, Utils.returnStr(item.getNewCommentCountText()));
            helper.setText(R.id.forward, Utils.returnStr(item.getNewShareCountText()));
            helper.setText(R.id.fabulous, Utils.returnStr(item.getNewPraiseCountText()));
            // The like icon uses the selected drawable only when isPraise is 1.
            helper.setDrawablesRelative(R.id.fabulous, ResourceUtils.getDrawablebyId(item.getIsPraise() == 1 ? R.mipmap.icon_like_selected : R.mipmap.icon_like), null, null, null);
            helper.setText(R.id.comFrom, Utils.returnStr(item.getCircleName()));
            helper.setText(R.id.date, Utils.returnStr(item.getDateFormat()));
            // Head-photo taps are gated twice: by isClick here and by isUserManager being 4 inside
            // startPersonal.
            helper.setOnClickListener(R.id.headPhoto, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isClick)
                        startPersonal(item.getUid());
                }
            });
        }

    }

    /**
     * 设置数据
     */
    public void setTopicData_ROUTINE(BaseAdapterHelper helper, final ToPicEntity topicData) {

        // The expandable text gets the shared width and six lines, and tapping it opens the topic
        // detail, which startTopIcDetails itself gates on isClick.
        ExpandTextView expandTextView = helper.getView(R.id.content);
        expandTextView.initWidth(textWhidth);
        expandTextView.setMaxLines(6);
        expandTextView.setTopId(topicData.getId());
        expandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTopIcDetails(topicData.getId());
            }
        });
        expandTextView.setIsClick(isClick);
        expandTextView.setIsManager(isCircleManager);
        // title collects the text handed to setCloseText at the end: the content, or a fixed
        // picture caption when there are pictures but no content.
        String title = "";

        if (topicData != null && !TextUtils.isEmpty(topicData.getContent())) {
            title = Utils.returnStr(topicData.getContent());
            helper.setVisible(R.id.content, View.VISIBLE);
        } else {
            helper.setVisible(R.id.content, View.GONE);
        }

        String imgStr = topicData.getPicture();

        if (!TextUtils.isEmpty(imgStr)) {
            if( TextUtils.isEmpty( topicData.getContent())) {
                helper.setVisible(R.id.content, View.VISIBLE);
                title = "分享了几张好看的图片";
            }
            MultiImageViewLayout gridView = (MultiImageViewLayout)helper.getView(R.id.gridView);
            gridView.setVisibility(View.VISIBLE);
            // picture holds comma-separated URLs: "a.jpg,b.jpg,c.jpg" splits into three entries,
            // while a value without a comma fills the single preallocated slot. String.split drops
            // trailing empty pieces, so "a.jpg," yields one entry and the grid wraps its content.
            String[] imgA = new String[1];
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(imgStr)) {
                if (imgStr != null && imgStr.contains(",")) {
                    imgA = imgStr.split(",");
                } else {
                    imgA[0] = imgStr;
                }
            }
            // The grid height is set only for two or more images. A single image resets the height
            // to wrap its content.
            if (imgA.length > 1) {
                setGridViewHight(gridView, imgA.length);
            } else {
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                gridView.setLayoutParams(params);
            }
            // The array is copied into a list because setList takes a List.
            for (int i = 0; i < imgA.length; i++) {
                list.add(imgA[i]);
            }
            gridView.setList(list);
        } else {
            // Hiding the grid keeps a recycled row from showing the previous topic's pictures.
            helper.setVisible(R.id.gridView, View.GONE);
        }
        expandTextView.setCloseText(title);
    }

    /**
     * 设置附件
     */
    public void setTopicData_ENCLOSURE(BaseAdapterHelper holder, final ToPicEntity topicData) {
        // Wires the expandable text like the routine row; its tap is not checked against isClick
        // here, but startTopIcDetails still checks it.
        ExpandTextView expandTextView = holder.getView(R.id.content);
        expandTextView.initWidth(textWhidth);
        expandTextView.setMaxLines(6);
        expandTextView.setTopId(topicData.getId());
        expandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTopIcDetails(topicData.getId());
            }
        });

        if (topicData != null && !TextUtils.isEmpty(topicData.getContent())) {
            expandTextView.setCloseText(Utils.returnStr(topicData.getContent()));
            holder.setVisible(R.id.content, View.VISIBLE);
        } else {
            holder.setVisible(R.id.content, View.GONE);
        }
        // The file-type icon is chosen from the file name, and tvName shows the same name.
        RoundedImageView roundedImageView = (RoundedImageView) holder.getView(R.id.imgAtt);
        setFileImg(roundedImageView, Utils.returnStr(topicData.getFileName()));
        holder.setText(R.id.content, Utils.returnStr(topicData.getContent()));
        holder.setText(R.id.tvName, Utils.returnStr(topicData.getFileName()));

    }

    /**
     * 设置附件的类型图
     */
    private void setFileImg(RoundedImageView imageView, String title) {
        // FileUtils.isFileType maps the name to a code; codes 0 to 5 pick an icon below and any
        // other code sets no image.
        switch (FileUtils.isFileType(title)) {
            case 0:
                imageView.setImageResource(R.mipmap.icon_position_blue);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.icon_word);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_excel);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.icon_pdf);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.icon_ppt);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.icon_text);
                break;
        }
    }

    /**
     * 设置知识共享
     */
    public void setTopicData_KNOWLEDGE_SHARING(BaseAdapterHelper holder, ToPicEntity topicData) {
        holder.setText(R.id.tvTitle, Utils.returnStr(topicData.gettTitle()));
        holder.setImageUrl(R.mipmap.know_default, R.id.imgKnow, topicData.getCoverImg());
        holder.setText(R.id.tvContent, Utils.returnStr(topicData.getSummary()));
    }

    /**
     * 知识共享 音频
     */
    public void setTopicData_KNOWLEDGE_SHARING_MUSIC(BaseAdapterHelper helper, ToPicEntity topicData) {
        helper.setText(R.id.tvTitle, Utils.returnStr(topicData.getTdTitle()));
        // Builds one line from the duration label, the audio duration, a full-width space and the
        // audio size.
        helper.setText(R.id.whenlong, "时间长：" + Utils.returnStr(topicData.getAudioDuration()) + "　" + Utils.returnStr(topicData.getAudioSize()));

    }

    /**
     * 设置语音
     */
    public void setTopicData_EVENT_VOICE(int position, BaseAdapterHelper helper, final ToPicEntity topicData) {
        // The playing icon goes only to the row whose position equals playPosition; with the
        // default -1 every row shows the paused icon.
        if (playPosition == position) {
            //播放中图标
            helper.setImageResource(R.id.btnStop, R.mipmap.icon_play_theme);
        } else {
            //正常暂停图标
            helper.setImageResource(R.id.btnStop, R.mipmap.icon_suspended_theme);
        }

        // Stores the topic id, as a string, on the sbr view under the tag_four key.
        helper.setTag(R.id.sbr, R.id.tag_four, String.valueOf(topicData.getId()));
        helper.setText(R.id.tvCountMs, Utils.returnStr(topicData.getVoiceAudioSize()));

        ExpandTextView expandTextView = helper.getView(R.id.content);
        expandTextView.initWidth(textWhidth);
        expandTextView.setMaxLines(6);
        expandTextView.setTopId(topicData.getId());
        expandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClick)
                    startTopIcDetails(topicData.getId());
            }
        });
        // Unlike the routine and attachment rows, empty content keeps the view visible and sets a
        // fixed voice caption directly.
        if (!TextUtils.isEmpty(topicData.getContent())) {
            expandTextView.setCloseText(Utils.returnStr(topicData.getContent()));
            helper.setVisible(R.id.content, View.VISIBLE);
        } else {
            helper.setVisible(R.id.content, View.VISIBLE);
            helper.setText(R.id.content, "发表了一段语音");
        }
    }

    /**
     * 链接数据
     */
    public void setTopicData_EVENT_LINK(BaseAdapterHelper holder, final ToPicEntity topicData) {
        holder.setText(R.id.content, Utils.returnStr(topicData.getContent()));
        // Visibility follows whether the content is empty, so a link with no text shows only the
        // link box.
        holder.setVisible(R.id.content, TextUtils.isEmpty(topicData.getContent()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvlink, topicData.getFileName());
        holder.setImageUrl(R.mipmap.icon_group_link_gray, R.id.imglink, topicData.getPicture());
        // Opening the link is not gated by isClick; it passes the file name as the page title and
        // the file URL to Comment_WebActivity.
        holder.setOnClickListener(R.id.linShowLink, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Comment_WebActivity.class);
                intent.putExtra("title", topicData.getFileName());
                intent.putExtra("url", topicData.getFileUrl());
                context.startActivity(intent);
            }
        });
    }

    private void startPersonal(int uid) {
        if(isUserManager==4)
            return;
        Intent intent = new Intent(context, Activity_Personal.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * 设置九宫格图片
     */
    public void setGridViewHight(MultiImageViewLayout gridView, int size) {
        // For two or more pictures: screen width minus 110dp minus 20 px is split into three to
        // give a cell size, rows are 1 for up to 3 pictures, 2 for up to 6 and 3 above that, with
        // 10 px between rows. Example: on a 1080 px screen where 110dp comes to 160 px, 900 px
        // remain, a cell is 300 px, and 5 pictures give 300 × 2 + 10 = 610 px.
        int gridviewWidth = 0;
        int top_left = screenUtil.dip2px(110);
        gridviewWidth = screenUtil.getScreenWidth() - top_left - 20;
        int rowCount = 1;
        if (size <= 3) {
            gridviewWidth = gridviewWidth / 3;
            rowCount = 1;
        } else if (size <= 6) {
            gridviewWidth = gridviewWidth / 3;
            rowCount = 2;
        } else {
            gridviewWidth = gridviewWidth / 3;
            rowCount = 3;
        }
        int totalWidth = (gridviewWidth) * rowCount + (rowCount - 1) * 10;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalWidth;
        gridView.setLayoutParams(params);
    }

    //跳转到话题详情页面
    public void startTopIcDetails(int id) {
        // All detail navigation is dropped when isClick is false; the bundle carries the topic id,
        // comeType, and circle_topic_type 1 for an admin entry or 0 otherwise.
        if (isClick) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putInt("comeType", comeType);
            bundle.putInt("circle_topic_type", isCircleManager ? 1 : 0);
            Intent intent = new Intent(context, TopicDatilsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
