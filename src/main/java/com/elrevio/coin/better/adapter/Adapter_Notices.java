/*
 * Drives a message-center list in one of four layouts chosen at construction: friend requests,
 * friend invitations, circle fee expiry and questions. getView inflates the layout for that type
 * and caches its views in a Viewholder. It then hands each row to setDatatoitem, which fills text
 * and status from the entry's status code and wires the clicks. Head image, title and (for
 * questions) circle name report the entity to the ICommonClickCallBack. The agree and decline
 * buttons report the row position to the IDialog set through setListener. For question rows,
 * expandFold and click keep a fold state on each entity, so recycled rows redraw at the same
 * expansion.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.Entity_MsgEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.List;

/**
 * 四种类型的item消息中心
 * 0,1,2,3
 */
public class Adapter_Notices extends BaseAdapter {
    private Context mContext;
    private List<Entity_MsgEntity> datas;
    /**
     * Set through setListener; the agree and decline handlers call it directly when tapped.
     */
    private IDialog mIDialog;
    /**
     * 0,1,2,3
     */
    public static final int VIEW_TYPE_WAIT = 0;
    public static final int VIEW_TYPE_FRIENDS = 1;
    public static final int VIEW_TYPE_CIRCLENOTIC = 2;
    public static final int VIEW_TYPE_QUESTIONS = 3;
    /**
     * One layout type for every row of this adapter. It must be one of the four VIEW_TYPE
     * constants, or createView returns null.
     */
    private int viewtype = -1;
    /**
     * Current user's id, read once at construction with 0 as the default. A pending request is
     * compared against it to tell requests the user sent from requests the user received.
     */
    private int uid;
    private RequestManager requestManager;
    /**
     * Arrow shown beside the expand label; all is the arrow shown beside the collapse label.
     */
    private Drawable down;
    private Drawable all;
    private ICommonClickCallBack<Entity_MsgEntity> callBack;
    public Adapter_Notices(Context context, List<Entity_MsgEntity> datas, int viewtype, ICommonClickCallBack<Entity_MsgEntity> callBack) {
        this.mContext = context;
        this.viewtype = viewtype;
        this.datas = datas;
        uid = PreferencesUtil.getInt("user_id",0);
        requestManager = Glide.with(mContext);
        down = context.getResources().getDrawable(R.mipmap.nav_btn_down_blue);
        all = context.getResources().getDrawable(R.mipmap.nav_icon_all_blue);
        this.callBack = callBack;
    }
    public void setListener(IDialog mIDialog){
        this.mIDialog = mIDialog;
    }


    /**
     * Question and answer text longer than this many lines fold to it.
     */
    private final int MAX_LINE_COUNT = 2;// 最大显示行数

    /**
     * These four values are stored on each entity as qState and aState; UNKNOW means the text has
     * not been measured yet.
     */
    private final int STATE_UNKNOW = 0;// 未知状态
    private final int STATE_NOT_OVERFLOW = 1;// 文本行数小于最大可显示行数
    private final int STATE_COLLAPSED = 2;// 折叠
    private final int STATE_EXPANDED = 3;// 展开

    @Override
    public int getCount() {
        // Null data is treated as an empty list.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class Viewholder {
        TextView title;
        TextView tvz1;
        TextView tvz2;
        ImageView heandimg;
        RoundTextView statustext;
        TextView content;
        TextView circlename;
        TextView quesion_content;
        Button surebtn;
        Button canclebtn;
        LinearLayout greeLinealayout;
        LinearLayout lAnswer;
        TextView questionstime;
    }

