/*
 * Shows one column's header and its audio items, and ties the list to the shared PlayService. init
 * sets up the views and registers this Activity as both the adapter's row-button callback and the
 * player's event listener. It then sends request 1 for the column and request 2 for its items, and
 * getData tells the two apart by requestcode. Playing a new item first replaces AppCache's music
 * list with this column's items, so positions in both lists match. Player events only redraw the
 * list, and onDestroy removes the listener again.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.music.service.PlayService;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.thoughtmeeting.adapter.YpAdapter;
import com.elrevio.coin.thoughtmeeting.entivity.BaseBookEntity;
import com.elrevio.coin.thoughtmeeting.entivity.BaseDetailsListDataEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.ArrayList;

/**
 * 专栏详情（已订阅）: the column named by the "mid" extra, with its audio items. An item plays in the
 * shared PlayService from its row button, or opens Activity_ProbationDetail; "批量下载" opens
 * Activity_DowndloadMoreData. Request 1 loads the column, 2 its items.
 */
public class MeetingDatilsActivity extends BaseActivity implements ICallBack {

    /**
     * Items asked for at once; a column holds fewer.
     */
    private static final int PAGE_SIZE = 100;

    private ImageView imgCover;
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView tvSummary;
    private TextView tvCount;
    private View nodataView;
    private YpAdapter adapter;

    /**
     * Column id from the "mid" extra, 0 when absent; it is used by both requests, every detail
     * Bundle and the batch-download Intent.
     */
    private int mid;

    @Override
    protected int addChildView() {
        return R.layout.activity_meeting_datils;
    }

    @Override
    protected int popPositionSize() {
        return 105;
    }

    @Override
    protected void init() {
        mid = getIntent().getIntExtra("mid", 0);
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("专栏详情");
        TextView tvRight = (TextView) findViewById(R.id.comment_freament_right);
        tvRight.setText("批量下载");
        tvRight.setOnClickListener(this);
        imgCover = (ImageView) findViewById(R.id.meeting_cover);
        tvTitle = (TextView) findViewById(R.id.meeting_title);
        tvAuthor = (TextView) findViewById(R.id.meeting_author);
        tvSummary = (TextView) findViewById(R.id.meeting_summary);
        tvCount = (TextView) findViewById(R.id.meeting_count);
        nodataView = findViewById(R.id.meeting_nodata);

        ListView listView = (ListView) findViewById(R.id.meeting_list);
        // The adapter starts empty, and request 2 fills it through replaceAll.
        adapter = new YpAdapter(this, R.layout.item_meeting_datils_audio, new ArrayList<MindDetailEntity>());
        // The play button on each row calls click(position) on this Activity.
        adapter.setmIcallback(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", adapter.getItem(position).getId());
                bundle.putInt("mid", mid);
                IntentUtils.getIntentBundle(MeetingDatilsActivity.this, Activity_ProbationDetail.class, bundle);
            }
        });
        // Paired with removeOnPlayEventListener in onDestroy.
        AppCache.getPlayService().setOnPlayEventListener(this);

        // Both replies arrive in getData, told apart by the codes 1 and 2; only request 1 passes
        // true as the last argument.
        sendRequest("mindMain/getMindMainById_v1_0", MapUtils.IsBuy(mid, uid), 1, true);
        sendRequest("circle/selectMindDetailQuery_v1_0", MapUtils.IsMind(mid, 1, 1, PAGE_SIZE, uid), 2, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                Intent intent = new Intent(this, Activity_DowndloadMoreData.class);
                intent.putExtra("mid", mid);
                startActivity(intent);
                break;
        }
    }

    /**
     * 播放按钮: the playing item pauses or plays on; another item makes this column the play list.
     */
    @Override
    public void click(int position) {
        MindDetailEntity item = adapter.getItem(position);
        // An item counts as playing when its audio url equals AppCache.getPlayurl(), and then the
        // tap only toggles between pause and play.
        if (item.getAudioUrl().equals(AppCache.getPlayurl())) {
            AppCache.getPlayService().playPause();
        } else {
            // Clearing and then adding all makes AppCache's list match the adapter's data, so
            // play(position) starts the tapped item: tapping row 3 plays index 3 of this column.
            AppCache.getMusicList().clear();
            AppCache.getMusicList().addAll(adapter.getData());
            AppCache.getPlayService().play(position);
        }
        // Redraws the rows so the play markers follow the new state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getData(String data, int status, int requestcode) {
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        // A failed request shows its data string as a toast and leaves the screen unchanged.
        if (status != 0) {
            ToastUtils.show(data);
            return;
        }
        switch (requestcode) {
            case 1:
                BaseBookEntity book = ParseJson.getPerson(BaseBookEntity.class, data);
                // The header changes only when a result parses; request 1 does not read the
                // response code.
                if (book != null && book.getResult() != null) {
                    setDetail(book.getResult());
                }
                break;
            case 2:
                BaseDetailsListDataEntity list = ParseJson.getPerson(BaseDetailsListDataEntity.class, data);
                if (list != null && list.getCode() == 0 && list.getResult() != null) {
                    // Without a valid list, the earlier items stay, and the count and empty view
                    // below reflect those items.
                    adapter.replaceAll(list.getResult());
                }
                // With 12 items the label reads "共12期"; with none it reads "共0期" and the no-data
                // view shows.
                tvCount.setText("共" + adapter.getCount() + "期");
                nodataView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void setDetail(MindDetailEntity detail) {
        ((TextView) findViewById(R.id.comment_freament_text)).setText(Utils.returnStr(detail.getTitle()));
        BitmapUtils.loadImg(this, R.mipmap.know_default_course, imgCover, detail.getBackImg());
        tvTitle.setText(Utils.returnStr(detail.getTitle()));
        tvAuthor.setText(Utils.returnStr(detail.getAuthorText()));
        tvSummary.setText(Utils.returnStr(detail.getSummary()));
    }

    /**
     * Each player callback only redraws, so the row marked as current follows the player.
     */
    @Override
    public void onChange(MindDetailEntity entity) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayerStart() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayerPause() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            playService.removeOnPlayEventListener(this);
        }
        super.onDestroy();
    }
}
