/*
 * Shows two lists of download records, unfinished and finished, for one content kind chosen by
 * comeType, and lets the user pause, resume, play or delete them. Records come from the DataSet
 * table "downloadinfo" and are split into downlaodingList and downloadedList. When comeType is 1
 * these lists feed the book adapters; for any other value they feed the list-backed adapters. A
 * receiver for "to_activity" broadcasts applies progress, finish and error events, and taps send
 * "to_service" broadcasts carrying pause or start requests. Playing some finished items first asks
 * the server about membership, and the reply arrives in getData.
 */
package com.elrevio.coin.thoughtmeeting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.utils.Constant;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.thoughtmeeting.adapter.Adapter_DownLoad_Book;
import com.elrevio.coin.thoughtmeeting.adapter.Adapter_DownLoading;
import com.elrevio.coin.thoughtmeeting.adapter.Adapter_Downloaded;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.thoughtmeeting.task.DownloadBroadCast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_DownLoadManger extends BaseFragment implements IDialog {

    RadioButton radioOne;
    LinearLayout linOne;
    View vOne;
    RadioButton radioTwo;
    LinearLayout linTwo;
    ListView downlaodinglistview;
    TextView emptyListView2;
    LinearLayout emptylayout2;
    ListView downloadedlistview;
    TextView emptyListView;
    LinearLayout emptylayout1;
    private int tabWidth;
    private View rootview;
    private RadioButton[] radioButton;
    private Adapter_Downloaded downloaded;
    private Adapter_DownLoading downLoading;
    private Adapter_DownLoad_Book downloadedBook;
    private Adapter_DownLoad_Book downLoadingBook;
    private DataSet dataSet;
    private List<DownloadEntity> downloadedList = new ArrayList<>();
    private List<DownloadEntity> downlaodingList = new ArrayList<>();
    private ArrayList<MindDetailEntity> musicEntities = new ArrayList<>();

    /**
     * Index into radioButton of the tab that is checked now; setTabLine unchecks it before
     * checking the new one.
     */
    private int currposition;
    /**
     * Stays 1 only when the fragment has no arguments; with arguments, a missing key reads as 0. A
     * value of 1 selects the book adapters and play type 4, and any other value selects the list
     * adapters and play type 2.
     */
    private int comeType = 1;

    /**
     * Set by a tap on a finished item and read by play, including when play runs later from the
     * membership reply.
     */
    DownloadEntity downloadEntity;
    /**
     * Set by a long press and used when the delete dialog is confirmed.
     */
    private DownloadEntity deleteentity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_download, container, false);
        // The views are bound and comeType is read before initView, because initView touches the
        // bound views and picks adapters by comeType.
        ButterKnife.bind(this, rootview);
        if (getArguments() != null) {
            comeType = getArguments().getInt("comeType", 0);
        }
        initView();
        return rootview;
    }

    public static Fragment_DownLoadManger newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("comeType", type);
        Fragment_DownLoadManger fragment = new Fragment_DownLoadManger();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initView() {
        // The order matches tab positions 0 and 1 as used by setTabLine.
        radioButton = new RadioButton[]{radioOne, radioTwo};
        dataSet = new DataSet(getActivity());
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("to_activity");
        // Registered here and unregistered in onDestroy, so service events keep reaching the lists
        // while the fragment exists.
        getActivity().registerReceiver(broadcastReceiver, iFilter);
        emptylayout1.setVisibility(View.VISIBLE);
        // The book adapters are refilled with clear and addAll whenever the lists change. The
        // other adapters are built on the fragment's own lists and are only told to refresh.
        if (comeType == 1) {
            downloadedBook = new Adapter_DownLoad_Book(getActivity(), R.layout.tmbook_draft_book);
            downLoadingBook = new Adapter_DownLoad_Book(getActivity(), R.layout.tmbook_draft_book);
            downloadedlistview.setAdapter(downloadedBook);
            downlaodinglistview.setAdapter(downLoadingBook);
        } else {
            downloaded = new Adapter_Downloaded(getActivity(), downloadedList);
            downLoading = new Adapter_DownLoading(getActivity(), downlaodingList);
            downloadedlistview.setAdapter(downloaded);
            downlaodinglistview.setAdapter(downLoading);
        }
        downloadedlistview.setEmptyView(emptyListView);
        downlaodinglistview.setEmptyView(emptyListView2);
        // Data loads now only if the page is already visible; otherwise setUserVisibleHint loads
        // it when the page is shown.
        if (getUserVisibleHint()) {
            initData();
            initDowloadedData();
        }

        downlaodinglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownloadEntity downEntity = downlaodingList.get(position);
                int status = downEntity.getStatus();
                Intent intent = new Intent("to_service");
                DownloadBroadCast db = new DownloadBroadCast();
                db.setTaskId(downEntity.getUuid());
                // Each tap toggles the task. A waiting or downloading task becomes paused and is
                // sent type 2; a paused or failed task becomes waiting and is sent type 1. Both
                // the database row and the in-memory entity are updated, so a later reload shows
                // the same status.
                switch (status) {
                    case Constant.DOWNLOAD_STATUS_WAIT://指已经进入队列 状态 所以要做暂停操作
                        db.setType(2);
                        dataSet.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_PAUSE, downEntity.getUuid());
                        downEntity.setStatus(Constant.DOWNLOAD_STATUS_PAUSE);
                        break;
                    case Constant.DOWNLOAD_STATUS_DOWNLOADING:
                        db.setType(2);
                        dataSet.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_PAUSE, downEntity.getUuid());
                        downEntity.setStatus(Constant.DOWNLOAD_STATUS_PAUSE);
                        break;
                    case Constant.DOWNLOAD_STATUS_PAUSE:
                        db.setType(1);
                        dataSet.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_WAIT, downEntity.getUuid());
                        downEntity.setStatus(Constant.DOWNLOAD_STATUS_WAIT);
                        break;
                    case Constant.DOWNLOAD_STATUS_ERROR:
                        db.setType(1);
                        dataSet.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_WAIT, downEntity.getUuid());
                        downEntity.setStatus(Constant.DOWNLOAD_STATUS_WAIT);
                        break;
                }
                // The service gets the task uuid and the type set above through the parcelable
                // extra "dbc".
                intent.putExtra("dbc", db);
                getActivity().sendBroadcast(intent);
                if (comeType == 1) {
                    downLoadingBook.notifyDataSetChanged();
                } else {
                    downLoading.notifyDataSetChanged();
                }
            }
        });

        downloadedlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                downloadEntity = downloadedList.get(position);
                // Items of type 4 need a server membership check before playing, and the result
                // comes back in getData.
                if (downloadEntity.getType() == 4) {
                    getMemberIsExpire(downloadEntity.getMid(), uid);
                } else {
                    play();
                }
            }
        });
        downloadedlistview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteentity = downloadedList.get(position);
                // This fragment is passed as the dialog listener; case 1 of sureButton handles
                // removal from the finished list.
                DialogWindowUtils.showDialogVideo(false, getActivity(), getResources().getString(R.string.cancal), getResources().getString(R.string.sure), ResourceUtils.getStringById(R.string.delete_file), Fragment_DownLoadManger.this, 1, 0, "");
                return true;
            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // dataSet stays null until initView has run, so a visibility hint that arrives before the
        // view exists loads nothing.
        if (isVisibleToUser && dataSet != null) {
            initData();
            initDowloadedData();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_one:
                setTabLine(0);
                break;
            case R.id.lin_two:
                setTabLine(1);
                break;
        }
    }

    public void setTabLine(int position) {
        // Unchecking the previous index first leaves only the new tab checked.
        radioButton[currposition].setChecked(false);
        radioButton[position].setChecked(true);
        currposition = position;
        // Tab 1 shows emptylayout2 and tab 0 shows emptylayout1; after this call the two are never
        // visible together.
        if (position == 1) {
            emptylayout2.setVisibility(View.VISIBLE);
            emptylayout1.setVisibility(View.GONE);
        } else {
            emptylayout2.setVisibility(View.GONE);
            emptylayout1.setVisibility(View.VISIBLE);
        }
    }

    public void initData() {
        // The list is rebuilt from the database each time, so entries already in it are not
        // duplicated.
        downlaodingList.clear();
        List<DownloadEntity> MyDown = dataSet.selectDownload("downloadinfo");
        for (DownloadEntity downEntity : MyDown) {//筛选出除完成状态的所有数据
            if (downEntity.getStatus() != Constant.DOWNLOAD_STATUS_FINISH&&downEntity.getComeType()==comeType) {
                // Progress is recomputed from the bytes already on disk.
                downEntity.setProgress(getFileLen(downEntity));
                downlaodingList.add(downEntity);
            }
        }
        if (comeType == 1) {
            downLoadingBook.clear();
            downLoadingBook.addAll(downlaodingList);
        } else {
            downLoading.notifyDataSetChanged();
        }

    }

    /*
    获取下载进度
    * */
    public int getFileLen(DownloadEntity entity) {
        // The stored size string is read as megabytes followed by one trailing character. For
        // example, "2.5M" gives 2.5 * 1024 * 1024 = 2621440 bytes, and a 1310720-byte file then
        // gives 1310720 * 100 / 2621440 = 50 percent. A file that does not exist has length 0 and
        // gives 0. A null or unparsable size, or a total of 0, throws and returns 0.
        int total = 1;
        try {
            File file = new File(entity.getFilename());
            int fileLen = (int) file.length();
            String size = entity.getFilesize();
            String totalSize = (String) size.subSequence(0, size.length() - 1);
            total = (int) (Double.valueOf(totalSize) * 1024 * 1024);
            return fileLen * 100 / total;
        } catch (Exception e) {
            return 0;
        }
    }

    public void initDowloadedData() {
        downloadedList.clear();
        // Uses the same query as initData but keeps only the finished records of this comeType.
        List<DownloadEntity> MyDown = dataSet.selectDownload("downloadinfo");
        for (DownloadEntity downEntity : MyDown) {//筛选出完成状态的数据
            if (downEntity.getStatus() == Constant.DOWNLOAD_STATUS_FINISH&&downEntity.getComeType()==comeType) {
                downloadedList.add(downEntity);
            }
        }
        if (comeType == 1) {
            downloadedBook.clear();
            downloadedBook.addAll(downloadedList);
        } else {
            downloaded.notifyDataSetChanged();
        }

    }

    public void getMemberIsExpire(int mid, int uid) {
        // Shows the loading dialog, which getData dismisses when the reply arrives.
        netDialogUtils.showNetDalog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", mid + "");
        params.put("uid", uid + "");
        String url = NetAdress.getPublicUrl("https://api.example/", "mindMain/memberIsExpire");
        sendHttpRequest.sendPostForString(url, params, 1, false);
    }

    @Override
    public void getData(String data, int what, int requestCode) {
        // Once the fragment is destroyed, the reply is ignored.
        if (!isDestory) {
            netDialogUtils.DismissNetDalog();
            LogUtils.i("inff", data + "====");
            try {
                JSONObject json = new JSONObject(data);
                // Playback is blocked only when code is 0 and result is not 1; then message 1
                // shows the no-VIP dialog. Result 1, any other code, or JSON that fails to parse
                // all play the item. The value in obj is saved as the membership end time on every
                // code 0 reply.
                if (json.getInt("code") == 0) {
                    int result = json.getInt("result");
                    PreferencesUtil.savePreference("vip_end_time", json.getString("obj"));
                    if (result == 1) {
                        play();
                    } else {
                        // Handled by onMessage.
                        mHolder.sendEmptyMessage(1);
                    }
                } else {
                    play();
                }
            } catch (JSONException e) {
                play();
                e.printStackTrace();
            }
        }
    }

    public void play() {
        // Copies the tapped finished record into a one-item play list. downloadEntity must already
        // have been set by a tap on the finished list.
        MindDetailEntity entity = new MindDetailEntity();
        entity.setMid(downloadEntity.getMid());
        entity.setId(downloadEntity.getMusicid());
        entity.setAudioImg(downloadEntity.getImg());
        entity.setAudioSize(downloadEntity.getFilesize());
        entity.setAudioDuration(downloadEntity.getTimetxt());
        entity.setSummary(downloadEntity.getMusiccontent());
        entity.setTitle(downloadEntity.getMusictitle());
        entity.setFilename(downloadEntity.getFilename());
        entity.setAudioUrl(downloadEntity.getSkid());
        // comeType 1 plays as type 4, and any other value plays as type 2.
        entity.setType(comeType==1? 4:2);
        // A new list is built on each call, so the list handed over holds only this item.
        musicEntities = new ArrayList<>();
        musicEntities.add(entity);
        AppCache.onePlay(musicEntities);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1) {
            DialogWindowUtils.showDialog(getActivity(), ResourceUtils.getStringById(R.string.knowed), ResourceUtils.getStringById(R.string.no_vip_palay), null, 1);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Type 3 carries progress, type 4 a finished task and type 9 a failed one; all other
            // types are ignored.
            if (action.equals("to_activity")) {
                DownloadBroadCast db = intent.getParcelableExtra("dbc");
                int type = db.getType();
                int progress = db.getProgress();
                if (type == 3) {
                    DownloadEntity downEntity = null;
                    // After the loop, downEntity is the matching waiting or downloading entry if
                    // one was found, otherwise the last entry checked. That is why its status is
                    // tested again below.
                    for (int i = 0; i < downlaodingList.size(); i++) {
                        downEntity = downlaodingList.get(i);
                        if (downEntity.getUuid().equals(db.getTaskId())) {
                            if (downEntity.getStatus() == Constant.DOWNLOAD_STATUS_WAIT || downEntity.getStatus() == Constant.DOWNLOAD_STATUS_DOWNLOADING) {
                                downEntity.setProgress(progress);
                                downEntity.setStatus(Constant.DOWNLOAD_STATUS_DOWNLOADING);
                                break;
                            }
                        }
                    }
                    if (downEntity != null) {
                        if (downEntity.getStatus() == Constant.DOWNLOAD_STATUS_WAIT || downEntity.getStatus() == Constant.DOWNLOAD_STATUS_DOWNLOADING) {
                            // The progress text is written straight into the visible TextViews
                            // rather than by refreshing the adapter.
                            updateProgress(db.getTaskId(), db.getProgress());
                        }
                    }
                } else if (type == 4) {
                    onFinish(db.getTaskId());
                } else if (type == 9) {
                    // The error status is stored and the list is reloaded from the database, so
                    // the failed entry shows its new status.
                    dataSet.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_ERROR, db.getTaskId());
                    initData();
                }

            }
        }
    };

    private void updateProgress(String taskId, int progress) {
        // Scans every view in the window and rewrites each TextView whose tag under R.id.tag_first
        // equals the task id. For example, progress 42 gives the downloading label followed by
        // "42%".
        for (View view : getAllChildViews()) {
            if (view instanceof TextView && taskId.equals((String) view.getTag(R.id.tag_first))) {
                ((TextView) view).setText(ResourceUtils.getStringById(R.string.downloading) + progress + "%");
            }
        }
    }

    public List<View> getAllChildViews() {
        return getAllChildViews(getActivity().getWindow().getDecorView());
    }

    private List<View> getAllChildViews(View view) {
        // Depth-first, with each parent listed before its children. The start view itself is not
        // included, and a view that is not a group gives an empty list.
        List<View> allChildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                allChildren.add(viewChild);
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }

    private void onFinish(String taskId) {
        // The record is marked finished in the database, then moved in memory from the unfinished
        // list to the end of the finished list. Removing through the iterator avoids a
        // ConcurrentModificationException during the loop.
        dataSet.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_FINISH, taskId);
        for (Iterator iterator = downlaodingList.iterator(); iterator.hasNext(); ) {
            DownloadEntity downEntity = (DownloadEntity) iterator.next();
            if (downEntity.getUuid().equals(taskId)) {
                iterator.remove();
                downloadedList.add(downEntity);
            }
        }
        // Both lists have changed, so both adapters are refreshed.
        if (comeType == 1) {
            downloadedBook.clear();
            downloadedBook.addAll(downloadedList);
            downLoadingBook.clear();
            downLoadingBook.addAll(downlaodingList);
        } else {
            downLoading.notifyDataSetChanged();
            downloaded.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the receiver stays registered until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void cancelButton(int type) {

    }

    @Override
    public void sureButton(int type) {
        // The file on disk and the database row are both removed first. Then type picks which
        // in-memory list drops the entry: 1 the finished list, 2 the unfinished list.
        if (deleteentity != null) {
            String deletepath = deleteentity.getFilename();
            File file = new File(deletepath);
            file.delete();
            dataSet.delete("downloadinfo", deleteentity.getUuid());
            switch (type) {
                case 1:
                    downloadedList.remove(deleteentity);
                    if (comeType == 1) {
                        downloadedBook.clear();
                        downloadedBook.addAll(downloadedList);
                    } else {
                        downloaded.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    downlaodingList.remove(deleteentity);
                    if (comeType == 1) {
                        downLoadingBook.clear();
                        downLoadingBook.addAll(downlaodingList);
                    } else {
                        downLoading.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
