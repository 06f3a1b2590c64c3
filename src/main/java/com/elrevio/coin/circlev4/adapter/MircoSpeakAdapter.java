/*
 * Lists audio clips and controls their playback through the shared player reached via AppCache.
 * Each bind compares the row's audio URL with the player's current URL and play flag to pick a
 * highlighted or grey icon and title color. Tapping a row either pauses or resumes the current
 * track, or wraps the clip into a one-item MindDetailEntity list handed to AppCache.onePlay. It
 * then refreshes every row so the highlight moves. The caller sets videoImg and audioName, and
 * they are copied onto each track started from this adapter.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.MicroSpeakingDetailVos;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MircoSpeakAdapter extends CommonRecyclerAdapter<MicroSpeakingDetailVos> {
    private Context mContext;
    /**
     * Used as both the cover image and the background image of any track started here; null if
     * never set.
     */
    private String videoImg;
    /**
     * Becomes the author text of tracks started from this adapter.
     */
    private String audioName;
    public MircoSpeakAdapter(Context context, int layoutId, List<MicroSpeakingDetailVos> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final MicroSpeakingDetailVos item, int position) {
        // Below, a row counts as playing only when its URL equals the player's URL (after
        // returnStr) and AppCache.isPaly() is true. The same test drives both the icon and the
        // title color, so the two always agree.
        super.onUpdate(helper, item, position);
        //设置音频播放状态图标
        if(item.getAudioUrl().equals(Utils.returnStr(AppCache.getPlayurl())) && AppCache.isPaly())
            helper.setImageResource(R.id.iv_audio, R.mipmap.group_icon_play_theme);
        else
            helper.setImageResource(R.id.iv_audio,R.mipmap.icon_course_master_audio_stop_gray);
        //设置音频标题字体颜色
        if(item.getAudioUrl().equals(Utils.returnStr(AppCache.getPlayurl())) && AppCache.isPaly())
            helper.setTextColorRes(R.id.audio_name, R.color.main_color);
        else
            helper.setTextColorRes(R.id.audio_name, R.color.color_707070);
        //音频名称
        helper.setText(R.id.audio_name, Utils.returnStr(item.getTitle()));
        //点击事件
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row tap goes through playMusic, which decides between toggling the current
                // track and starting this one.
                playMusic(item);
            }
        });
    }
    /**
     * description : 播放音频
     */
    private void playMusic(MicroSpeakingDetailVos item) {
        //需要播放的链接和当前播放的链接是同一个
        if (AppCache.getPlayurl().equals(item.getAudioUrl())) {
            //控制音频暂停或开始
            AppCache.getPlayService().playPause();
        } else {
            // Reached when the tapped URL differs from the one the player holds. The clip is
            // converted into the entity type the player consumes, with type 5 and sharing off, and
            // both mid and id take the clip's id.
            ArrayList<MindDetailEntity> list = new ArrayList<>();
            MindDetailEntity mindDetailEntity = new MindDetailEntity();
            mindDetailEntity.setMid(item.getId());
            mindDetailEntity.setId(item.getId());
            mindDetailEntity.setType(5);
            mindDetailEntity.setShare(false);
            mindDetailEntity.setAudioDuration(item.getAudioDuration());
            mindDetailEntity.setAudioUrl(item.getAudioUrl());
            mindDetailEntity.setAudioSize(item.getAudioSize());
            mindDetailEntity.setContentHtml(item.getContentHtml());
            mindDetailEntity.setTitle(item.getTitle());
            mindDetailEntity.setAudioImg(videoImg);
            mindDetailEntity.setBackImg(videoImg);
            mindDetailEntity.setSummary(item.getSummary());
            mindDetailEntity.setAuthorText(audioName);

            // The list holds exactly this one entity, so onePlay receives a single-track queue.
            list.add(0, mindDetailEntity);
            AppCache.onePlay(list);
        }
        // Runs on both branches so the previously playing row and the tapped row redraw with their
        // new icon and color.
        notifyDataSetChanged();
    }
}
