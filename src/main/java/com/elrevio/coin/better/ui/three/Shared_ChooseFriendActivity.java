/*
 * Lets the user pick up to nine friends or groups to share one item with, then sends that item as
 * chat messages and reports the share to the server. onCreate reads the user id, the sharedtype
 * extra and the serialized sharedEntity. init requests the friend list, whose reply arrives in
 * getData with key 1 and fills both the full list and the filtered list that the adapter shows.
 * Row taps come back through click, which toggles entries in checkList. The confirm button then
 * sends one chat message per checked entry and posts a single share request with key 2. Its reply
 * triggers handler message 3, which toasts, optionally broadcasts and finishes.
 */
package com.elrevio.coin.better.ui.three;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.Shared_ChooseFriendAdapter;
import com.elrevio.coin.better.entity.BaseFriendAndCircleEntity;
import com.elrevio.coin.better.entity.Entity_FriendAndCircle;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICallBack;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.CharacterParser;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.DrawableCenterEditText;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友分享
 */

public class Shared_ChooseFriendActivity extends BaseActivity implements IDialog,ICallBack{

    /**
     * Assigned by the generated view binder during ButterKnife.bind in onCreate. These fields are
     * null before that call.
     */
    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    RelativeLayout commentLoadingview;
    ListView listview;
    VRefresh swiperefreshlayou;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    LinearLayout publiclayout;
    DrawableCenterEditText etSearchMember;
    LinearLayout searchlinearlayout;

    private Bundle bundle;
    private Intent intent;
    /**
     * Current user's id from preferences, or 0 when none is stored. It is sent with both requests
     * and added to every chat message.
     */
    private int uid;
    private CharacterParser characterParser; // 简体中文转拼音操作类

    private Shared_ChooseFriendAdapter adapter;
    /**
     * Page number for the list request. setListData replaces both lists when it is 1 and appends
     * to them otherwise.
     */
    private int page=1;
    /**
     * Rows the adapter displays, chosen from list by filterData. The adapter holds this same
     * instance, so it is cleared and refilled in place rather than reassigned.
     */
    private List<Entity_FriendAndCircle> filterDateList=new ArrayList<>();
    private  int type;
    private String url;
    private BaseSharedEntity sharedEntity;//用来分享的实体类
    private  int sharedType;
    private Entity_FriendAndCircle userInfoEntity;
    private String userLogo;
    private String userName;
    /**
     * Entries the user has ticked, at most nine. They are the same objects shown in the list, and
     * click keeps each entry's check flag in step with its membership here.
     */
    private List<Entity_FriendAndCircle> checkList=new ArrayList<>();
    /**
     * Full unfiltered result of the list requests, the source that filterData picks from.
     */
    private List<Entity_FriendAndCircle> list=new ArrayList<>();

    @Override
    protected int addChildView() {
        return R.layout.shared_choosemyfriend;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        uid= PreferencesUtil.getInt("user_id",0);
        characterParser = CharacterParser.getInstance();
       intent=getIntent();
        type=intent.getIntExtra("sharedtype",0);
        // Maps the caller's sharedtype to the type code sent to the server. For example, 0 gives 8
        // and 5 gives 2, while a value with no branch, such as 3, leaves sharedType at 0. The raw
        // type is kept as well, because sendMessageAlltouser chooses the message layout from it.
        if(type==0){//活动
            sharedType=8;
        }else if(type==1) {//知识
            sharedType=7;
        }else if(type==2){
            sharedType=6;
        }else if(type==4){
            sharedType=3;
        }else if(type==5){
            sharedType=2;
        }

        // sharedEntity is the item being shared. It supplies the mid parameter and the message
        // attributes.
        bundle=intent.getExtras();
        if(bundle!=null){
            sharedEntity= (BaseSharedEntity) bundle.getSerializable("sharedEntity");
        }


        userLogo=PreferencesUtil.getPreference("user_head");
        userName=PreferencesUtil.getPreference("user_nickname");

    }

    /**
     * Runs after the layout is bound. It sets up the title bar with a confirm button, hides the
     * empty-state view, attaches the adapter and starts the first list load with the loading
     * overlay shown.
     */
    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("我的好友");
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setText(getResources().getString(R.string.sure));
        commentFreamentRight.setTextColor(getResources().getColor(R.color.main_color));

