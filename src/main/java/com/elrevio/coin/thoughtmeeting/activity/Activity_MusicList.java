/*
 * Shows the play list held in AppCache in a ListView and returns the tapped row's position to the
 * calling Activity as a result. Leaving by back closes the screen without setting a result.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.StatusCode;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.thoughtmeeting.adapter.MusicListAdapter;

/**
 * 播放列表: the player's play list (AppCache.getMusicList()). A tapped item goes back to
 * Activity_MusicPlay with result code StatusCode.BOOK_CODE and its index as "bookId".
 */
public class Activity_MusicList extends BaseActivity {

    @Override
    protected int addChildView() {
        return R.layout.activity_music_list;
    }

    @Override
    protected void init() {
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("播放列表");
        ListView listView = (ListView) findViewById(R.id.music_list);
        listView.setAdapter(new MusicListAdapter(this, AppCache.getMusicList()));
        // When the cached list is empty, the music_list_nodata view shows instead.
        listView.setEmptyView(findViewById(R.id.music_list_nodata));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // For the third row, bookId is 2, which is its index in the list the adapter was
                // given.
                intent.putExtra("bookId", position);
                // StatusCode is a Kotlin object, so Java reaches BOOK_CODE through INSTANCE.
                setResult(StatusCode.INSTANCE.getBOOK_CODE(), intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_freament_back) {
            // Leaving by back sets no result, so the caller receives RESULT_CANCELED rather than
            // BOOK_CODE.
            finish();
        }
    }
}
