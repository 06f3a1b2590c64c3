/*
 * Shows a titled list of report reasons passed in by the caller, and opens the report content
 * screen for the reason the user taps. init reads the title, reason list, target entity and type
 * from the intent extras, puts a header above the list, fills the list through ReportAdapter and
 * then posts a request with no parameters and no dialog. getData takes the reply and hides the
 * loading view and the no-data view; the result text reaches the user only as a toast when the
 * request code is -1.
 */
package com.elrevio.coin.better.ui.circle;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.ReportAdapter;
import com.elrevio.coin.better.entity.ReportEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.ui.CacheActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_Behavior extends BaseActivity{
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    RelativeLayout commentLoadingview;
    ListView listView;
    private View headView;
    private ReportAdapter adapter;
    /**
     * Replaced in init by the list from the intent, so the empty list is only seen before init
     * runs; the adapter and the click handler both read the replaced list.
     */
    private List<ReportEntity> reports = new ArrayList<>();
    private ToPicEntity toPic;
    /**
     * Defaults to 1 when the extras carry no type, and is forwarded unchanged to the report
     * content screen.
     */
    private int type;
    private int uid;
    @Override

    protected int addChildView() {
        return R.layout.activity_report;
    }

    @Override
    protected void init() {
        CacheActivity.addActivity(this);
        commentFreamentBack.setVisibility(View.VISIBLE);
        // Reads the stored "user_id" preference, 0 when absent; nothing else in this class reads
        // uid.
        uid=PreferencesUtil.getInt("user_id",0);
        Bundle bundle = this.getIntent().getExtras();
        String title = bundle.getString("title");
        reports = (List<ReportEntity>) bundle.getSerializable("reports");
        toPic = (ToPicEntity) bundle.getSerializable("toPic");
        type = bundle.getInt("type", 1);
        commentFreamentText.setText(title);
        commentLoadingview.setVisibility(View.VISIBLE);
        headView = LayoutInflater.from(this).inflate(R.layout.head_report, null);
        // Added with isSelectable false so the header takes position 0 but cannot be clicked, and
        // before setAdapter so the list wraps the adapter with the header from the start.
        listView.addHeaderView(headView, null, false);
        adapter = new ReportAdapter(this, reports);
        // The constant-first equals keeps a missing title from throwing; only this exact title
        // sets the adapter's setIsTort flag.
        if("不实行为".equals(title)){
            adapter.setIsTort(true);
        }
        listView.setAdapter(adapter);
        requestNet(false);
        addListener();
    }

    private void addListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the header, so position 1 is the first reason, at index 0
                // of reports.
                ReportEntity report = reports.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putInt("reasonType", report.getId());//举报类型
                bundle.putSerializable("toPic", toPic);
                bundle.putInt("type", type);
                IntentUtils.getIntentBundle(Activity_Behavior.this, Activity_ReportContent.class, bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
        }
    }

    @Override
    public void getData(String result, int request_code, int flag) {
        // Dismisses the dialog even when the request was sent without one, as the one from init
        // is.
        netDialogUtils.DismissNetDalog();
        commentLoadingview.setVisibility(View.GONE);
        switch (request_code) {
            case -1:
                ToastUtils.show(result);
                // Both -1 and 0 pass 1, which hides the no-data view; only a code of 0 would show
                // it.
                setVisible(1);
                break;
            case 0:
                setVisible(1);
                break;
            default:
                break;
        }
    }

    /**
     * @param code 0 显示无数据视图，其他隐藏
     */
    private void setVisible(int code) {
        if (code == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 网络请求
     *
     * @param isShow 是否显示加载框
     */
    private void requestNet(boolean isShow) {
        // The request carries an empty parameter map and flag 1; getData does not check the flag.
        String url = "circleQuestions/masterAnswerQuestion_v1_0";
        HashMap<String, String> maps = new HashMap<>();
        requestNet(url, maps, 1, isShow);
    }

    private void requestNet(String action, HashMap<String, String> maps, int flag, boolean isShow) {
        if (isShow) {
            netDialogUtils.showNetDalog();

        }
        // isShow is passed on to the sender as well as deciding whether the dialog above is shown.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", action), maps, flag, isShow);
    }
}
