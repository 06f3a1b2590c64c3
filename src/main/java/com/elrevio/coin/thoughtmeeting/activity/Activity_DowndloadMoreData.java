/*
 * Lets the user tick audio items of one mind entry, which are loaded page by page from the server,
 * and queue the ticked ones for download. init wires the listeners, registers a receiver and asks
 * for page 1; getData parses each reply and setData puts it into list, which the adapter shows.
 * Taps move items in and out of downlaod and keep currentDownloadSize in step with the label. The
 * download button stores one downloadinfo row per ticked item and broadcasts its task id, and a
 * type 4 broadcast coming back shows the marker on any image tagged with that music id.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.Constant;
import com.elrevio.coin.commonpart.utils.FileUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.adapter.Adapter_DownloadMore;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.BaseDetailsListDataEntity;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.thoughtmeeting.task.DownloadBroadCast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 批量下载音乐
 */
public class Activity_DowndloadMoreData extends BaseActivity {

    private int uid;
    private int mid;
    private DataSet dataSet;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    LinearLayout commentNodataLinear;
    ListView listview;
    private Adapter_DownloadMore adapter_downloadMore;
    /**
     * Rows the adapter shows: page 1 replaces its contents and later pages append to it, and item
     * clicks index into it by position.
     */
    private List<MindDetailEntity> list = new ArrayList<>();

    /**
     * Holds the ticked items not yet sent, as the same objects taken from list, so setCheck on
     * them changes what the adapter draws.
     */
    private List<MindDetailEntity> downlaod = new ArrayList<>();

    VRefresh swiperefreshlayou;
    /**
     * This 1-based page number is sent with each request, and the load-more path increments it
     * before the request is built.
     */
    private int page = 1;
    /**
     * Sent as pagesize; setData judges the last page by a literal 20 rather than by this field.
     */
    private int pageSize = 20;
    private int listsize;
    RelativeLayout commentLoadingview;

    TextView downloadsizetext;
    RoundTextView commentNodataButton;
    Button downloadbtn;
    TextView titletxt;
    /**
     * Sum of getAudioBytes over downlaod, updated on each tick and untick and reset to 0 after the
     * download button.
     */
    private long currentDownloadSize;
    RelativeLayout chooserelativelayout;

    private MyBaseBroadcastReceive broadcastReceiver;

    @Override
    protected int addChildView() {
        return R.layout.activity_downloadmore;
    }


    @Override
    protected boolean isShowPop() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The adapter wraps list itself, so changes to list show only after notifyDataSetChanged.
        adapter_downloadMore = new Adapter_DownloadMore(this, list);
        uid = PreferencesUtil.getInt("user_id", 0);
        // Defaults to 0 when the starting intent has no mid extra; it is the entry parameter sent
        // with every page request.
        mid = getIntent().getIntExtra("mid", 0);
        //接收广播
        broadcastReceiver = new MyBaseBroadcastReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("to_activity");
        // Registered here and unregistered in onDestroy, so broadcasts reach it for the life of
        // the activity.
        registerReceiver(broadcastReceiver, filter);
        dataSet = new DataSet(this);

        /**
         * 给公家的视图赋值
         */
        downloadsizetext.setText("已选择0条，共0M");
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("批量下载");
        commentNodataImageview.setBackgroundResource(R.mipmap.default_bg_nocontent);

        swiperefreshlayou.setColorSchemeResources(R.color.main_color);
        swiperefreshlayou.setSize(SwipeRefreshLayout.DEFAULT);
        swiperefreshlayou.setView(this, listview);
        listview.setAdapter(adapter_downloadMore);

