/*
 * Lists incoming friend requests page by page and lets the user accept or decline each one. init
 * sets a VRefresh around the ListView, and its pull and load gestures post refersh and loads to
 * the handler. onMessage then resets or advances page and calls getFriendInvication. The reply
 * returns as returnDatas and JsonPerson routes it by request code: code 1 carries a page, merged
 * by setData into the list the adapter shows, and code 2 answers reply_request, which sureButton
 * and cancelButton start with status 2 or 3. After an accept, setFriendData updates the row and
 * sends a greeting chat message through EMClient.
 */
package com.elrevio.coin.better.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.Adapter_Notices;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BaseEntity_MsgEntity;
import com.elrevio.coin.better.entity.Entity_MsgEntity;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.MyEdittext;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_Notice extends BaseActivity implements ICommonClickCallBack<Entity_MsgEntity> {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    LinearLayout commentNodataLinear;
    ListView listview;
    VRefresh swiperefreshlayou;
    RelativeLayout commentLoadingview;


    @Override
    protected int addChildView() {
        return R.layout.activity_notices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The user's own avatar and nickname, read once here and later used in the greeting
        // message's text and attributes.
        userLogo=PreferencesUtil.getPreference("user_head");
        userName=PreferencesUtil.getPreference("user_nickname");
        commentFreamentBack.setVisibility(View.VISIBLE);
        intent=getIntent();
        if (intent!=null){
            // The header text comes from the extra keyed "titile". If that extra is absent,
            // getStringExtra returns null and replaces the "" default.
            title=intent.getStringExtra("titile");
        }
        commentLoadingview.setVisibility(View.VISIBLE);
        commentNodataLinear.setVisibility(View.GONE);
        commentFreamentText.setText(title);
        swiperefreshlayou.setColorSchemeResources(R.color.main_color);
        swiperefreshlayou.setSize(SwipeRefreshLayout.DEFAULT);
        swiperefreshlayou.setView(this, listview);
        swiperefreshlayou.setMoreData(true);
        swiperefreshlayou.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { //刷新
            @Override
            public void onRefresh() {
                // The gestures only post messages, and the paging work happens in onMessage.
                handler.sendEmptyMessage(refersh);
            }
        });
        swiperefreshlayou.setOnLoadListener(new VRefresh.OnLoadListener() { //加载
            @Override
            public void onLoadMore() {
                handler.sendEmptyMessage(loads);
            }
        });
        // The adapter is given the same list object, so setData's changes show once
        // notifyDataSetChanged runs. This activity is also passed as the listener that receives
        // the sure and cancel taps.
        adapter_notices=new Adapter_Notices(this,list,Adapter_Notices.VIEW_TYPE_WAIT,this);
        adapter_notices.setListener(this);
        listview.setAdapter(adapter_notices);
        getFriendInvication();
    }

    /**
     * Never changed in this class, so the check in sureButton and cancelButton always passes.
     */
    private int viewType=0;//viewType表示从哪个控件过来的，用于网络请求的分辨
    private int page=1;
    private MyEdittext commentContentText;//评论输入框
    Adapter_Notices adapter_notices;
    private PopupWindow commentWin;
    /**
     * The row whose reply is pending. sureButton or cancelButton sets it and setFriendData reads
     * it, so the update goes to whichever row was tapped last.
     */
    private Entity_MsgEntity commentInfo;
    /**
     * The last status sent to the server, 2 to accept or 3 to decline; setFriendData copies it
     * onto commentInfo when the server succeeds.
     */
    private int status;//状态
    private String title="";
    private Intent intent;
    private int listSize;

    private List<Entity_MsgEntity> list=new ArrayList<Entity_MsgEntity>() ;


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Message 111 triggers getSize, which reloads the cached contact names.
            case 111:
                //刷新
                getSize();
                break;
            case refersh:
                //刷新
                page=1;
                getFriendInvication();
                break;
            case loads:
                //加载
                page++;
                getFriendInvication();
                break;
            case returnDatas:
                commentLoadingview.setVisibility(View.GONE);
                int requestCode = msg.arg1;
                int code = msg.arg2;
                String json = (String) msg.obj;
                // arg1 carries the request code given when the request was sent: 1 for the list, 2
                // for the friend reply.
                JsonPerson(code,requestCode, json);
                break;
        }
    }
    private String userLogo;
    private String userName;
    /**
     * 获取好友请求列表
     */
    public void getFriendInvication(){
        HashMap<String,String> map =new HashMap<String,String>();
        map.put("uid",String.valueOf(uid));
        // Asks for 20 rows per page, while setData treats fewer than 10 returned rows as the last
        // page.
        map.put(FieldUtils.PAGE_CONTANS,String.valueOf(page));
        map.put(FieldUtils.PAGESIZE_CONTANS,String.valueOf(20));
        sendRequest("MsgInfo/friendInvication",map,1,false);
    }
    private  void JsonPerson( int code,int requestCode,String json) {
        // A reply that arrives while isDestory is set is dropped entirely.
        if (!isDestory) {
            commentLoadingview.setVisibility(View.GONE);
            if (code == 0) {
                if (requestCode == 1) {
                    // A parse failure keeps the current list; the pull indicator stops and the empty state is refreshed.
                    BaseEntity_MsgEntity commentTalkInfoBasebean = ParseJson.getPerson(BaseEntity_MsgEntity.class, json);
                    if (commentTalkInfoBasebean != null) {
                        List<Entity_MsgEntity> commentTalkInfos = commentTalkInfoBasebean.getResult();
                        setData(commentTalkInfos);
                    } else {
                        failLoad();
                    }
                    setNodataLayoutVisable(list.size());
                } else if(requestCode==2){
                    setFriendData(json);
                }
            } else if (requestCode == 1) {
                failLoad();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comment_freament_back) {
            //返回
            finish();
        }
    }

    @Override
    public void sureButton(int position) {
        // The entity's id is sent as userId. Example: sure on a row with id 57 calls
        // reply_request(57, 2).
        commentInfo = list.get(position);
        int userId = commentInfo.getId();
        if (viewType == 0) {
            status = 2;
            reply_request(userId, status);
        }
    }

    @Override
    public void cancelButton(int position) {
        commentInfo = list.get(position);
        int userId = commentInfo.getId();
        if (viewType == 0) {
            status = 3;
            reply_request(userId, status);
        }

    }

    /**
     * 处理好友请求
     */
    public void reply_request(int userId, int status) {
        netDialogUtils.showNetDalog();
        String url= NetAdress.getPublicUrl("https://api.example/", "MsgInfo/updateFriends_v1_0");
        // MapUtils.AgreePy builds the body. Request code 2 routes the reply through JsonPerson to
        // setFriendData.
        sendHttpRequest.sendPostForString(url, MapUtils.AgreePy(userId,status),2,true);

    }


    public void setFriendData(String json) {
        // A null parse does nothing. A nonzero code shows the server's message in a toast and
        // leaves the row unchanged.
        BaseEntity resource = ParseJson.getPerson(BaseEntity.class, json);
        if (resource != null) {
            if (resource.getCode() == 0) {
                commentInfo.setStatus(status);
                adapter_notices.notifyDataSetChanged();
                if (status == 2) {
                    // Only an accept sends a greeting, and it is addressed to the requester's chat
                    // name, easeName.
                    sendMessageByUid(commentInfo.getEaseName(),commentInfo.getFromId(),commentInfo.getUserName(),commentInfo.getHeadPhoto());

                }
            }else {
                ToastUtils.show(resource.getMessage());
            }
        }
    }


    public void getSize(){
        // getAllContactsFromServer is a synchronous server call, so it runs on its own thread. The
        // cache is cleared first, so after a HyphenateException it stays empty until the next
        // call.
        new Thread(new Runnable() { public void run() {
            AppCache.getUsernames().clear();
            try {
                List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                AppCache.getUsernames().addAll(usernames);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } }).start();

    }


    public void setData(List<Entity_MsgEntity> data){
        // Page 1 replaces the list, and later pages are appended to it.
        if (page == 1) {
            list.clear();
        }
        // A null or empty page leaves setMoreData unchanged. Example: a page of 7 rows sets
        // setMoreData(false), and a page of 20 sets it true.
        if (data != null && data.size() > 0) {
            listSize = data.size();
            this.list.addAll(data);
            if (listSize < 10) {//当数据不满足一页时
                swiperefreshlayou.setMoreData(false);
            } else {
                swiperefreshlayou.setMoreData(true);
            }
        }
        stopPull();
        setNodataLayoutVisable(list.size());
    }

    /**
     * 停止上拉加载视图
     */
    public void stopPull() {
        swiperefreshlayou.setLoading(false);
        swiperefreshlayou.setRefreshing(false);
    }

    /**
     * Undoes the page++ from loads so the next load asks for the same page again; page never goes
     * below 1.
     */
    private void failLoad() {
        stopPull();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Also calls notifyDataSetChanged, and that call is how each list change reaches the ListView.
     */
    public void setNodataLayoutVisable(int size){
        if (size==0){
            commentNodataLinear.setVisibility(View.VISIBLE);
        }else {
            commentNodataLinear.setVisibility(View.GONE);
        }
        adapter_notices.notifyDataSetChanged();
    }

    @Override
    public void click(View v, Entity_MsgEntity data, int whichData) {
        Intent intent;
        // The circle name opens circle details with data.getId(), while both the avatar and the
        // name open the sender's profile with getFromId().
        switch (v.getId()) {
            case R.id.circlename://圈名
                IntentUtils.startCircleDetailsActivity(this,data.getId());
                break;
            case R.id.imgHead://头像
                intent=new Intent();
                intent.setClass(this, Activity_Personal.class);
                intent.putExtra("uid",data.getFromId());
                startActivity(intent);
                break;
            case R.id.title://姓名
                intent=new Intent();
                intent.setClass(this, Activity_Personal.class);
                intent.putExtra("uid",data.getFromId());
                startActivity(intent);
                break;
        }
    }


    public void sendMessageByUid(final String easeName,final int fromId,final String otherUserName,final String headPhoto) {
        // The text includes the user's own nickname. The other-user attributes are added only when
        // their value is non-empty or nonzero, so the receiver has to cope with any of them being
        // missing.
        EMMessage message = EMMessage.createTxtSendMessage("您好，我是" + userName + "，通过了您的好友请求",easeName);
        //增加自己特定的属性
        //需要设置：当前用户头像，用户名，用户id,以及被添加人的用户名
        message.setAttribute("userLogo", userLogo);
        message.setAttribute("userName", userName);
        message.setAttribute("userId", uid);
        message.setAttribute("isGroupManager", 0);
        if (!TextUtils.isEmpty(otherUserName)) {
            message.setAttribute("otherName", otherUserName);
        }
        if (!TextUtils.isEmpty(headPhoto)) {
            message.setAttribute("otherLogo", headPhoto);
        }
        if (fromId != 0) {
            message.setAttribute("otherId", fromId);
        }
        // All three callbacks are empty, so neither success nor failure of the send changes
        // anything here.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        // sendMessage is asynchronous, so this method returns before the message is delivered.
        EMClient.getInstance().chatManager().sendMessage(message);
    }


}
