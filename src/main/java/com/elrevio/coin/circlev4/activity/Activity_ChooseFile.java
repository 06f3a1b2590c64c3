/*
 * Lets the user pick a document from the device and returns its path to the caller. Five tabs name
 * file kinds, and selecting one runs getFiles, which scans on a background thread and posts the
 * list to handler, tagged with dataReady and the tab index. onMessage then fills the adapter,
 * shows or hides the empty-state view and closes the progress dialog. A tap on a row puts that
 * file's path into the result intent and finishes with RESULT_OK.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.model.FileBean;
import com.elrevio.coin.commonpart.utils.FileManger;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Activity_ChooseFile extends BaseActivity {

    @Bind(R.id.comment_freament_back)
    ImageView commentFreamentBack;
    @Bind(R.id.comment_freament_text)
    TextView commentFreamentText;
    @Bind(R.id.comment_freament_right)
    TextView commentFreamentRight;
    @Bind(R.id.comment_freament_end)
    ImageView commentFreamentEnd;
    @Bind(R.id.tab_file)
    TabLayout tabFile;
    @Bind(R.id.recycle_file)
    RecyclerView recycleFile;
    @Bind(R.id.comment_nodata_imageview)
    ImageView commentNodataImageview;
    @Bind(R.id.comment_nodata_textview)
    TextView commentNodataTextview;
    @Bind(R.id.comment_nodata_linear)
    LinearLayout commentNodataLinear;
    /**
     * Tab i shows titles[i], and its index i is what getFiles passes to FileManger.getFilesByType;
     * for example, position 1 is the DOC tab.
     */
    private String[] titles = {"PDF", "DOC", "XLS", "PPT", "TXT"};
    /**
     * Value the scan thread puts in Message.what, which onMessage checks to recognise scan
     * results.
     */
    public int dataReady = 10001;
    /**
     * Touched only on the main thread in onMessage, where it is cleared and refilled from each
     * accepted result before being handed to the adapter.
     */
    private List<FileBean> fileBeanList = new ArrayList<>();
    CommonRecyclerAdapter adapter;

    @Override
    protected int addChildView() {
        return R.layout.activity_choosefile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @Bind field stays null until this call, so no view field may be read before it.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentEnd.setVisibility(View.GONE);
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentText.setText("选择文件");
        commentFreamentRight.setVisibility(View.GONE);
        commentNodataTextview.setText("未找到此类文件");
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // added tab fires no callback; the explicit getFiles(0) at the end of init loads that tab
        // instead.
        initTabColumn();
        //TabLayout的tab切换
        tabFile.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                //扫描文件
                getFiles(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter starts with no data, and onMessage supplies rows through replaceAll. A null
        // item leaves the row's views unchanged.
        adapter = new CommonRecyclerAdapter<FileBean>(this, R.layout.item_file, null) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, FileBean fileBean, int i) {
                if (fileBean != null){
                    baseAdapterHelper.setText(R.id.tv_file_name, fileBean.getFileName());
                    baseAdapterHelper.setText(R.id.tv_file_size, fileBean.getFileSize());
                    baseAdapterHelper.setImageResource(R.id.img_file, fileBean.getFileIc());
                }
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleFile.setLayoutManager(manager);
        recycleFile.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
                //点击文件发送回去
                FileBean fileBean = (FileBean) adapter.getItem(position);
                String filepath = fileBean.getFilePath();
                //回传
                Intent intent = new Intent();
                // The caller reads the chosen file from the "path" extra of the result intent.
                intent.putExtra("path", filepath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //扫描文件
        getFiles(0);
    }

    private void getFiles(final int position) {
        // Each call starts a new thread, so scans from quick tab switches can overlap and finish
        // in any order; onMessage sorts them out by tab index.
        netDialogUtils.showNetDalog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //扫描文件
                FileManger.getInstance(Activity_ChooseFile.this);
                // This local shadows the field; the field is refilled in onMessage on the main
                // thread, which keeps only results for the tab still selected.
                List<FileBean> fileBeanList = FileManger.getFilesByType(position);
                Message message = Message.obtain();
                message.what = dataReady;
                message.arg1 = position;
                message.obj = fileBeanList;
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onMessage(Message msg) {
        // Results for a tab that is no longer selected are dropped. If the user switches from DOC
        // (1) to XLS (2) before the DOC scan ends, its message carries arg1 1 while the selected
        // position is 2, so it is ignored.
        if (msg.what == dataReady && msg.arg1 == tabFile.getSelectedTabPosition()){
            fileBeanList.clear();
            fileBeanList.addAll((List<FileBean>) msg.obj);
            adapter.replaceAll(fileBeanList);
            // An empty scan shows the no-data layout with the text set in init; any other result
            // hides it.
            if (fileBeanList.size() == 0){
                commentNodataLinear.setVisibility(View.VISIBLE);
            }else {
                commentNodataLinear.setVisibility(View.GONE);
            }
            netDialogUtils.DismissNetDalog();
        }
    }

    private void initTabColumn() {
        int length = titles.length;
        for (int i=0; i<length; i++){
            // Each new tab lands at position i, matching the index that getFiles sends to the
            // scanner.
            tabFile.addTab(tabFile.newTab().setText(titles[i]));
            tabFile.getTabAt(i).setText(titles[i]);
        }
    }

    @OnClick({R.id.comment_freament_back, R.id.comment_freament_right, R.id.comment_freament_end})
    public void onViewClicked(View view) {
        // Back closes the picker without setting a result. End is a no-op case, and right, though
        // bound to this method, matches no case and does nothing.
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_end:
                break;
        }
    }
}
