/*
 * Binds topic rows (ToPicEntity) into a list. getLayoutResId picks a row layout from the topic's
 * type code, and onUpdate then fills that layout. onUpdate first sets the widgets every topic row
 * shares (edit checkbox, delete button, counters, author, date, like icon) and then hands off to a
 * per-type setter for the body. The host sets the public flags and fields (edit mode, collect
 * mode, circle-name visibility, current play position, detail type) through setters, and each bind
 * reads them, so changing them only shows after the rows are bound again. Buttons wired with
 * MyClickListnener pass position, item and the clicked view to the IOperation callback, while text
 * and link taps open the detail or web screen directly.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicListViewAdapter extends CommonAdapter<ToPicEntity> {

    /**
     * When true, the R.id.open button is hidden; when false it is shown.
     */
    public boolean isshow=false;
    /**
     * When true, the delete button stays hidden even on the current user's own topics.
     */
    public boolean isCollect=false;
    public boolean isshowView=false;
    /**
     * Row position whose voice button shows icon_play_theme; the initial -1 matches no row because
     * adapter positions start at 0.
     */
    public int currentPlayPosition=-1;
    /**
     * Passed to the detail screen as the "type" extra by startTopIcDetails.
     */
    private int type=0;
    private boolean isTop=false;
    private boolean isBack=false;
    /**
     * When true, rows show their checkbox and tvCountMs loses its right margin.
     */
    public boolean isEdit=false;
    /**
     * Lists of topics from many circles show each row's circle name (comFrom).
     */
    private boolean isShowCircleName=false;
    /**
     * User id read once from preferences (default 0) and compared with each topic's uid to decide
     * whether the delete button is shown.
     */
    private int uid;
    private ScreenUtil screenUtil;
    /**
     * Screen width minus 70dp, in pixels; ExpandTextView gets it through initWidth so it can lay
     * out the collapsed text.
     */
    private int textWhidth;
    public Context context;
    /**
     * May be null, in which case button taps routed through MyClickListnener are dropped.
     */
    public IOperation iOperation;


    public void setiOperation(IOperation iOperation) {
        this.iOperation = iOperation;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public TopicListViewAdapter(Context context, int layoutId, List<ToPicEntity> list) {
        super(context, layoutId, list);
        this.context=context;
        screenUtil = ScreenUtil.getInstance(context);
        // Example: on a 1080px-wide screen where dip2px(70f) gives 210, textWhidth is 870; the
        // value is not recomputed later, for example on rotation.
        textWhidth = screenUtil.getScreenWidth() - screenUtil.dip2px(70f);
        uid = PreferencesUtil.getInt("user_id", 0);
    }



    public void setCollect(boolean iscollect){
        this.isCollect=iscollect;
    }

    public void setShowCollection(boolean isshowView){
        this.isshowView=isshowView;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void isTeacherTopicView(boolean istop) {
        this.isTop = istop;
    }


    public void isHideBack(boolean isBack) {
        this.isBack = isBack;
    }


    public void setEditState(boolean isEdit){
        this.isEdit=isEdit;
    }

    public void setShowCircleName(boolean isShowCircleName){
        this.isShowCircleName=isShowCircleName;
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final ToPicEntity item, final int position) {
        // Type 102 rows use item_circle_history (see getLayoutResId), so they return before any
        // topic binding, which looks up views from the topic layouts.
        if(item.getType()==102){
            helper.getView(R.id.linhistroy);
            return;
        }
        helper.setVisible(R.id.checkBox,isEdit?View.VISIBLE:View.GONE);
        (((LinearLayout.LayoutParams)helper.getView(R.id.tvCountMs).getLayoutParams())).rightMargin=isEdit?0: ResourceUtils.getDimenById(R.dimen.dimen15);
        // Checked state is written in both branches for the same recycling reason, mirroring the
        // item's isCheck flag.
        if(item.isCheck()){
            helper.setChecked(R.id.checkBox,true);
        }else{
            helper.setChecked(R.id.checkBox,false);
        }
        helper.setVisible(R.id.tvFrom,View.GONE);
        helper.setVisible(R.id.comFrom,isShowCircleName?View.VISIBLE:View.GONE);
        if (isshowView){
            helper.setVisible(R.id.view_topicitem,View.VISIBLE);
        }else{
            helper.setVisible(R.id.view_topicitem,View.GONE);
        }
        if (isshow) {
            helper.setVisible(R.id.open, View.GONE);
        } else {
            helper.setVisible(R.id.open, View.VISIBLE);
        }
        // Delete appears only for topics whose uid equals the stored user id, and never in collect
        // mode.
        if(item.getUid()==uid&&!isCollect){
            helper.setVisible(R.id.tv_delete,View.VISIBLE);
        }else{
            helper.setVisible(R.id.tv_delete,View.GONE);
        }
        // New listeners are made on every bind so they carry this row's position and item,
        // replacing those from the view's previous use.
        helper.setOnClickListener(R.id.essence, new MyClickListnener(position,item));
        helper.setOnClickListener(R.id.fabulous, new MyClickListnener(position,item));
        helper.setOnClickListener(R.id.forward, new MyClickListnener(position,item));
        helper.setOnClickListener(R.id.open, new MyClickListnener(position,item));
        helper.setOnClickListener(R.id.comFrom, new MyClickListnener(position,item));
        helper.setRoundImageUrl(R.mipmap.page_bkimage, R.id.iv_userhead, item.getHeadPhoto());
        helper.setText(R.id.lastview, Utils.returnStr(item.getUserName()));
        helper.setText(R.id.comment, Utils.returnStr(item.getCommentCountText()));
        helper.setText(R.id.forward, Utils.returnStr(item.getShareCountText()));
        helper.setText(R.id.fabulous, Utils.returnStr(item.getPraiseCountText()));
        helper.setText(R.id.comFrom, Utils.returnStr(item.getCircleName()));
        helper.setText(R.id.date, Utils.returnStr(item.getCreateDateText()));
        // Only isPraise == 1 gives the selected like icon; any other value shows the plain one.
        helper.setDrawablesRelative(R.id.fabulous, ResourceUtils.getDrawablebyId((item.getIsPraise() == 1 ? R.mipmap.icon_like_selected : R.mipmap.icon_like)), null, null, null);
        // tv_istop and circle_identity are forced hidden on every bind; no branch here shows them.
        helper.setVisible(R.id.tv_istop, View.GONE);
        helper.setVisible(R.id.circle_identity,View.GONE);
        // These codes must match getLayoutResId, since each setter reads view ids from the layout
        // chosen there; unknown types use the routine binder, matching the default circlelayer
        // layout.
        switch (item.getType()) {
            case 11:
                setTopicData_EVENT_VOICE(position, helper, item);
                break;
            case 8://分享
                setTopicData_KNOWLEDGE_SHARING(position, helper, item);
                break;
            case 9://分享音频
                setTopicData_KNOWLEDGE_SHARING_MUSIC(position, helper, item);
                break;
            case 1://普通
                setTopicData_ROUTINE(position, helper, item);
                break;
            case 12:
                setTopicData_EVENT_LINK(position, helper, item);
                break;
            case 15:
                setQuestion(position, helper, item);
                break;
            case 3:
                setTopicData_ENCLOSURE(position, helper, item);
                break;
            default:
                setTopicData_ROUTINE(position, helper, item);
                break;
        }
        helper.setOnClickListener(R.id.tv_delete, new MyClickListnener(position,item));
    }

    private void setQuestion(int position,BaseAdapterHelper helper,ToPicEntity topicData) {
        // The question is prefixed with a fixed label and a line break, and the answer view is
        // hidden when there is no answer text.
        helper.setText(R.id.tvquestion,"提问:\n"+Utils.returnStr(topicData.getQuestionContent()));
        if(TextUtils.isEmpty(topicData.getAnswerContent())){
            helper.setVisible(R.id.content,false);
        }else{
            helper.setVisible(R.id.content,true);
            helper.setText(R.id.content,Utils.returnStr(topicData.getAnswerContent()));
        }

    }

    private void startPersonal(int id) {
        Intent mIntent = new Intent(context, Activity_Personal.class);
        mIntent.putExtra("uid",id);
        context.startActivity(mIntent);
    }


    @Override
    public int getLayoutResId(ToPicEntity item, int layoutId) {
        if(item.getType()==102){
            return R.layout.item_circle_history;
        }
        int id = R.layout.item_circle_circlelayer;
        switch (item.getType()) {
            case 11:
                id = R.layout.item_circle_music;
                break;
            case 8://分享
                id = R.layout.item_circle_knowledge;
                break;
            case 9://分享音频
                id = R.layout.item_circle_knowledge_music;
                break;
            case 1://普通
                id = R.layout.item_circle_circlelayer;
                break;
            case 12:
                id = R.layout.item_link;
                break;
            case 15:
                id=R.layout.item_qustion_collect;
                break;
            case 3:
                id=R.layout.item_circle_attachment;
                break;
        }
        return id;
    }


    /**
     * 链接
     * @param position
     * @param helper
     * @param topicData
     */
    public void setTopicData_EVENT_LINK(int position,BaseAdapterHelper helper,final ToPicEntity topicData){
        // A non-empty getTopicFrom marks the topic as reposted, and the content is then prefixed
        // with the [转载] marker; the same rule is used in the other setters.
        helper.setText(R.id.content, Utils.returnStr((TextUtils.isEmpty(topicData.getTopicFrom())?topicData.getContent():"[转载]"+topicData.getContent())));
        helper.setText(R.id.tvlink,topicData.getFileName());
        helper.setImageUrl(R.mipmap.icon_group_link_gray,R.id.imglink,topicData.getPicture());
        helper.setOnClickListener(R.id.linShowLink, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the link does nothing unless both the name and the URL are present;
                // these go to the web screen as its title and url extras.
                if(TextUtils.isEmpty(topicData.getFileName())||TextUtils.isEmpty(topicData.getFileUrl()))
                    return;
                Intent toWeb = new Intent(context,Comment_WebActivity.class);
                toWeb.putExtra("title", topicData.getFileName());
                toWeb.putExtra("url", topicData.getFileUrl());
                context.startActivity(toWeb);
            }
        });
    }


    /**
     * 普通话题
     * @param position
     * @param helper
     * @param topicData
     */
    public void setTopicData_ROUTINE(int position, BaseAdapterHelper helper,final ToPicEntity topicData){
        ExpandTextView content = (ExpandTextView) helper.getView(R.id.content);
        content.initWidth(textWhidth);
        content.setMaxLines(6);
        content.setTopId(topicData.getId());
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTopIcDetails(topicData.getId());
            }
        });
        String contentStr = "";
        if(topicData != null && !TextUtils.isEmpty(topicData.getContent())){
            contentStr = Utils.returnStr(topicData.getContent());
            helper.setVisible(R.id.content,View.VISIBLE);
        }else{
            helper.setVisible(R.id.content,View.GONE);
        }
        // picture holds one URL or several joined by commas; a single URL without a comma becomes
        // a one-element array.
        String picture = topicData.getPicture();
        if(!TextUtils.isEmpty(picture)) {
            // A topic with pictures but no text still shows the content view, with a fixed
            // placeholder sentence.
            if(TextUtils.isEmpty(topicData.getContent())){
                contentStr = "分享了几张好看的图片";
                helper.setVisible(R.id.content,View.VISIBLE);
            }
            MultiImageViewLayout gridView = (MultiImageViewLayout) helper.getView(R.id.gridView);
            gridView.setVisibility(View.VISIBLE);
            String[] split = {};
            List<String> resList = new ArrayList<>();
            if (!TextUtils.isEmpty(picture)) {
                if (picture.contains(",")) {
                    split = picture.split(",");
                } else {
                    split = new String[]{picture};
                }
            }
            ViewGroup.LayoutParams gridParams = gridView.getLayoutParams();
            // The grid's layout height is saved in tag_four the first time this view is bound.
            // Later single-picture binds restore it after a recycled view was resized by
            // setGridViewHight for several pictures.
            if (gridView.getTag(R.id.tag_four) == null) {
                gridView.setTag(R.id.tag_four, gridParams.height);
            }
            // Example: 5 URLs take the setGridViewHight path with two rows; a later bind of the
            // same view with 1 URL resets the height from the tag.
            if(split.length>1){
                setGridViewHight(gridView,split.length);
            } else {
                gridParams.height = (Integer) gridView.getTag(R.id.tag_four);
                gridView.setLayoutParams(gridParams);
            }
            for (int j = 0; j < split.length; j++) {
                resList.add(split[j]);
            }
            gridView.setList(resList);
        }else{
            helper.setVisible(R.id.gridView, View.GONE);
        }
        if (TextUtils.isEmpty(contentStr)) {
            contentStr = contentStr.replaceAll("\r|\n", "");
        }
        // The collapsed text gets the repost marker when getTopicFrom is set.
        content.setCloseText(TextUtils.isEmpty(topicData.getTopicFrom())?contentStr:"[转载]"+contentStr);
    }

    /**
     * Binds an attachment topic: the same expandable text as the routine row, plus the file name,
     * an icon picked from the file name's type, and a tap on lAtt forwarded to IOperation.
     */
    public void setTopicData_ENCLOSURE(int position, BaseAdapterHelper helper,final ToPicEntity topicData){
        ExpandTextView content = (ExpandTextView) helper.getView(R.id.content);
        content.initWidth(textWhidth);
        content.setMaxLines(6);
        content.setTopId(topicData.getId());
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTopIcDetails(topicData.getId());
            }
        });
        String contentStr = "";
        if(topicData != null && !TextUtils.isEmpty(topicData.getContent())){
            contentStr = Utils.returnStr(topicData.getContent());
            helper.setVisible(R.id.content,View.VISIBLE);
        }else{
            helper.setVisible(R.id.content,View.GONE);
        }
        content.setCloseText(TextUtils.isEmpty(topicData.getTopicFrom())?contentStr:"[转载]"+contentStr);
        helper.setText(R.id.tvName,Utils.returnStr(topicData.getFileName()));
        setFileImg((RoundedImageView)helper.getView(R.id.imgAtt),Utils.returnStr(topicData.getFileName()));
        helper.setOnClickListener(R.id.lAtt,new MyClickListnener(position,topicData));
    }

    /**
     * Maps FileUtils.isFileType codes 1 to 5 to document icons and 0 to a default icon; any other
     * code leaves the image as it was.
     */
    private void setFileImg(RoundedImageView imgAtt,String fileName){
        switch (FileUtils.isFileType(fileName)){
            case 1:
                imgAtt.setImageResource(R.mipmap.icon_word);
                break;
            case 2:
                imgAtt.setImageResource(R.mipmap.icon_excel);
                break;
            case 3:
                imgAtt.setImageResource(R.mipmap.icon_pdf);
                break;
            case 4:
                imgAtt.setImageResource(R.mipmap.icon_ppt);
                break;
            case 5:
                imgAtt.setImageResource(R.mipmap.icon_text);
                break;
            case 0:
                imgAtt.setImageResource(R.mipmap.icon_position_blue);
                break;
        }
    }


    /**
     * Binds a shared-knowledge card (title, cover with a default image, summary with the repost
     * marker); taps on lKnow go to IOperation.
     */
    public void setTopicData_KNOWLEDGE_SHARING(int position,BaseAdapterHelper helper,ToPicEntity topicData){
        helper.setText(R.id.tvTitle,Utils.returnStr(topicData.gettTitle()));
        helper.setImageUrl(R.mipmap.know_default,R.id.imgKnow,topicData.getCoverImg());
        helper.setText(R.id.tvContent,(TextUtils.isEmpty(topicData.getTopicFrom())?"":"[转载]")+Utils.returnStr(topicData.getSummary()));
        helper.setOnClickListener(R.id.lKnow, new MyClickListnener(position,topicData));
    }

    public void setTopicData_KNOWLEDGE_SHARING_MUSIC(int position,BaseAdapterHelper helper,ToPicEntity topicData){
        helper.setText(R.id.tvTitle,Utils.returnStr(topicData.getTdTitle()));
        // Shows a duration label followed by the audio duration and size, separated by a
        // full-width space.
        helper.setText(R.id.whenlong,"时间长："+ Utils.returnStr(topicData.getAudioDuration())+"　"+ Utils.returnStr(topicData.getAudioSize()));
    }

    public void setTopicData_EVENT_VOICE(int position,BaseAdapterHelper helper,final ToPicEntity topicData){
        // Only the row at currentPlayPosition shows icon_play_theme; the host must update that
        // field and rebind for the icon to move.
        if (currentPlayPosition == position) {
            helper.setImageResource(R.id.btnStop,R.mipmap.icon_play_theme);
        } else {
            helper.setImageResource(R.id.btnStop,R.mipmap.icon_suspended_theme);
        }
        helper.setText(R.id.tvCountMs, Utils.returnStr(topicData.getVoiceAudioSize()));
        // The topic id, as a string, is stored on the sbr view under tag_four, which ties that
        // view to its topic.
        helper.setTag(R.id.sbr,R.id.tag_four,String.valueOf(topicData.getId()));
        helper.setOnClickListener(R.id.btnStop,new MyClickListnener(position,topicData));
        ExpandTextView content = (ExpandTextView) helper.getView(R.id.content);
        content.initWidth(textWhidth);
        content.setMaxLines(6);
        content.setTopId(topicData.getId());
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTopIcDetails(topicData.getId());
            }
        });
        String contentStr = "";
        if(topicData != null && !TextUtils.isEmpty(topicData.getContent())){
            contentStr = Utils.returnStr(topicData.getContent());
            helper.setVisible(R.id.content,View.VISIBLE);
        }else{
            helper.setVisible(R.id.content,View.VISIBLE);
            contentStr = "发表了一段语音";
        }
        content.setCloseText(contentStr);
    }

    /**
     * 动态调整gridview高度
     *
     * @param listView
     * @param num
     */
    public void setGridViewHight(MultiImageViewLayout listView, int num) {
        int Dip = screenUtil.dip2px(110f);
        int dip2px = (screenUtil.getScreenWidth() - Dip - 10 * (3 - 1)) / 3;
        int k = 3;
        if (num > 6) {
            k = 3;
        } else if (num > 3) {
            k = 2;
        } else {
            k = 1;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = dip2px * k + 10 * (k - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Opens the detail screen with the topic id and this adapter's type as extras.
     */
    public void startTopIcDetails(int id){
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        bundle.putInt("type",type);
        Intent mIntent = new Intent(context,TopicDatilsActivity.class);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    public boolean setTop(boolean top) {
        if (top) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Holds the position and item captured at bind time, so a tap reports the row as it was when
     * last bound.
     */
    class MyClickListnener implements View.OnClickListener {
        ToPicEntity item;
        int position;

        public MyClickListnener(int position, ToPicEntity item) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if(iOperation == null)
                return;
            // The clicked view is passed along so a single callback can handle every wired button.
            iOperation.operationBtn(position,item,view);
        }
    }

    public interface IOperation{
        void operationBtn(int position,ToPicEntity item,View view);
    }



}
