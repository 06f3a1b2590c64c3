/*
 * Lists the current user's questions, fetched ten per page from the selectMyQuestion endpoint,
 * with pull-to-refresh and load-more. Gestures post refersh or loads messages to the handler;
 * onMessage resets page to 1 or increments it, then calls RequestNet. The response arrives in
 * getData, which hides the loading view, stops both indicators, and passes parsed rows to setData
 * or shows an error. list and the adapter are kept in step: page 1 clears both and every page
 * appends to both. Row buttons call back into click, which shares a question, likes its answer and
 * then reloads from page 1, or opens a profile.
 */
package com.elrevio.coin.better.ui.four;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.QuestionAdapter;
import com.elrevio.coin.better.entity.BaseQuestionEntity;
import com.elrevio.coin.circlev4.View.TopicQuestionPraiseView;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.circlev4.entity.CircleQustionEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_Question extends BaseActivity implements ICommonClickCallBack<CircleQustionEntity> {

    @Override
    protected int addChildView() {
        return R.layout.better_ui_blacklist;
    }

    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ListView listview;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;


    /**
     * Holds the same rows as the adapter; setData clears and appends to both together.
     */
    private List<CircleQustionEntity> list = new ArrayList<>();
    /**
     * page is 1-based; it selects which block of ten rows RequestNet asks for.
     */
    int page = 1;
    /**
     * Size of the last non-empty page, compared with the page size of 10 in setData; an empty
     * response leaves it unchanged.
     */
    int listsize;
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Falls back to 0 when no user_id is stored; uid is sent with every request and used in
        // share links.
        uid = PreferencesUtil.getInt("user_id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("我的提问");
        // Stays visible until the first getData call hides it, whatever the status.
        commentLoadingview.setVisibility(View.VISIBLE);
        adapter = new QuestionAdapter(this, R.layout.item_question_noanswer, list);
        adapter.setCallBack(this);
        listview.setAdapter(adapter);


        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                handler.sendEmptyMessage(loads);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the finished state that setData sets, so load-more works again after a
                // refresh.
                refreshlayout.resetNoMoreData();
                handler.sendEmptyMessage(refersh);
            }
        });

        setVisibleNodata(false);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The first request goes out with page still at 1.
        RequestNet();
    }

    @Override
    public void onMessage(Message msg) {
        // Example: after a refresh page is 1; two load-mores then make it 3, and the request asks
        // for rows 21 to 30.
        switch (msg.what) {
            case refersh:
                page = 1;
                RequestNet();
                break;
            case loads:
                page++;
                RequestNet();
                break;
        }
    }

    /**
     * Both indicators are stopped because getData does not know which gesture started the request.
     */
    public void stopPull() {
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }

    public void onViewClicked() {
        finish();
    }

    private void RequestNet() {
        // The 10 passed here is the page size, and setData checks the returned count against that
        // same number.
        HashMap paramenter = MapUtils.getUseBlackList(uid, 10, page);
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "UserInfo/selectMyQuestion_3_2_0_V1_1"), paramenter, 1, false);
    }

    private QuestionAdapter adapter;

    @Override
    public void getData(String result, int status, int requestCode) {
        // Done before the status check so the loading view and indicators go away on failures too.
        commentLoadingview.setVisibility(View.GONE);
        stopPull();
        // -1 and -2 are the failure statuses handled; any other status other than 0 only hides the
        // indicators.
        switch (status) {
            case -1:
                netError("服务器请求超时");
                break;
            case -2:
                netError("网络连接异常");
                break;
            case 0:
                // A null entity or a null result list is treated the same as a connection error.
                BaseQuestionEntity entity = ParseJson.getPerson(BaseQuestionEntity.class, result);
                if (entity != null && entity.getResult() != null) {
                    setData(entity.getResult());
                } else
                    netError("网络连接异常");
                break;
        }

    }

    private void setData(List<CircleQustionEntity> result) {
        // Page 1 replaces the rows shown; any later page appends to them.
        if (page == 1) {
            list.clear();
            adapter.clear();
        }
        // Example: a page of 10 rows sets listsize to 10 and load-more stays open; a page of 4
        // sets it to 4, which is below 10, so load-more is closed.
        if (result != null && result.size() > 0) {
            list.addAll(result);
            adapter.addAll(result);
            listsize = result.size();
            setVisibleNodata(false);
        } else {
            // An empty page closes load-more; only on page 1 does it also show the no-data view,
            // so rows from earlier pages stay on screen.
            refreslayout.setLoadmoreFinished(true);
            if (page == 1)
                setVisibleNodata(true);
        }
        if (listsize < 10) {
            refreslayout.setLoadmoreFinished(true);
        }
    }

    /**
     * On page 1 no rows are worth keeping, so the no-data view replaces the list; on later pages
     * the rows stay and only a toast appears.
     */
    private void netError(String text) {
        if (page == 1) {
            setVisibleNodata(true);
        } else
            ToastUtils.show(text);
    }

    /**
     * 设置无数据显示的布局
     */
    private void setVisibleNodata(boolean flag) {
        // The button text is set on every call, whether the view is being shown or hidden.
        commentNodataButton.setText("暂无数据");
        if (flag)
            commentNodataLinear.setVisibility(View.VISIBLE);
        else
            commentNodataLinear.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void click(View v, CircleQustionEntity entity, int flag) {
        // Dispatches on the id of the child view tapped inside the row, not the row itself.
        switch (v.getId()) {
            case R.id.forward:
                Bundle bundle = new Bundle();
                SharedUtils intenct = SharedUtils.getIntenct(this);
                // Share type 5 is also the type passed into the BaseSharedEntity below, so the two
                // stay in agreement.
                intenct.setSharedType(5);
                intenct.setIsShowPicture(false);        //是否显示图片
                SharedUtils.setIsshowmyfriends(true);
                bundle.clear();
                // The question must have a non-null answer here, since getAnswerss() is
                // dereferenced without a check; the fabulous case relies on the same thing.
                bundle.putSerializable("sharedEntity", new BaseSharedEntity(entity.getId(),
                        entity.getId(), 5, entity.getQuestionHead(), "懂行问答|"+entity.getQuestionContent(),
                        entity.getQuestionHead(), entity.getAnswerss().getAnswerName()+"回答了这个问题"));
                intenct.setBundle(bundle);
                String conents = entity.getAnswerss().getAnswerName() + "回答了这个问题";
                String title= "懂行问答" + "|" + entity.getQuestionContent();

                // The share link is NET_QUESTION_DETAILS_V3 followed by uid, then "&qid=" and the
                // question id.
                intenct.openShared(NetAdress.NET_QUESTION_DETAILS_V3 + uid + "&qid=" + entity.getId(), conents, title, entity.getQuestionHead());
                break;
            case R.id.fabulous:
                // Passes the answer's id, not the question's, together with the question's current
                // praise flag.
                new TopicQuestionPraiseView().topicPraise(Activity_Question.this, entity.getAnswerss().getId(), entity.getIsPraise(), new TopicQuestionPraiseView.TopicCollectionListener() {
                    @Override
                    public void collectionSuccess() {
                        // A successful like reloads the list from page 1, replacing the rows shown.
                        refreslayout.resetNoMoreData();
                        page = 1;
                        RequestNet();
                    }

                    @Override
                    public void priseFail() {

                    }
                });
                break;
            case R.id.tv_name:
                Intent inten = new Intent();
                inten.setClass(this, Activity_Personal.class);
                inten.putExtra("uid", entity.getId());
                startActivity(inten);
                break;
        }
    }
}
