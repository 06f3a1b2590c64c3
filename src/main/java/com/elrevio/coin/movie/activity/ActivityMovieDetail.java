/*
 * Each loading step starts from the previous step's listener. init asks MovieIsActivityPresenter
 * for the activity state, and only once that returns, on success or failure, does it ask
 * SelectMoviePicturePresenter for the pictures. The state sets isActivity, which drives both the
 * label and the picture button; the pictures only set the cover. Clicks on the back, picture and
 * share-list views all go to onClick.
 */
package com.elrevio.coin.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ADImageEntity;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.movie.ActivityMoviePicture;
import com.elrevio.coin.movie.presenter.MovieIsActivityPresenter;
import com.elrevio.coin.movie.presenter.SelectMoviePicturePresenter;

import java.util.List;

/**
 * <p>描述：电影活动详情（首页轮播 type 5）<p>
 * Shows whether the movie share activity is running (mTicket/isActivityEnd) and its first poster
 * picture (mTicket/formworkList). While it runs, 选择海报 opens ActivityMoviePicture to pick and share
 * a picture; 分享列表 opens the user's share list page.
 */
public class ActivityMovieDetail extends BaseActivity {

    private ImageView commentFreamentBack;
    private TextView commentFreamentText;
    private ImageView ivCover;
    private TextView tvState;
    private TextView tvPicture;
    private TextView tvShareList;
    /**
     * False until the state request succeeds with true, so before then the picture button opens
     * nothing and shows the ended toast instead.
     */
    private boolean isActivity;

    @Override
    protected int addChildView() {
        return R.layout.activity_movie_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentFreamentBack = (ImageView) findViewById(R.id.comment_freament_back);
        commentFreamentText = (TextView) findViewById(R.id.comment_freament_text);
        ivCover = (ImageView) findViewById(R.id.movie_detail_cover);
        tvState = (TextView) findViewById(R.id.movie_detail_state);
        tvPicture = (TextView) findViewById(R.id.movie_detail_picture);
        tvShareList = (TextView) findViewById(R.id.movie_detail_share_list);
        // All three views share this Activity as their click listener and are told apart by id in
        // onClick.
        commentFreamentBack.setOnClickListener(this);
        tvPicture.setOnClickListener(this);
        tvShareList.setOnClickListener(this);
    }

    @Override
    protected void init() {
        commentFreamentText.setText("电影详情");
        getActivityState();
    }

    /**
     * Both presenters set the shared request callback, so the picture list is asked for only
     * after the state has come back.
     */
    private void getActivityState() {
        new MovieIsActivityPresenter().movieIsActivity(this, new ReturnDataListener<Boolean>() {
            @Override
            public void returnSuccess(Boolean results) {
                // A null answer counts as ended.
                isActivity = results != null && results;
                showState();
                getPictures();
            }

            @Override
            public void returnFail(String msg) {
                // On failure showState is not called, so tvPicture keeps the enabled state it had
                // from the layout, and only the check in onClick holds it back.
                tvState.setText("活动信息获取失败");
                // Pictures are still loaded, so the cover can appear even without the state.
                getPictures();
            }
        }, true);
    }

    private void getPictures() {
        new SelectMoviePicturePresenter().getMoviePicture(this, new ReturnDataListener<List<ADImageEntity>>() {
            @Override
            public void returnSuccess(List<ADImageEntity> results) {
                // Only the first picture becomes the cover; an empty or null list leaves ivCover
                // as it was.
                if (results != null && results.size() > 0) {
                    BitmapUtils.loadImg(ActivityMovieDetail.this, R.mipmap.default_banner, ivCover, results.get(0).getUrl());
                }
            }

            @Override
            public void returnFail(String msg) {
            }
        }, false);
    }

    private void showState() {
        tvState.setText(isActivity ? "活动进行中，选一张电影海报分享给好友吧" : "活动已结束");
        // Disabling the button keeps it in step with the label once the state is known.
        tvPicture.setEnabled(isActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.movie_detail_picture:
                // The check is repeated here because the failure path never disables the button.
                if (isActivity) {
                    startActivity(new Intent(this, ActivityMoviePicture.class));
                } else {
                    ToastUtils.show("活动已结束");
                }
                break;
            case R.id.movie_detail_share_list:
                Intent intent = new Intent(this, Comment_WebActivity.class);
                intent.putExtra("title", "分享列表");
                // Builds MOVIE_SHARE_LIST + "?uid=42" for user 42, or "?uid=0" when no id is
                // stored.
                intent.putExtra("url", NetAdress.MOVIE_SHARE_LIST + "?uid=" + PreferencesUtil.getInt("user_id", 0));
                startActivity(intent);
                break;
        }
    }
}