        swiperefreshlayou.setVisibility(View.VISIBLE);
        swiperefreshlayou.setMoreData(false);
        swiperefreshlayou.setColorSchemeResources(R.color.main_color);
        swiperefreshlayou.setSize(1);
        swiperefreshlayou.setView(Shared_ChooseFriendActivity.this,listview);
        swiperefreshlayou.setMoreData(false);

        commentNodataLinear.setVisibility(View.GONE);
        commentNodataImageview.setImageResource(R.mipmap.default_bg_nocontent);
        commentNodataButton.setText("刷新");
        commentNodataButton.setVisibility(View.GONE);

        // Pull-to-refresh posts the refersh message, which onMessage turns into a reload of page 1
        // without the loading overlay.
        swiperefreshlayou.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              handler.sendEmptyMessage(refersh);
            }
        });

        swiperefreshlayou.setOnLoadListener(new VRefresh.OnLoadListener() {
            @Override
            public void onLoadMore() {

                handler.sendEmptyMessage(loads);

            }
        });

        // The adapter receives filterDateList itself and reports row taps back to click through
        // the ICallBack set here.
        adapter = new Shared_ChooseFriendAdapter(Shared_ChooseFriendActivity.this,filterDateList);
        adapter.setCallBack(this);
        listview.setAdapter(adapter);

        url="circle/friendOrCircleList_v1_0";//查询获取好友或圈子列表
        getMyFriends(url,true);

        setListeners();//输入文字设置

    }

    /**
     * 输入文字设置
     */
    private void setListeners() {
        // Each change of the search text re-filters the visible rows.
        etSearchMember.setInputListener(new DrawableCenterEditText.oninputListener() {
            @Override
            public void inputcontent(String substring) {
                filterData(substring);
            }

        });
        //隐藏键盘
        etSearchMember.setHint("搜索");
        etSearchMember.setOnSearchClickListener(new DrawableCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                Utils.closeKeyboard(Shared_ChooseFriendActivity.this);
            }
        });
        etSearchMember.setOnClearEditText(new DrawableCenterEditText.OnClearEditText() {
            @Override
            public void clear() {
                etSearchMember.getText().clear();
                Utils.closeKeyboard(Shared_ChooseFriendActivity.this);
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // An empty query restores every entry from list. Otherwise an entry stays when its name
        // contains the query anywhere, or when its pinyin from characterParser starts with the
        // query. For example, the query "nn" keeps a friend named "Anna", because indexOf returns
        // 1.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            filterDateList.addAll(list);
        } else {
            filterDateList.clear();

            for (Entity_FriendAndCircle sortModel : list) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The adapter is notified after either branch, so the ListView redraws from the new
        // contents of filterDateList.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void cancelButton(int order) {

    }

    @Override
    public void sureButton(int order) {

    }

    /**
     * Receives replies to both requests, told apart by key: 1 is the friend list from getMyFriends
     * and 2 is the share report from sendMessageAll. A tag of -1 is treated as a failed request,
     * and 0 as a reply to parse.
     */
    @Override
    public void getData(String response, int tag,int key) {
        // The share reply is handled before the destroyed check. It closes the progress dialog and
        // posts message 3, whose handler shows success and finishes.
        if(key==2){
            netDialogUtils.DismissNetDalog();
            handler.sendEmptyMessage(3);
            return;
        }
        // List replies that arrive after the activity is destroyed are dropped, so no views are
        // touched.
        if(isDestory){
            return;
        }
        LogUtils.i("inff", response+"===");

      // Any list reply ends the loading overlay. The empty state is shown again below only when
      // nothing is displayed.
      if(commentLoadingview!=null){
          commentLoadingview.setVisibility(View.GONE);
          swiperefreshlayou.setVisibility(View.VISIBLE);
          commentNodataLinear.setVisibility(View.GONE);
      }

        switch (tag){
            case -1:

                // On a failed load, rows already on screen are kept, and the empty state is shown
                // only when there are none.
                if(key==1){
                    if(filterDateList.size()==0){
                        commentNodataLinear.setVisibility(View.VISIBLE);
                        swiperefreshlayou.setVisibility(View.GONE);
                    }
                }

                break;
            case 0:
                if(key==1){
                    // A server code of 0 means success. The result is copied here before
                    // setListData, which copies it again.
                    BaseFriendAndCircleEntity baseFriendAndCircleEntity=ParseJson.getPerson(BaseFriendAndCircleEntity.class,response);
                    if(baseFriendAndCircleEntity.getCode()==0){
                        List<Entity_FriendAndCircle> list=new ArrayList<Entity_FriendAndCircle>();
                        list.addAll(baseFriendAndCircleEntity.getResult());
                        setListData(list);
                    }else{
                        ToastUtils.show("请求数据失败");
                        if(filterDateList.size()==0){
                            commentNodataLinear.setVisibility(View.VISIBLE);
                            swiperefreshlayou.setVisibility(View.GONE);
                        }
                    }
                }

                break;
        }
    }
    /**
     * On page 1 both lists are replaced, otherwise the new rows are appended. An empty result
     * shows the empty state only if nothing was already displayed. Both branches end with the
     * refresh and load-more indicators stopped.
     */
    private void setListData(List<Entity_FriendAndCircle> lists){
        List<Entity_FriendAndCircle> list=new ArrayList<>();
        list.addAll(lists);
        if(page==1){
            filterDateList.clear();
            this.list.clear();
        }
        if(list.size()>0){
            filterDateList.addAll(list);
            this.list.addAll(list);
        }else{
            if(filterDateList.size()==0){
                commentNodataLinear.setVisibility(View.VISIBLE);
                swiperefreshlayou.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
        stopPull();//在数据退出下拉和上拉
    }

    /*
     *查询获取好友或圈子列表
     */
    public void getMyFriends(String url,boolean isDialog){
        // A true isDialog hides the list and shows the full loading overlay, as for the first load
        // and the refresh button. Pull-to-refresh passes false, since the swipe indicator already
        // shows progress. The request is tagged 1, so getData parses it as the friend list.
        if(isDialog){
            swiperefreshlayou.setVisibility(View.GONE);
            commentNodataLinear.setVisibility(View.GONE);
            commentLoadingview.setVisibility(View.VISIBLE);
        }
        String httpUrl= NetAdress.getPublicUrl("https://api.example/",url);
        Map<String,String>maps= MapUtils.selectUidByFid(uid);
        sendHttpRequest.sendPostForString(httpUrl,maps,1,false);
    }
    /**
     * Called from setListData after a successful list reply, so both the refresh spinner and the
     * load-more footer stop.
     */
    public void stopPull(){
        swiperefreshlayou.setLoading(false);
        swiperefreshlayou.setRefreshing(false);
    }

    /**
     * Message 3 comes from getData once the share reply arrives. For sharedType 2 it first
     * broadcasts share_num with the item's id. It then finishes with RESULT_OK so the caller can
     * react.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
                case refersh:
                     page=1;
                      getMyFriends(url,false);
                    break;

                case 3:
                    ToastUtils.show("分享成功");
                    if(sharedType==2){
                        Intent intent=new Intent();
                        intent.putExtra("id",sharedEntity.getmId());
                        intent.setAction("share_num");
                        sendBroadcast(intent);
                    }
                    setResult(RESULT_OK);
                   finish();
                    break;
            }
        }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back://返回按钮
               finish();
                break;
            case R.id.comment_freament_right://确定
             // Confirm does nothing while no entry is checked.
             if(checkList.size()>0){

               StringBuffer fboBuf=new StringBuffer();
                 StringBuffer cboBuf=new StringBuffer();
                 // For each checked entry, the id goes into the group buffer when its type is 2
                 // and into the friend buffer otherwise. A chat message is then sent at once to
                 // the entry's groupId. userInfoEntity is assigned first because
                 // sendMessageAlltouser reads the recipient's name, logo and id from it.
                 for(int i=0;i<checkList.size();i++){
                     userInfoEntity=checkList.get(i);
                     int type=userInfoEntity.getType();//2--群
                     if(type==2){
                         cboBuf.append(userInfoEntity.getId()+",");
                     }else{
                         fboBuf.append(userInfoEntity.getId()+",");
                     }

                     sendMessageAlltouser(type,userInfoEntity.getGroupId());
                 }

                // Drops the trailing comma: friend ids 12 and 34 build "12,34," and become
                // "12,34". An empty buffer is left as is, so its parameter is omitted later.
                if(fboBuf.length()>0){
                    fboBuf=fboBuf.deleteCharAt(fboBuf.length()-1);
                }
                 if(cboBuf.length()>0){
                     cboBuf=cboBuf.deleteCharAt(cboBuf.length()-1);
                 }

                 // One server call reports all recipients after the chat messages have been handed
                 // to the client. The success toast depends on this call's reply, not on the chat
                 // send results.
                 sendMessageAll(cboBuf.toString(),fboBuf.toString());

             }
                break;
            // The refresh button on the empty state reloads page 1 with the loading overlay.
            case R.id.comment_nodata_button:
                page=1;
                getMyFriends(url,true);
                break;
            }
        }

    /**
     * 分享到环信后 告诉后台 分享
     */
    public void sendMessageAll(String cids,String fids){
        // Shows the progress dialog that getData closes on the key 2 reply. cids and fids are
        // added only when non-empty, so a share sent only to friends carries no cids key.
        netDialogUtils.showNetDalog();
        Map<String,String> paramsMap= new HashMap<String,String>();
        paramsMap.put("type", sharedType+"");
        paramsMap.put("uid", uid+"");
        paramsMap.put("mid", sharedEntity.getmId()+"");
        paramsMap.put("toApplication", "8");
        if(!TextUtils.isEmpty(cids)) {
            paramsMap.put("cids", cids);
        }
        if(!TextUtils.isEmpty(fids)){
            paramsMap.put("fids", fids);
        }

        String Url=NetAdress.getPublicUrl("https://api.example/","circle/shareCircleTopic_v1_0");
        sendHttpRequest.sendPostForString(Url,paramsMap,2,false);
    }

    /**
     * Builds one text chat message whose body and custom attributes depend on the raw sharedtype
     * held in the type field, not on chatType. Every branch reads its values from sharedEntity. In
     * the activity branch, the start time is reformatted from yyyy-MM-dd HH:mm:ss to MM-dd  HH:mm
     * before it is attached.
     */
    public void sendMessageAlltouser(int chatType,String toUser){
            EMMessage message=null;

            if(type==0){//活动
                message = EMMessage.createTxtSendMessage("活动消息", toUser);
                message.setAttribute("snedAction", true);

                message.setAttribute("ActionTitle", sharedEntity.getActionTitle());
                message.setAttribute("ActionAddress", sharedEntity.getActionAddress());
                message.setAttribute("ActionStartTime", Utils.dateToStr("MM-dd  HH:mm",Utils.strToDate("yyyy-MM-dd HH:mm:ss",sharedEntity.getActionStartTime())));
                message.setAttribute("ActionImg", sharedEntity.getImg());
                message.setAttribute("ActionId", sharedEntity.getmId());

            }else if(type==1) {//知识
                message = EMMessage.createTxtSendMessage("知识消息", toUser);
                message.setAttribute("music", true);
                message.setAttribute("mId", sharedEntity.getmId());
                message.setAttribute("musicImg", sharedEntity.getImg());
                message.setAttribute("timeTxt", sharedEntity.getTimeTxt());
                message.setAttribute("musicSize", sharedEntity.getMusicSize());
                message.setAttribute("musicId", sharedEntity.getMusicId());
                message.setAttribute("musicTitle", sharedEntity.getMusicTitle());

                message.setAttribute("musicUrl", sharedEntity.getMusicUrl());
                message.setAttribute("musicContent", sharedEntity.getContent());

            }else if(type==2) {//知识课程和知识活动
                message = EMMessage.createTxtSendMessage("知识消息", toUser);
                message.setAttribute("sharedmsgType",sharedEntity.getSharedmsgType());
                message.setAttribute("musicdetails", true);
                message.setAttribute("mId", sharedEntity.getmId());

                message.setAttribute("musicId", sharedEntity.getMusicId());
                message.setAttribute("caverImg", sharedEntity.getImg());
                message.setAttribute("title", sharedEntity.getTitle());
                message.setAttribute("bgImg", sharedEntity.getBgImg());
                message.setAttribute("content", sharedEntity.getContent());
            }else if(type==5){//话题
                message = EMMessage.createTxtSendMessage("圈层话题消息", toUser);
                message.setAttribute("topic", true);
                message.setAttribute("content", sharedEntity.getContent());
                message.setAttribute("title", sharedEntity.getTitle());
                message.setAttribute("id",sharedEntity.getmId());
            }else if(type==7){
                message = EMMessage.createTxtSendMessage(sharedEntity.getTitle(), toUser);
                message.setAttribute("sharebook", true);
                message.setAttribute("bookId", sharedEntity.getmId());
                message.setAttribute("bookSummary", sharedEntity.getContent());
                message.setAttribute("bookName", sharedEntity.getTitle());
                message.setAttribute("bookLogo", sharedEntity.getImg());

            }else if(type==6){//圈子分享
                    message = EMMessage.createTxtSendMessage(sharedEntity.getCircleName()+"", toUser);
                    message.setAttribute("circled", true);

                    message.setAttribute("circleId", sharedEntity.getCircleId());
                    message.setAttribute("content", sharedEntity.getContent());
                    message.setAttribute("circleName", sharedEntity.getCircleName());
                    message.setAttribute("circleLogo", sharedEntity.getCircleLogo());
                    message.setAttribute("pid", sharedEntity.getPid());
            }else if(type==11) {//百群直播
                    message = EMMessage.createTxtSendMessage("百群直播", toUser);
                    message.setAttribute("grouplive", true);
                    message.setAttribute("content", sharedEntity.getContent());
                    message.setAttribute("title", sharedEntity.getTitle());
                    message.setAttribute("id", sharedEntity.getmId());
                    message.setAttribute("groupLogo", sharedEntity.getImg());
            }else if(type==9){//焦点
                message = EMMessage.createTxtSendMessage("焦点消息", toUser);
                message.setAttribute("news", true);
                message.setAttribute("content", sharedEntity.getContent());
                message.setAttribute("title", sharedEntity.getTitle());
                message.setAttribute("id", sharedEntity.getmId());
            }else if(type==4){//简历分享
                message = EMMessage.createTxtSendMessage(sharedEntity.getPosition()+"", toUser);

                    message.setAttribute("em_is_big_expression", true);
                        message.setAttribute("ResumeId", sharedEntity.getmId());
                        message.setAttribute("content", sharedEntity.getContent());
                        message.setAttribute("company", sharedEntity.getCompany());
                        message.setAttribute("position", sharedEntity.getPosition());   //公司职位
            }else if(type==12){
                message = EMMessage.createTxtSendMessage("积分分享", toUser);
                message.setAttribute("news", true);
                message.setAttribute("content", ResourceUtils.getStringById(R.string.share_book_content));
                message.setAttribute("title", ResourceUtils.getStringById(R.string.share_book_title));
                message.setAttribute("id", sharedEntity.getmId());
            }

            // Sender details are added to each message whatever its type, alongside the
            // type-specific attributes above.
            message.setAttribute("userLogo", userLogo);//我的头像
            message.setAttribute("userName",userName);//我的名称
            message.setAttribute("userId",uid);
            message.setAttribute("isGroupManager",0);//这个用户是否是群管理
            // Recipient details come from userInfoEntity, which onClick sets to the entry being
            // sent to. Each detail is added only when present, and an id of 0 counts as absent.
            if(userInfoEntity!=null&&!TextUtils.isEmpty(userInfoEntity.getName())){
            message.setAttribute("otherName", userInfoEntity.getName());//对方名称
             }
            if(userInfoEntity!=null&&!TextUtils.isEmpty(userInfoEntity.getLogo())){
                message.setAttribute("otherLogo",userInfoEntity.getLogo());//对方头像
            }
            if(userInfoEntity!=null&&userInfoEntity.getId()!=0){
                message.setAttribute("otherId", userInfoEntity.getId());//对方id
            }

            // Type 2 entries are groups, matching the cids split in onClick. Other entries keep
            // the message's default chat type.
            if(chatType==2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }

            // Send outcomes are not acted on. The user only sees the result of the server reply to
            // sendMessageAll.
            message.setMessageStatusCallback(new EMCallBack(){
                @Override
                public void onSuccess() {
                }
                @Override
                public void onProgress(int progress, String status) {
                }
                @Override
                public void onError(int code, String error) {
                }
            });

            EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * Toggles the row at position in filterDateList, the list currently shown. Unchecking is
     * always allowed, but checking a tenth entry shows a dialog and changes nothing. The confirm
     * label shows the count, so three checked entries give 确定(3), and it falls back to the plain
     * sure string at zero.
     */
    @Override
    public void click(int position) {
        Entity_FriendAndCircle entityFriendAndCircle=filterDateList.get(position);
        if(entityFriendAndCircle.isCheck()){
            entityFriendAndCircle.setCheck(false);
            checkList.remove(entityFriendAndCircle);

        }else{
            if(checkList.size()>=9){
                DialogWindowUtils.showDialog(Shared_ChooseFriendActivity.this,"最多同时选择9位好友分享");
                return;
            }
            entityFriendAndCircle.setCheck(true);
            checkList.add(entityFriendAndCircle);
        }

        if(checkList.size()>0){
            commentFreamentRight.setText("确定("+checkList.size()+")");
        }else{
            commentFreamentRight.setText(getResources().getString(R.string.sure));
        }

        adapter.notifyDataSetChanged();
    }
}
