/*
 * Shows the list of report reasons for a topic and sends the user on to the next step. init reads
 * the topic (toPic) and type from the intent extras, adds a header row that cannot be clicked,
 * puts an adapter over the shared reports list and posts a request for the reasons. getData takes
 * the reply, appends the reasons and shows or hides the empty-state panel. Tapping a row passes
 * toPic and type on, either to a sub-reason screen or to the content form with the chosen reason's
 * id.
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
import com.elrevio.coin.better.entity.BaseReportEntity;
import com.elrevio.coin.better.entity.ReportEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.ui.CacheActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_Report extends BaseActivity {

    /**
     * These view fields are assigned by the view binder during ButterKnife.bind and cleared by its
     * unbind, so they must stay non-private.
     */
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    RelativeLayout commentLoadingview;
    ListView listView;
    /**
     * Row data for the adapter; because of the header, reports index i sits at list position i +
     * 1.
     */
    private List<ReportEntity> reports = new ArrayList<>();
    private ReportAdapter adapter;
    private ToPicEntity toPic;
    private int uid;
    private View headView;

    /**
     * Report target type, forwarded unchanged to the next screen; it defaults to 1 when the extra
     * is absent.
     */
    private int type = 1;

    @Override
    protected int addChildView() {
        return R.layout.activity_report;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        CacheActivity.addActivity(this);
        // The starting intent must carry extras, since toPic and type are read from them here.
        Bundle intent = getIntent().getExtras();
        toPic = (ToPicEntity) intent.getSerializable("toPic");
        type = intent.getInt("type", 1);
        uid = PreferencesUtil.getInt("user_id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("举报");
        headView = LayoutInflater.from(this).inflate(R.layout.head_report, null);
        // Passing isSelectable false stops the header from being clicked, but it still takes list
        // position 0.
        listView.addHeaderView(headView, null, false);
        commentLoadingview.setVisibility(View.VISIBLE);

        // The adapter holds this same list instance, so later additions to reports show up once the
        // adapter is told of them, without swapping adapters.
        adapter = new ReportAdapter(this, reports);
        adapter.setIsTort(true);
        listView.setAdapter(adapter);


        // false means no blocking dialog; the loading view made visible above shows progress
        // instead.
        requestNet(false);
        addListener();
    }



    private void addListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header, so tapping the first reason gives i = 1 and index 0.
                ReportEntity report = reports.get(i - 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("toPic", toPic);
                bundle.putInt("type", type);
                // Only these two reason names open Activity_Behavior with their title and
                // sub-list. Every other reason goes straight to the content form, with its id as
                // reasonType.
                if (report.getName().equals("诱导行为") || report.getName().equals("不实行为")) {
                    bundle.putString("title", report.getName());
                    bundle.putSerializable("reports", report.getList());
                    IntentUtils.getIntentBundle(Activity_Report.this, Activity_Behavior.class, bundle);
                } else {
                    bundle.putInt("reasonType", report.getId());
                    IntentUtils.getIntentBundle(Activity_Report.this, Activity_ReportContent.class, bundle);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.comment_freament_back) {
            finish();
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void getData(String datas, int flag, int type) {
        // Dismissed on every reply, even for the initial request, which never showed the dialog.
        netDialogUtils.DismissNetDalog();
        commentLoadingview.setVisibility(View.GONE);
        // flag -1 carries error text in datas, and flag 0 carries a JSON body; any other flag only
        // hides the loading view.
        switch (flag) {
            case -1:
                ToastUtils.show(datas);
                setVisible(0);
                break;
            case 0:
                BaseReportEntity report = ParseJson.getPerson(BaseReportEntity.class, datas);
                // A failed parse or a nonzero code shows the empty-state panel. On success the
                // results are appended to the rows already there rather than replacing them.
                if (report != null && report.getCode() == 0) {
                    reports.addAll(report.getResult());
                    adapter.notifyDataSetChanged();
                    setVisible(1);
                } else {
                    setVisible(0);
                }

                break;
        }
    }

    /**
     * 0 shows the empty-state panel and any other value hides it; the parameter hides the type
     * field inside this method.
     */
    private void setVisible(int type) {
        if (type == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    private void requestNet(boolean isShow) {
        // Requests the reason list with no parameters under flag 1.
        requestNet("circle/getComplaintList_v1_0", new HashMap(), 1, isShow);
    }


    private void requestNet(String method, HashMap map, int flag, boolean show) {
        // This is the dialog that getData later dismisses.
        if (show) netDialogUtils.showNetDalog();
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", method), map, flag, show);
    }

}
