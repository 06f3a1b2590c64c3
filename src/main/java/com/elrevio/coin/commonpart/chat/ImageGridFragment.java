/*
 * Shows the device's videos in a grid and returns the tapped one to the host activity.
 * onActivityCreated fills the shared videos list through loadVideos and then builds the adapter
 * over that list. onItemClick reads the same list by grid position, so the grid and the list must
 * stay in the same order. The chosen video is sent back as the activity's RESULT_OK, and the
 * activity then closes.
 */
package com.elrevio.coin.commonpart.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.four.adapter.VideoImageAdapter;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.model.VideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频: the videos on the device, newest first; tapping one hands its path ("path") and length
 * in milliseconds ("dur") back to the screen that opened ImageGridActivity.
 */
public class ImageGridFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Filled once by loadVideos before the adapter is made; grid position n is read back as
     * videos.get(n) in onItemClick.
     */
    private final List<VideoEntity> videos = new ArrayList<>();
    private VideoImageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_grid, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GridView gridView = (GridView) getView().findViewById(R.id.image_grid);
        // Runs before the adapter is created, so the grid's first layout already has every row.
        loadVideos();
        adapter = new VideoImageAdapter(getActivity(), R.layout.item_image_grid_video, videos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Reads the video table of the media store; a video whose file is gone is left out.
     */
    private void loadVideos() {
        // Clearing first means a repeated call rebuilds the list and adds no duplicate rows.
        videos.clear();
        // A null projection returns all columns; sorting on DATE_ADDED descending puts the newest
        // video at position 0.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null; the list then stays empty and the grid shows
        // nothing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoEntity entity = new VideoEntity();
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks a
            // column, which ends the load.
            entity.ID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            entity.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            entity.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            entity.size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            // A null DATA path is also skipped, so every kept entry has a file path that existed
            // when it was read.
            if (entity.filePath != null && new File(entity.filePath).exists()) {
                videos.add(entity);
            }
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Valid because the adapter was built over this same list in the same order.
        VideoEntity entity = videos.get(position);
        Intent intent = new Intent();
        intent.putExtra("path", entity.filePath);
        // Duration goes in as an int extra, so the receiver must read "dur" with getIntExtra.
        intent.putExtra("dur", entity.duration);
        // The result must be set before finish() for the opening screen to receive it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onMessage(Message msg) {

    }
}