    /**
     * Returns null for any type other than the four constants.
     */
    public View createView(int type){
        View view = null;
        switch (type){
            case VIEW_TYPE_CIRCLENOTIC:
                view = View.inflate(mContext, R.layout.notice_item_circlenotic, null);
                break;
            case VIEW_TYPE_FRIENDS:
                view = View.inflate(mContext, R.layout.notice_item_friends, null);
                break;
            case VIEW_TYPE_WAIT:
                view = View.inflate(mContext, R.layout.notice_item_wait, null);
                break;
            case VIEW_TYPE_QUESTIONS:
                view = View.inflate(mContext, R.layout.notice_item_questions, null);
                break;
        }
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Viewholder holder = null;
        // Views are looked up once per inflated row. The type is fixed for the adapter, so a
        // recycled view always has the same layout and the cached holder matches it.
        if(convertView == null){
            convertView = createView(viewtype);
            holder = new Viewholder();
            holder.surebtn = (Button) convertView.findViewById(R.id.surebtn);
            holder.canclebtn = (Button) convertView.findViewById(R.id.cancel);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.greeLinealayout = (LinearLayout) convertView.findViewById(R.id.greeLinealayout);
            holder.heandimg = (ImageView) convertView.findViewById(R.id.imgHead);
            holder.statustext = (RoundTextView) convertView.findViewById(R.id.statustxt);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            // Question-only views are looked up only for that layout and stay null for the other
            // types.
            if (viewtype == VIEW_TYPE_QUESTIONS) {
                holder.circlename = convertView.findViewById(R.id.circlename);
                holder.questionstime = convertView.findViewById(R.id.time);
                holder.tvz1 = convertView.findViewById(R.id.tvz1);
                holder.tvz2 = convertView.findViewById(R.id.tvz2);
                holder.lAnswer = convertView.findViewById(R.id.lAnswer);
                holder.quesion_content = convertView.findViewById(R.id.quesion_content);
            }
            convertView.setTag(holder);
        }else{
            holder = (Viewholder) convertView.getTag();
        }
        setDatatoitem(holder,datas.get(position),position);

        return convertView;
    }

