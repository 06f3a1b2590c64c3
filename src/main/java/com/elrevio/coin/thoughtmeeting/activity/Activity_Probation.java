/*
 * Fetches one page of a column's items, keeps only those whose isOpen is true, and lists them; a
 * tap opens Activity_ProbationDetail for that item. init reads the extras and sends request 1,
 * whose reply comes back through getData. getData rebuilds mindDetails, the list handed to the
 * adapter, then refreshes the adapter and toggles the empty view.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.thoughtmeeting.adapter.Adapter_Probation;
import com.elrevio.coin.thoughtmeeting.entivity.BaseDetailsListDataEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费试读: the items of a column that are open to everyone (isOpen). Extras: "typeid" (the
 * column's mid) and "title". An item opens Activity_ProbationDetail with its bottom bar, where the
 * column can be subscribed.
 */
public class Activity_Probation extends BaseActivity {

    /**
     * Only page 1 is requested, so at most this many items are ever filtered.
     */
    private static final int PAGE_SIZE = 100;

    private final List<MindDetailEntity> mindDetails = new ArrayList<>();
    private Adapter_Probation adapter;
    private View nodataView;

    /**
     * The column id from the "typeid" extra, 0 when absent; it goes into both the request and each
     * detail Bundle.
     */
    private int mid;

    @Override
    protected int addChildView() {
        return R.layout.activity_probation;
    }

    @Override
    protected void init() {
        mid = getIntent().getIntExtra("typeid", 0);
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText(getIntent().getStringExtra("title"));
        nodataView = findViewById(R.id.probation_nodata);
        ListView listView = (ListView) findViewById(R.id.probation_list);
        adapter = new Adapter_Probation(this, mindDetails);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the filtered list, so it points at the open item on screen, not
                // at that item's place in the server's result.
                bundle.putInt("id", mindDetails.get(position).getId());
                bundle.putInt("mid", mid);
                // showBook is false for every item opened from this screen.
                bundle.putBoolean("showBook", false);
                IntentUtils.getIntentBundle(Activity_Probation.this, Activity_ProbationDetail.class, bundle);
            }
        });
        sendRequest("circle/selectMindDetailQuery_v1_0", MapUtils.IsMind(mid, 1, 1, PAGE_SIZE, uid), 1, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_freament_back) {
            finish();
        }
    }

    @Override
    public void getData(String data, int status, int requestcode) {
        // A reply that arrives after the Activity is destroyed is ignored before any view is
        // touched.
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        // On a non-zero status, the data string itself is shown as the toast.
        if (status != 0) {
            ToastUtils.show(data);
            return;
        }
        BaseDetailsListDataEntity list = ParseJson.getPerson(BaseDetailsListDataEntity.class, data);
        // The list is cleared before refilling, so a bad body or a non-zero code leaves it empty
        // and shows the no-data view.
        mindDetails.clear();
        if (list != null && list.getCode() == 0 && list.getResult() != null) {
            for (MindDetailEntity item : list.getResult()) {
                // For a result of 5 items of which 2 are open, the list shows those 2.
                if (item.isOpen()) {
                    mindDetails.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
        nodataView.setVisibility(mindDetails.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessage(Message msg) {

    }
}
