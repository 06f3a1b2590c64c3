/*
 * Card showing one audio item's title, author and duration, with a button tied to the shared
 * player in AppCache. modifyMusicState must run before the button is tapped, because the click
 * handler reads the entity it stores. Tapping the item whose URL matches AppCache.getPlayurl
 * toggles play and pause; any other item clears the shared music list and starts playback of a
 * one-item list through AppCache.onePlay.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.ArrayList;

public class MusicDetailCardView extends LinearLayout {

    public MusicDetailCardView(Context context) {
        this(context, null);
    }

    public MusicDetailCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicDetailCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ImageView playState;
    private TextView musicTitle;
    private TextView music_time;
    /**
     * Assigned only in modifyMusicState and null before that, yet the click handler dereferences
     * it.
     */
    private MindDetailEntity detailEntity;

    private void initView() {
        // Inflated with this as root, so the card's children attach directly to this layout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_music_card, this);
        playState = (ImageView)inflate.findViewById(R.id.iv_music_state);
        musicTitle = inflate.findViewById(R.id.tv_title);
        music_time = inflate.findViewById(R.id.music_time);
        playState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppCache.getPlayurl().equals(detailEntity.getAudioUrl())) {
                    AppCache.getPlayService().playPause();
                    // Icon is picked after playPause: the play icon while playing or preparing,
                    // the stop icon otherwise.
                    playState.setImageResource((AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPreparing())?R.mipmap.listen_icon_manu_audio_play:R.mipmap.listen_icon_manu_audio_stop);
                }else {
                    // Empties the shared list before a new one-item list, holding just this
                    // entity, is handed to onePlay.
                    AppCache.getMusicList().clear();
                    ArrayList<MindDetailEntity> entities = new ArrayList<>();
                    detailEntity.setBackImg(detailEntity.getBackImg());
                    entities.add(0,detailEntity);

                    AppCache.onePlay(entities);
                    DialogMoveUtils.getInstance(getContext()).playTestListener();

                    // Set to the play icon straight away, without checking the service's state.
                    playState.setImageResource(R.mipmap.listen_icon_manu_audio_play);
                }
            }
        });
    }

    public void modifyMusicState(MindDetailEntity detailEntity){
        this.detailEntity = detailEntity;
        music_time.setText(""+ Utils.returnStr(StringUtils.audioStr(detailEntity.getAudioDuration())));
        // Title and author are joined by "| ", followed by the fixed suffix 解读.
        musicTitle.setText(Utils.returnStr(detailEntity.getTitle()) + "| " + Utils.returnStr(detailEntity.getAuthorText()) + "解读");
        MindDetailEntity playingMusic = AppCache.getPlayService().getPlayingMusic();
        // Shows the live state only when the service has a playing item and its URL matches this
        // entity; otherwise the card shows the stop icon.
        if( playingMusic!= null && AppCache.getPlayurl().equals(detailEntity.getAudioUrl()) ){
            playState.setImageResource((AppCache.getPlayService().isPlaying() || AppCache.getPlayService().isPreparing())?R.mipmap.listen_icon_manu_audio_play:R.mipmap.listen_icon_manu_audio_stop);
        }else {
            playState.setImageResource(R.mipmap.listen_icon_manu_audio_stop);
        }
    }
}