        // Load-more is enabled up front, and setData turns it off once a page comes back short.
        swiperefreshlayou.setMoreData(true);
        //下啦刷新
        swiperefreshlayou.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refersh case in onMessage only stops the spinner, so a pull does not request
                // the list again.
                handler.sendEmptyMessage(refersh);
            }
        });

        //上拉加载
        swiperefreshlayou.setOnLoadListener(new VRefresh.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // onMessage's loads case moves page on by one and requests the next page without
                // the progress dialog.
                handler.sendEmptyMessage(loads);
            }
        });

        //设置侦听事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, matching the adapter that was built over the
                // same list.
                MindDetailEntity detailEntity = list.get(position);
                if (detailEntity.isCheck()) {
                    downlaod.remove(detailEntity);
                    detailEntity.setCheck(false);
                    // Example: ticking items of 3,000,000 and 1,500,000 bytes gives 4,500,000, and
                    // unticking the first then leaves 1,500,000.
                    currentDownloadSize -= detailEntity.getAudioBytes();
                } else {
                    //查询该音乐是否已经在下载后台
                    String musicid=detailEntity.getId()+"";
                    // A row already stored in downloadinfo cannot be ticked, so it is never queued
                    // twice, and the bar keeps its text.
                    boolean isexist = dataSet.isexist("downloadinfo", musicid);
                    if(!isexist)
                    {
                        downlaod.add(detailEntity);
                        detailEntity.setCheck(true);
                        currentDownloadSize += detailEntity.getAudioBytes();
                    }
                    else
                    {
                        return;
                    }
                }
                // Reached after an untick or a successful tick; the count is downlaod's size and
                // the size is the running byte total as formatted by FileUtils.
                downloadsizetext.setText("已选择" + downlaod.size() + "条，共" + FileUtils.FormetFileSizeMetting(currentDownloadSize));
                adapter_downloadMore.notifyDataSetChanged();
            }
        });
        // The first page loads with the progress dialog shown.
        RequestNet(true);
    }

    @Override
    protected void onDestroy() {
        // The receiver is null only if init did not run, and the check keeps unregisterReceiver
        // from being called on a receiver that was never registered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    //网络请求部分
    public  void RequestNet(boolean isshowdialog)
    {
        if (isshowdialog) {
            netDialogUtils.showNetDalog();
        }
        HashMap<Object, Object> perimeter = new HashMap<>();
        String onNetAdress = "circle/selectMindDetailQuery_v1_0";
        String url = NetAdress.getPublicUrl("https://api.service.example/", onNetAdress);
        perimeter.put("mid", mid + "");
        perimeter.put("orderBy", "1");
        // page is read at call time, so the loads path increments it before calling here.
        perimeter.put("page", page + "");
        perimeter.put("pagesize", pageSize + "");
        sendHttpRequest.sendPostForString(url, perimeter, 1, true);
    }


    public List<View> getAllChildViews() {
        // Starts from the window's decor view, so every view on the screen is reached, including
        // the list's current rows.
        return getAllChildViews(getWindow().getDecorView());
    }

    /**
     * Depth-first and pre-order: each child is added, then its own descendants. Example: a root
     * with children A (holding A1 and A2) and B gives [A, A1, A2, B]. The root itself is left out,
     * and a view that is not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                //再次 调用本身（递归）
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * Scans the whole hierarchy for ImageViews whose tag_second tag equals musicid and makes each
     * one visible; a null tag never matches. Only the rows the ListView currently holds as
     * children are reached.
     */
    private void setDownloadimgVisable(String musicid) {
        List<View> viewList = getAllChildViews();
        for (View view : viewList) {
            if (view instanceof ImageView) {
                String tagTxt = (String) view.getTag(R.id.tag_second);
                if (musicid.equals(tagTxt)) {
                    ImageView baseImage = (ImageView) view;
                    baseImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case refersh:
                swiperefreshlayou.setRefreshing(false);
                break;
            case loads:
                // Advanced before the request, so RequestNet sends the next page number.
                page++;
                RequestNet(false);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.downloadbtn:
                // With nothing ticked the tap does nothing, and the label and the list stay as
                // they are.
                if (downlaod.size() == 0) {
                    return;
                }
                // Each ticked row is stored and handed to the service one at a time, and unticked.
                for (int i = 0; i < downlaod.size(); i++) {
                    MindDetailEntity audio = downlaod.get(i);
                    audio.setCheck(false);
                    downloadMusic(audio);
                }
                adapter_downloadMore.notifyDataSetChanged();
                // The text and the total are reset, so the next choice starts from 0.
                currentDownloadSize = 0;
                downloadsizetext.setText("已选择0条，共0M");
                downlaod.clear();
                break;
        }
    }

    @Override
    public void getData(String data, int loginstate, int requestCode) {
        // The dialog and the loading overlay are hidden first on every reply, whether it succeeds
        // or not.
        netDialogUtils.DismissNetDalog();
        commentLoadingview.setVisibility(View.GONE);
        BaseDetailsListDataEntity baseDetailsListDataEntity = ParseJson.getPerson(BaseDetailsListDataEntity.class, data);
        // A reply that fails to parse or carries a non-zero code keeps the rows already shown and
        // only updates the empty-state views from list's current size.
        if (baseDetailsListDataEntity != null && baseDetailsListDataEntity.getCode() == 0) {
            List<MindDetailEntity> result = baseDetailsListDataEntity.getResult();
            if (result != null) {
                setData(result);
            } else {
                setVisvale(list.size());
            }
        } else {

            setVisvale(list.size());
        }
    }

    public void setData(List<MindDetailEntity> data) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            list.clear();
        }
        if (data != null && data.size() > 0) {
            listsize = data.size();
            list.addAll(data);
            // A page with fewer than 20 rows is taken as the last one, so 7 rows on page 3 turns
            // load-more off. An empty or null page leaves both list and the load-more flag
            // unchanged.
            if (listsize < 20) {
                swiperefreshlayou.setMoreData(false);
            } else {
                swiperefreshlayou.setMoreData(true);
            }
        }
        adapter_downloadMore.notifyDataSetChanged();
        setVisvale(list.size());
        // Ends both the pull spinner and the load-more spinner once the data is in.
        stopPull();
    }

    public void stopPull()
    {
        swiperefreshlayou.setLoading(false);
        swiperefreshlayou.setRefreshing(false);
    }


    public void setVisvale(int count) {
        // With no rows the empty panel shows and the title and chooser bar are hidden; otherwise
        // the title shows and the empty panel is hidden.
        if (count == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
            titletxt.setVisibility(View.GONE);
            chooserelativelayout.setVisibility(View.GONE);
        } else {
            titletxt.setVisibility(View.VISIBLE);
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    //下载完成后显示已下载标记
    public class MyBaseBroadcastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("to_activity".equals(intent.getAction())) {
                // The extra is read as a Parcelable, so the sender must put a DownloadBroadCast
                // under dbc.
                DownloadBroadCast downloadBroadCast = intent.getParcelableExtra("dbc");
                int type = downloadBroadCast.getType();
                int musicId = downloadBroadCast.getMusicId();
                // Only type 4 reveals the marker; every other type is ignored here.
                if (type == 4) {
                    setDownloadimgVisable(musicId + "");
                }
            }
        }
    }


    /**
     * 下载音乐
     */
    public void downloadMusic(MindDetailEntity baseData) {
        // One random UUID names the file and serves as the task id, which ties the stored row to
        // the broadcast.
        String realyuuid = UUID.randomUUID().toString();
        String downloadpath = FileUtils.getDirPath(this, "download");
        // Without a download directory the user sees a toast and nothing is stored or broadcast,
        // but the caller still unticks the item and clears the selection.
        if (downloadpath == null) {
            ToastUtils.show(R.string.downloadnofile);
            return;
        }
        DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setImg(baseData.getAudioImg());
        downloadEntity.setMid(baseData.getMid());
        downloadEntity.setMusiccontent(baseData.getSummary());
        downloadEntity.setTimetxt(baseData.getAudioDuration());
        downloadEntity.setMusicid(baseData.getId());
        downloadEntity.setMusicname(baseData.getTitle());
        downloadEntity.setMusictitle(baseData.getTitle());
        downloadEntity.setFilesize(baseData.getAudioSize());
        // New rows start in the wait status with zero progress.
        downloadEntity.setProgress(0);
        downloadEntity.setProgressText("0");
        downloadEntity.setFilename(downloadpath + "/" + realyuuid + ".mp3");
        downloadEntity.setUuid(realyuuid);
        downloadEntity.setSkid(baseData.getAudioUrl());
        downloadEntity.setStatus(Constant.DOWNLOAD_STATUS_WAIT);
        // The row is stored before the broadcast, so it already exists when its task id is sent
        // out as type 1.
        dataSet.instTab("downloadinfo", downloadEntity);

        DownloadBroadCast downloadBroadCast = new DownloadBroadCast();
        downloadBroadCast.setType(1);
        downloadBroadCast.setTaskId(realyuuid);
        startServices(downloadBroadCast);
    }

    /**
     * 开启服务
     */
    public void startServices(DownloadBroadCast downloadBroadCast) {
        // No service is started here: the task goes out as a broadcast with action to_service,
        // carrying the DownloadBroadCast under dbc.
        Intent intent = new Intent("to_service");
        intent.putExtra("dbc", downloadBroadCast);
        sendBroadcast(intent);
    }
}