    /**
     * Binds one entry to its row according to the adapter's fixed type, then attaches the click
     * handlers shared by all types.
     */
    public void setDatatoitem(Viewholder mholder ,final Entity_MsgEntity commentInfo,final int position) {

        switch (viewtype){
            case VIEW_TYPE_WAIT :
                if(commentInfo != null){
                    int state = commentInfo.getStatus();
                    // The user sent the request, so only a read-only status shows: 1 pending, 2
                    // agreed, anything else declined. In the other branch the user received the
                    // request and sees the agree/decline buttons while the status is 1.
                    if(uid == commentInfo.getFromId()){
                        mholder.title.setText("您请求"+commentInfo.getUserName()+"为好友");
                        mholder.greeLinealayout.setVisibility(View.GONE);
                        mholder.statustext.setVisibility(View.VISIBLE);
                        if(state == 1){
                            mholder.statustext.setText("申请中");
                        }else if(state == 2){
                            mholder.statustext.setText("已同意");
                        }else{
                            mholder.statustext.setText("已拒绝");
                        }
                    }else{
                        mholder.title.setText("好友请求："+commentInfo.getUserName());
                        if(state == 1){
                            mholder.greeLinealayout.setVisibility(View.VISIBLE);
                            mholder.statustext.setVisibility(View.GONE);
                        }else if(state == 2){
                            mholder.greeLinealayout.setVisibility(View.GONE);
                            mholder.statustext.setVisibility(View.VISIBLE);
                            mholder.statustext.setText("已同意");
                        }else{
                            mholder.greeLinealayout.setVisibility(View.GONE);
                            mholder.statustext.setVisibility(View.VISIBLE);
                            mholder.statustext.setText("已拒绝");
                        }
                    }

                    String headPhoto = commentInfo.getHeadPhoto();
                    GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(requestManager,headPhoto,mholder.heandimg,R.mipmap.page_bkimage);
                    // Content is the full name followed by the industry text. When both are empty,
                    // the content text is left unchanged.
                    StringBuffer buffer = new StringBuffer();
                        if (!TextUtils.isEmpty(commentInfo.getFullName())) {
                            buffer.append(commentInfo.getFullName());
                        }
                        if (!TextUtils.isEmpty(commentInfo.getIndurstryText())) {
                            buffer.append(commentInfo.getIndurstryText());
                        }
                        if (!TextUtils.isEmpty(buffer.toString().trim())){
                            mholder.content.setText(buffer.toString());
                        }

                }
                break;
            case VIEW_TYPE_FRIENDS:

                if(commentInfo != null){
                    int state = commentInfo.getStatus();
                    mholder.title.setText("您的好友："+commentInfo.getUserName());
                    mholder.content.setText("邀请您成为圈子大咖");
                    // Status 1 shows the agree/decline buttons, 2 shows agreed, and any other code
                    // shows declined.
                    if(state == 1){
                        mholder.greeLinealayout.setVisibility(View.VISIBLE);
                        mholder.statustext.setVisibility(View.GONE);
                    }else if(state == 2){
                        mholder.greeLinealayout.setVisibility(View.GONE);
                        mholder.statustext.setVisibility(View.VISIBLE);
                        mholder.statustext.setText("已同意");
                    }else{
                        mholder.greeLinealayout.setVisibility(View.GONE);
                        mholder.statustext.setVisibility(View.VISIBLE);
                        mholder.statustext.setText("已拒绝");
                    }

                    String headPhoto = commentInfo.getHeadPhoto();
                    GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(requestManager,headPhoto,mholder.heandimg,R.mipmap.page_bkimage);

                }
                break;
            case VIEW_TYPE_CIRCLENOTIC:
                if(commentInfo != null){
                    int state = commentInfo.getStatus();
                    mholder.title.setText(commentInfo.getCircleName());
                    mholder.content.setText("费用已到期");
                    // For fee expiry the codes differ: 0 shows the action buttons, 1 shows
                    // renewed, and anything else shows quit.
                    if(state == 0){
                        mholder.greeLinealayout.setVisibility(View.VISIBLE);
                        mholder.statustext.setVisibility(View.GONE);
                    }else if(state == 1){
                        mholder.greeLinealayout.setVisibility(View.GONE);
                        mholder.statustext.setVisibility(View.VISIBLE);
                        mholder.statustext.setText("已续费");
                    }else{
                        mholder.greeLinealayout.setVisibility(View.GONE);
                        mholder.statustext.setVisibility(View.VISIBLE);
                        mholder.statustext.setText("已退出");
                    }

                    String iconUrl = commentInfo.getHeadPhoto();
                    GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(requestManager,iconUrl,mholder.heandimg,R.mipmap.page_bkimage);

                }
                break;
            case  VIEW_TYPE_QUESTIONS:
                if(commentInfo != null){
                    int state = commentInfo.getStatus();
                    mholder.title.setText(commentInfo.getUserName());
                    mholder.circlename.setText(commentInfo.getCircleName());
                    // Question text (type 1) and answer text (type 2) each keep their own fold
                    // state on the entity.
                    expandFold(commentInfo.getqState(),mholder.content, mholder.tvz1,commentInfo,1);
                    expandFold(commentInfo.getaState(), mholder.quesion_content, mholder.tvz2,commentInfo,2);
                    mholder.questionstime.setText(Utils.showTime2(commentInfo.getCreateDate(), ""));
                    // The answer block shows only when there is answer text. The text is set here,
                    // after expandFold, so an unmeasured answer is measured with this text at the
                    // next draw.
                    if (!TextUtils.isEmpty(commentInfo.getAnswerContent())){
                        mholder.lAnswer.setVisibility(View.VISIBLE);
                        mholder.quesion_content.setText(commentInfo.getAnswerContent());
                    }else {
                        mholder.lAnswer.setVisibility(View.GONE);
                    }

                    // Status 0 (awaiting an answer) shows the buttons, 2 shows answered, and any
                    // other code shows ignored.
                    if (state == 0) {
                        mholder.greeLinealayout.setVisibility(View.VISIBLE);
                        mholder.statustext.setVisibility(View.GONE);
                        //去回答
                    }else if(state == 2){
                        mholder.greeLinealayout.setVisibility(View.GONE);
                        mholder.statustext.setVisibility(View.VISIBLE);
                        mholder.statustext.setText("已回答");
                    }else {
                        mholder.greeLinealayout.setVisibility(View.GONE);
                        mholder.statustext.setVisibility(View.VISIBLE);
                        mholder.statustext.setText("已忽略");
                    }
                    String headPhoto = commentInfo.getHeadPhoto();
                    GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(requestManager,headPhoto,mholder.heandimg,R.mipmap.page_bkimage);

                    // Listeners are set again on every bind, so a recycled row's toggles act on
                    // the current entity. The fold state is read when the toggle is tapped, not
                    // when the row is bound.
                    mholder.tvz1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            click(commentInfo.getqState(),mholder.content, mholder.tvz1,commentInfo,1);
                        }
                    });
                    mholder.tvz2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click(commentInfo.getaState(), mholder.quesion_content, mholder.tvz2,commentInfo,2);
                        }
                    });
                    mholder.circlename.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.click(v,commentInfo,0);
                        }
                    });
                    break;
                }

        }
        // These handlers are attached for every type. When commentInfo is null, it is passed to
        // the callback as null.
        mholder.heandimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.click(v,commentInfo,0);
            }
        });
        mholder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.click(v,commentInfo,0);
            }
        });
        // The buttons report only the row position, not the entity.
        mholder.surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIDialog.sureButton(position);
            }
        });
        mholder.canclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIDialog.cancelButton(position);
            }
        });


    }

    /**
     * Flips a fold between collapsed and expanded. Collapsed lifts the line limit and shows the
     * collapse label; expanded restores MAX_LINE_COUNT and the expand label. The new state goes to
     * qState when type is 1 and to aState otherwise. UNKNOW and NOT_OVERFLOW match no case, so a
     * toggle tapped in those states does nothing.
     */
    private void click(int state, TextView title, TextView more, Entity_MsgEntity entity,int type) {
        switch (state) {
            case STATE_COLLAPSED:
                title.setMaxLines(Integer.MAX_VALUE);
                more.setText("收起");
                more.setCompoundDrawablesRelativeWithIntrinsicBounds( null, null, all, null);
                if (type == 1) {
                    entity.setqState(STATE_EXPANDED);
                }else {
                    entity.setaState(STATE_EXPANDED);
                }
                break;
            case STATE_EXPANDED:
                title.setMaxLines(MAX_LINE_COUNT);
                more.setText("展开");
                more.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, down, null);
                if (type == 1) {
                    entity.setqState(STATE_COLLAPSED);
                }else {
                    entity.setaState(STATE_COLLAPSED);
                }
                break;
        }
    }

 /**
  * Applies a stored fold state to a text view and its toggle. Only question text (type 1) is set
  * here; for the answer (type 2) the caller sets the text.
  */
 private   void expandFold(int state, TextView title, TextView more, Entity_MsgEntity question,int type) {
        switch (state) {
            case STATE_UNKNOW:
                // For unmeasured text, a listener runs just before the next draw and counts the
                // lines. If the text is longer than MAX_LINE_COUNT, it folds to that limit, the
                // toggle shows and COLLAPSED is stored; otherwise NOT_OVERFLOW is stored. Later
                // binds then restore the state without measuring. Example: a five-line question
                // becomes two lines, the toggle shows and qState is 2.
                title.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // Removed first so the measurement runs only once per bind.
                                title.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                if (title.getLineCount() > MAX_LINE_COUNT) {
                                    title.setMaxLines(MAX_LINE_COUNT);
                                    more.setVisibility(View.VISIBLE);
                                    if (type == 1) {
                                        question.setqState(STATE_COLLAPSED);
                                    }else {
                                        question.setaState(STATE_COLLAPSED);
                                    }
                                } else {
                                    more.setVisibility(View.GONE);
                                    if (type == 1) {
                                        question.setqState(STATE_NOT_OVERFLOW);
                                    }else {
                                        question.setaState(STATE_NOT_OVERFLOW);
                                    }
                                }

                                // Returning true lets this frame draw with the folded line count
                                // already applied.
                                return true;
                            }
                        });
                // The line limit is lifted before measuring, so getLineCount reports the full text
                // and not a limit left over from a recycled row.
                title.setMaxLines(Integer.MAX_VALUE);
                if (type == 1) {
                    title.setText(question.getQuestionContent());
                }
                break;
            // States that were already measured are restored directly, with no pre-draw pass.
            case STATE_NOT_OVERFLOW:
                more.setVisibility(View.GONE);
                if (type == 1) {
                    title.setText(question.getQuestionContent());
                }
                break;
            case STATE_COLLAPSED:
                title.setMaxLines(MAX_LINE_COUNT);
                more.setVisibility(View.VISIBLE);
                more.setText("展开");
                more.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, down, null);
                if (type == 1) {
                    title.setText(question.getQuestionContent());
                }
                break;
            case STATE_EXPANDED:
                title.setMaxLines(Integer.MAX_VALUE);
                more.setVisibility(View.VISIBLE);
                more.setText("收起");
                more.setCompoundDrawablesRelativeWithIntrinsicBounds( null, null, all, null);
                if (type == 1) {
                    title.setText(question.getQuestionContent());
                }
                break;
        }
    }
}
