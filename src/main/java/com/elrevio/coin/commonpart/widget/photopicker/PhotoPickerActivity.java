/*
 * Lets the user pick pictures from the device's MediaStore image list in a three-column grid and
 * returns their file paths to the caller. onCreate reads the mode and limit from the intent and
 * binds the views. init then builds the adapter, which reads the shared selected list to tick each
 * cell, and starts loadImages. The query runs on a background thread and hands the path list to
 * onMessage through the handler, which refills images on the UI thread. Taps either return one
 * path at once or toggle a selection, and backResult ends the activity with RESULT_OK.
 */
package com.elrevio.coin.commonpart.widget.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.base.CommonAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：从相册选择图片<p>
 * Lists the phone's pictures (MediaStore, newest first). With "select_mode" 1 several can be
 * checked, up to "max_num", and 完成 returns them; with 0 a tap returns that one picture. The
 * chosen file paths go back in the "picker_result" string list.
 */
public class PhotoPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Message code for the finished gallery query; onMessage ignores messages with any other code.
     */
    private static final int LOAD_DONE = 1;

    private ImageView commentFreamentBack;
    private TextView commentFreamentText;
    private TextView tvCommit;
    private TextView tvEmpty;
    private GridView gridView;
    private CommonAdapter<String> adapter;
    /**
     * The adapter is built over this list, and onMessage refills it in place and then notifies the
     * adapter.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Checked paths in the order they were checked; convert reads it to tick cells, and 完成 returns
     * it as it stands.
     */
    private ArrayList<String> selected = new ArrayList<>();
    //1为多选，0为单选
    private int selectMode;
    /**
     * Largest selection in multi mode, 9 when the intent gives none.
     */
    private int maxNum;
    private int itemWidth;

    @Override
    protected int addChildView() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1 acts as single mode in init and onItemClick.
        selectMode = getIntent().getIntExtra("select_mode", 0);
        maxNum = getIntent().getIntExtra("max_num", 9);
        commentFreamentBack = (ImageView) findViewById(R.id.comment_freament_back);
        commentFreamentText = (TextView) findViewById(R.id.comment_freament_text);
        tvCommit = (TextView) findViewById(R.id.photo_picker_commit);
        tvEmpty = (TextView) findViewById(R.id.photo_picker_empty);
        gridView = (GridView) findViewById(R.id.photo_picker_grid);
        commentFreamentBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        commentFreamentText.setText("选择图片");
        // Three columns with 2dp between them, so each cell is a third of what the spacing leaves.
        itemWidth = (ScreenUtil.getInstance(this).getScreenWidth() - ScreenUtil.getInstance(this).dip2px(4)) / 3;
        adapter = new CommonAdapter<String>(this, images, R.layout.item_photo_picker) {
            @Override
            public void convert(ViewHolder holder, String path) {
                holder.setViewHandW(R.id.photo_picker_image, itemWidth, itemWidth);
                holder.setImageByUrl(R.id.photo_picker_image, path, R.mipmap.default_qrcode_gray);
                CheckBox check = holder.getView(R.id.photo_picker_check);
                check.setVisibility(selectMode == 1 ? View.VISIBLE : View.GONE);
                // Cells are reused, so the tick is set again from selected on every bind rather
                // than left over from the last path.
                check.setChecked(selected.contains(path));
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        tvCommit.setVisibility(selectMode == 1 ? View.VISIBLE : View.GONE);
        // Runs before any image loads, so the button starts as 完成(0/max) and disabled.
        showCommit();
        loadImages();
    }

    /**
     * 后台线程读取相册，读完交给 onMessage
     */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                // Only images with a positive size are asked for, newest added first; column 0 is
                // DATA, the file path.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0",
                        null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Entries whose file was deleted outside the gallery are left out.
                        if (path != null && new File(path).exists()) {
                            list.add(path);
                        }
                    }
                    cursor.close();
                }
                // The list built here is handed over whole; the grid and images are touched only
                // on the UI side in onMessage.
                Message message = handler.obtainMessage(LOAD_DONE, list);
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == LOAD_DONE) {
            images.clear();
            images.addAll((List<String>) msg.obj);
            adapter.notifyDataSetChanged();
            // The empty hint shows when the query found nothing, returned no cursor, or every path
            // was missing on disk.
            tvEmpty.setVisibility(images.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = images.get(position);
        // In single mode the tap returns at once and selected is never touched.
        if (selectMode != 1) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            backResult(one);
            return;
        }
        // A tap on a checked path unchecks it even at the limit; only adding is blocked, e.g. with
        // max_num 3 and three checked, a fourth path shows the toast and nothing changes.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxNum) {
            ToastUtils.show("最多只能选择" + maxNum + "张图片");
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        showCommit();
    }

    /**
     * 完成(已选/最多)，一张未选时不可点
     */
    private void showCommit() {
        tvCommit.setText("完成(" + selected.size() + "/" + maxNum + ")");
        tvCommit.setEnabled(selected.size() > 0);
    }

    private void backResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("picker_result", paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.photo_picker_commit:
                // Reachable only in multi mode with at least one path checked, since init hides
                // the button in single mode and showCommit disables it on an empty selection.
                backResult(selected);
                break;
        }
    }
}
