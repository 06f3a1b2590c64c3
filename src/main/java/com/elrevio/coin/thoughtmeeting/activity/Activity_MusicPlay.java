/*
 * Shows and controls the audio item that the shared play service in AppCache is currently playing:
 * seek bar, elapsed and total time, title, summary and cover, plus buttons for play/pause,
 * previous/next, 15-second skips, speed, list, praise, share, download and details. init reads the
 * service state into the views and registers the activity as the service's play-event listener.
 * From then on onPublish and onChange drive onChanged, which updates the time text and seek bar;
 * for type 4 items in a trial state it also pauses at the trial limit and shows a purchase or VIP
 * dialog. Server replies arrive in getData and are routed by request flag.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.StatusCode;
import com.elrevio.coin.better.music.service.PlayService;
import com.elrevio.coin.better.ui.four.view.AccountRecordView;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.IspraiseEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.OberverManager;
import com.elrevio.coin.tmbook.interf.ObserverListener;
import com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftDatilsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 音频播放
 * 设置播放速度
 */
    public class Activity_MusicPlay extends BaseActivity implements View.OnClickListener, ObserverListener {

    //进度显示
    SeekBar sbr;
    //当前时间
    TextView tvMs;
    //总时长
    TextView tvCountMs;
    //后退
    ImageView back;
    //上一首
    ImageView previous;
    //暂停播放
    ImageView pause;
    // 下一首
    ImageView next;
    //快进
    ImageView forward;
    /**
     * Cover image; init resizes it to a third of the screen width with a 3:4 width-to-height ratio
     * before any image is loaded into it.
     */
    ImageView img;
    //标题
    TextView title;
    //简介
    TextView information;
    // 下载
    TextView download;
    //简介详情
    TextView presentation;
    //点赞
    TextView praise;
    //分享
    TextView share;
    //顶部背景
    TextView tvBgTop;
    /**
     * Its click finishes the activity through onClick.
     */
    ImageView commentFreamentBack;
    /**
     * Set to a fixed "now playing" label in setData.
     */
    TextView commentFreamentText;
    /**
     * Hidden in init; it stays clickable through the binder but is never shown here.
     */
    TextView commentFreamentRight;

    //数据库
    private DataSet dataSet;
    //是否点赞了
    private boolean isPraise;
    //点赞数量
    private int praiseNum;
    //图片加载
    private RequestManager manager;
    private Drawable drawable;
    //试听弹窗
    private Dialog mThemeDialog;
    /**
     * Same lifecycle as mThemeDialog, but for the isShowDialog 2 case, and its confirm button
     * opens the VIP screen.
     */
    private Dialog mVipDialog;

    @Override
    protected int addChildView() {
        return R.layout.activity_music_play;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the open animation applies to this activity's entry.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
        super.onCreate(savedInstanceState);
        // Runs the ViewBinder, which fills the view fields and attaches the click listeners; every
        // method below that touches a view depends on this having run.
        ButterKnife.bind(this);
        dataSet = new DataSet(Activity_MusicPlay.this);
        // Registers for updateByMember callbacks; the matching remove is in onDestroy, so the
        // observer list does not keep a destroyed activity.
        OberverManager.getInstance().add(this);
    }

    @Override
    protected void init() {
        // Marked true here and set back to false in finish, so the flag reflects whether this
        // screen is open.
        DialogMoveUtils.getInstance(Activity_MusicPlay.this).setInPlayActivity(true);
        manager = Glide.with(Activity_MusicPlay.this);
        //设置播放监听
        AppCache.getPlayService().setOnPlayEventListener(this);
        commentFreamentRight.setVisibility(View.GONE);
        //设置进度
        sbr.setMax(AppCache.getPlayService().getmPlayer().getDuration());
        // Paints the current position at once instead of waiting for the first onPublish; if the
        // position is already past a trial limit, this also pauses and shows the dialog.
        onChanged(AppCache.getPlayService().getCurrentPosition());
        //布局适配
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Example: on a 1080-pixel-wide screen the cover becomes 360 wide and 360 * 4 / 3 = 480
        // high; integer division truncates any remainder.
        layoutParams.width = ScreenUtil.getInstance(Activity_MusicPlay.this).getScreenWidth() / 3;
        layoutParams.height = layoutParams.width * 4 / 3;
        img.setLayoutParams(layoutParams);
        ispraise();
        setData();
        addListener();
        setPlaybtn();
    }

    /**
     * 选取播放音频
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list screen is opened with request code 10 in onClick. The returned "bookId" is used
        // as an index into the music list, with 0 as the fallback, and stored as the playing position.
        if (requestCode == 10 && resultCode == StatusCode.INSTANCE.getBOOK_CODE()) {
            // The list screen returns the chosen item's index under "bookId", defaulting to 0; the
            // same index is both played and stored as the playing position so previous/next
            // continue from it.
            AppCache.getPlayService().play(AppCache.getMusicList().get(data.getIntExtra("bookId", 0)));
            AppCache.getPlayService().setPlayingPosition(data.getIntExtra("bookId", 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this screen is visible the floating popup is hidden and the AppCache play flag is
        // cleared; finish reverses both.
        DialogMoveUtils.getInstance(Activity_MusicPlay.this).hidePopupWindow();
        AppCache.setPaly(false);
    }

    /**
     * 根据播放状态，设置播放暂停按钮
     */
    public void setPlaybtn() {
        // Shows the listen_icon_booldetail_play image while audio is playing and the stop image
        // otherwise, matching onPlayerStart and onPlayerPause.
        if (AppCache.getPlayService().isPlaying()) {
            pause.setImageResource(R.mipmap.listen_icon_booldetail_play);
        } else {
            pause.setImageResource(R.mipmap.listen_icon_booldetail_stop);
        }
    }

    //监听音频进度
    private void addListener() {
        sbr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Trial clamp: for a type 4 item with isShowDialog 1 or 2, any progress past
                // getListenTestTime seeks back to that limit. This runs for programmatic
                // setProgress from onChanged as well as for drags, so neither can move playback
                // past the trial end.
                if (AppCache.getPlayService().getType() == 4 && progress > AppCache.getPlayService().getListenTestTime()
                        && (DialogMoveUtils.getInstance(Activity_MusicPlay.this).isShowDialog == 1 || DialogMoveUtils.getInstance(Activity_MusicPlay.this).isShowDialog == 2)) {
                    AppCache.getPlayService().seekTo(AppCache.getPlayService().getListenTestTime());
                }
                // Only user drags seek; setProgress from onChanged arrives with fromUser false, so
                // playback updates do not seek back onto themselves.
                if (fromUser) {
                    // The stop icon is set first and then setPlaybtn replaces it according to the
                    // service's actual state after the seek.
                    pause.setImageResource(R.mipmap.listen_icon_booldetail_stop);
                    AppCache.getPlayService().seekTo(progress);
                    setPlaybtn();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 设置音频数据
     */
    private void setData() {
        AppCache.getPlayService().getPlayingPosition();
        MindDetailEntity musicBean = AppCache.getPlayService().getPlayingMusic();
        // The share button appears only when the playing item allows sharing.
        share.setVisibility(musicBean.isShare() ? View.VISIBLE : View.GONE);
        commentFreamentText.setText("正在播放");
        // The total-time label comes from the item's stored audio duration, while the seek bar's
        // maximum comes from the player, so the two are computed separately.
        tvCountMs.setText(Utils.audioDuration(musicBean.getAudioDuration()));
        title.setText(musicBean.getTitle());
        information.setText(musicBean.getSummary());
        ispraise();
        BitmapUtils.loadImg(Activity_MusicPlay.this, R.mipmap.know_default, img, musicBean.getAudioImg());
    }


    /**
     * 判断音频是否点赞
     */
    private void ispraise() {
        // Flag 1 routes the reply to the praise-state branch of getData; isShowMode false means no
        // loading dialog for this background check.
        requestNet("circle/isPraise_v1_0", MapUtils.dotLike(AppCache.getPlayService().getPlayingMusic().getId(), uid, 1), 1, false);
    }


    /**
     * The argument is the playback position in milliseconds, from getCurrentPosition, onPublish,
     * or 0 on a track change.
     */
    private void onChanged(int duration) {
        // The trial check needs a playing item of type 4 whose position has passed the listen-test
        // limit; otherwise only the time and bar are updated.
        if (AppCache.getPlayService().getPlayingMusic() != null && AppCache.getPlayService().getType() == 4 && duration > AppCache.getPlayService().getListenTestTime()) {
            if (DialogMoveUtils.getInstance(this).isShowDialog == 1) {
                if (AppCache.getPlayService().isPlaying()) {
                    // The pause button calls the same playPause, so the isPlaying guard keeps this
                    // from resuming an already paused player.
                    AppCache.getPlayService().playPause();
                }
                DialogMoveUtils.getInstance(this).playTestMusic();
                // onPublish keeps firing, so the dialog is built once and afterwards only re-shown
                // when not already visible, which keeps repeated reports from stacking dialogs.
                if (mThemeDialog == null) {
                    mThemeDialog = DialogWindowUtils.showAuthentication(false, false, Activity_MusicPlay.this, ResourceUtils.getStringById(R.string.cancal),
                            ResourceUtils.getStringById(R.string.purchase_theme), ResourceUtils.getStringById(R.string.theme_listen_test_over), new IDialog() {
                                @Override
                                public void sureButton(int position) {
                                    Bundle mBundle = new Bundle();
                                    // The confirm button opens the theme detail screen for the
                                    // playing item's theme id.
                                    mBundle.putInt("theme_id", AppCache.getPlayService().getPlayingMusic().getThemeId());
                                    IntentUtils.getIntentBundle(Activity_MusicPlay.this, TMDraftDatilsActivity.class, mBundle);
                                }

                                @Override
                                public void cancelButton(int position) {

                                }
                            }, 1, 0, R.color.color_282828, "", 0, R.color.main_color);
                } else {
                    if (!mThemeDialog.isShowing()) {
                        mThemeDialog.show();
                    }
                }
            } else if (DialogMoveUtils.getInstance(this).isShowDialog == 2) {
                if (AppCache.getPlayService().isPlaying()) {
                    AppCache.getPlayService().playPause();
                }
                DialogMoveUtils.getInstance(this).playTestMusic();
                if (mVipDialog == null) {
                    mVipDialog = DialogWindowUtils.showAuthentication(false, false, Activity_MusicPlay.this, ResourceUtils.getStringById(R.string.cancal),
                            ResourceUtils.getStringById(R.string.open_vip), ResourceUtils.getStringById(R.string.listen_test_over), new IDialog() {
                                @Override
                                public void sureButton(int position) {
                                    IntentUtils.getIntent(Activity_MusicPlay.this, TMBookVIPActivity.class);
                                }

                                @Override
                                public void cancelButton(int position) {

                                }
                            }, 1, 0, R.color.color_282828, "", 0, R.color.main_color);
                } else {
                    if (!mVipDialog.isShowing()) {
                        mVipDialog.show();
                    }
                }
            }
        }
        // The position is formatted as minutes and seconds of a Date; for example 125000 ms gives
        // "02:05".
        Date date = new Date(duration);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        String time = format.format(date);
        tvMs.setText(time);
        // This triggers the seek bar listener with fromUser false, where the trial clamp above can
        // still apply.
        sbr.setProgress(duration);
    }

    @Override
    public void onDestroy() {
        PlayService service = AppCache.getPlayService();
        // The service may be gone by now, so the listener is removed only when one exists.
        if (service != null) {
            service.removeOnPlayEventListener(this);
        }
        OberverManager.getInstance().remove(this);
        // Dialogs are dismissed only if still showing, so none outlives the activity window.
        if (mThemeDialog != null && mThemeDialog.isShowing()) {
            mThemeDialog.dismiss();
            mThemeDialog = null;
        }
        if (mVipDialog != null && mVipDialog.isShowing()) {
            mVipDialog.dismiss();
            mVipDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //退出
            case R.id.commentFreamentBack:
                finish();
                break;
            //倍速
            case R.id.speed:
                DialogWindowUtils.showMusicSpeed(Activity_MusicPlay.this, new IDialog() {

                    @Override
                    public void sureButton(int position) {
                        // position is the id of the option view picked in the speed dialog, mapped
                        // to the rates 0.75, 1.0, 1.25 and 2.0.
                        switch (position) {
                            case R.id.two:
                                AppCache.getPlayService().setSpeed(1.0f);
                                break;
                            case R.id.one:
                                AppCache.getPlayService().setSpeed(0.75f);
                                break;
                            case R.id.three:
                                AppCache.getPlayService().setSpeed(1.25f);
                                break;
                            case R.id.four:
                                AppCache.getPlayService().setSpeed(2.0f);
                                break;
                        }
                    }

                    @Override
                    public void cancelButton(int position) {

                    }
                });
                break;
            case R.id.previous:
                // Index 0 is the first item, so previous shows a message instead of stepping below
                // it.
                if (AppCache.getPlayService().getPlayingPosition() == 0) {
                    ToastUtils.show("当前已经是第一首");
                    return;
                }
                AppCache.getPlayService().prev();
                pause.setImageResource(R.mipmap.listen_icon_booldetail_stop);
                break;
            //后退15秒
            case R.id.back:
                // Example: at 9000 ms, subtracting 15000 gives -6000, which is clamped to 0 before
                // seeking.
                int position = AppCache.getPlayService().getCurrentPosition();
                position -= 15000;
                if (position <= 0) {
                    position = 0;
                }
                AppCache.getPlayService().seekTo(position);
                break;
            case R.id.pause:
                AppCache.getPlayService().playPause();
                break;
            case R.id.next:
                // The last index is size - 1.
                if (AppCache.getPlayService().getPlayingPosition() == AppCache.getMusicList().size() - 1) {
                    ToastUtils.show("当前已经是最后一首");
                    return;
                }
                AppCache.getPlayService().next();
                pause.setImageResource(R.mipmap.listen_icon_booldetail_stop);
                break;
            //快进15秒
            case R.id.forward:
                // Example: with a 200000 ms duration at 190000 ms, adding 15000 gives 205000,
                // which is clamped to 200000.
                int duration2 = AppCache.getPlayService().getmPlayer().getDuration();
                int position2 = AppCache.getPlayService().getCurrentPosition();
                position2 += 15000;
                if (position2 >= duration2) {
                    position2 = duration2;
                }
                AppCache.getPlayService().seekTo(position2);
                break;
            //下载
            case R.id.download:
                // Only type 4 items in trial state 1 or 2 react, with a dialog whose buttons do
                // nothing; in every other case this button has no effect.
                if (AppCache.getPlayService().getType() == 4) {
                    if (DialogMoveUtils.getInstance(this).isShowDialog == 1) {
                        DialogWindowUtils.showAuthentication(false, false, Activity_MusicPlay.this, ResourceUtils.getStringById(R.string.return_key), ResourceUtils.getStringById(R.string.sure),
                                ResourceUtils.getStringById(R.string.vip_download), new IDialog() {
                                    @Override
                                    public void cancelButton(int position) {

                                    }

                                    @Override
                                    public void sureButton(int position) {

                                    }
                                }, 1, 0, R.color.color_282828, "", R.color.color_707070, R.color.main_color);
                    } else if (DialogMoveUtils.getInstance(this).isShowDialog == 2) {
                        DialogWindowUtils.showAuthentication(false, false, Activity_MusicPlay.this, ResourceUtils.getStringById(R.string.return_key), ResourceUtils.getStringById(R.string.sure),
                                ResourceUtils.getStringById(R.string.vip_download), new IDialog() {
                                    @Override
                                    public void cancelButton(int position) {

                                    }

                                    @Override
                                    public void sureButton(int position) {

                                    }
                                }, 1, 0, R.color.color_282828, "", R.color.color_707070, R.color.main_color);
                    }
                }
                break;
            case R.id.presentation:
                // Type 4 items in trial state 1 or 2 get a dialog instead of details; every other
                // case opens Activity_MusicDetails with the playing item.
                if (AppCache.getPlayService().getType() == 4) {
                    if (DialogMoveUtils.getInstance(this).isShowDialog == 1) {
                        DialogWindowUtils.showAuthentication(false, false, Activity_MusicPlay.this, ResourceUtils.getStringById(R.string.return_key), ResourceUtils.getStringById(R.string.sure),
                                ResourceUtils.getStringById(R.string.vip_book), new IDialog() {
                                    @Override
                                    public void cancelButton(int position) {

                                    }

                                    @Override
                                    public void sureButton(int position) {

                                    }
                                }, 1, 0, R.color.color_282828, "", R.color.color_707070, R.color.main_color);
                    } else if (DialogMoveUtils.getInstance(this).isShowDialog == 2) {
                        DialogWindowUtils.showAuthentication(false, false, Activity_MusicPlay.this, ResourceUtils.getStringById(R.string.return_key), ResourceUtils.getStringById(R.string.sure),
                                ResourceUtils.getStringById(R.string.vip_book), new IDialog() {
                                    @Override
                                    public void cancelButton(int position) {

                                    }

                                    @Override
                                    public void sureButton(int position) {

                                    }
                                }, 1, 0, R.color.color_282828, "", R.color.color_707070, R.color.main_color);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("music", AppCache.getPlayService().getPlayingMusic());
                        IntentUtils.getIntentBundle(Activity_MusicPlay.this, Activity_MusicDetails.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("music", AppCache.getPlayService().getPlayingMusic());
                    IntentUtils.getIntentBundle(Activity_MusicPlay.this, Activity_MusicDetails.class, bundle);
                }
                break;
            case R.id.praise:
                // Flag 2 sends the reply to dotLike; the loading dialog is shown because the user
                // is waiting on the toggle.
                requestNet("circle/dotLike_v1_0", MapUtils.dotLike(AppCache.getPlayService().getPlayingMusic().getId(), uid, 1), 2, true);
                break;
            case R.id.share:
                MindDetailEntity mind = AppCache.getPlayService().getPlayingMusic();
                // The loading dialog shown here is cancelled in both callbacks of getIdentity.
                netDialogUtils.showNetDalog();
                getIdentity(mind);
                break;
            case R.id.list:
                // Request code 10 is the one onActivityResult checks for when the list screen
                // returns a choice.
                IntentUtils.getIntentForResult(this, Activity_MusicList.class, "", 10);
            default:
                break;
        }
    }

    /**
     * Fetches the user's identity first, since the share content depends on it: any idType other
     * than 2 shares the user's identity invitation, and idType 2 shares the playing item according
     * to its type.
     */
    private void getIdentity(final MindDetailEntity mind) {
        AccountRecordView accountRecordView = new AccountRecordView();
        accountRecordView.getUserIdentity(new AccountRecordView.UserIdentityListener() {

            @Override
            public void returnSuccess(AccountIdentityEntity accountIdentityEntity) {
                netDialogUtils.cancelDilog();
                // This branch shares a link built from uid (used twice in SHARE_ID) and returns,
                // so the item-specific branches below never run.
                if (accountIdentityEntity.getIdType() != 2) {
                    SharedUtils sharedUtils = SharedUtils.getIntenct(Activity_MusicPlay.this);
                    Bundle mBundle = new Bundle();
                    BaseSharedEntity sharedEntity = new BaseSharedEntity();
                    sharedEntity.setmId(mind.getMid());
                    sharedEntity.setCircleName(ResourceUtils.getStringById(R.string.share_id_title));
                    sharedEntity.setContent(ResourceUtils.getStringById(R.string.share_id_content));
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add("生成海报");
                    arrayList.add("微信");
                    arrayList.add("朋友圈");
                    arrayList.add("QQ");
                    arrayList.add("复制链接");
                    sharedUtils.shareTyeList(arrayList);
                    sharedUtils.setSharedType(13);
                    sharedUtils.setPosterType(7);
                    mBundle.putSerializable("sharedEntity", sharedEntity);
                    sharedUtils.setBundle(mBundle);
                    sharedUtils.openShared(String.format(NetAdress.SHARE_ID, uid, uid),
                            ResourceUtils.getStringById(R.string.share_id_content), ResourceUtils.getStringById(R.string.share_id_title), "");
                    return;
                }

                // Type 4 items are shared as a book with a picture option, type 5 as a circle, and
                // every other type as a column audio.
                if (mind.getType() == 4 ) {
                    Bundle mBundle = new Bundle();
                    BaseSharedEntity baseSharedEntity = new BaseSharedEntity();
                    baseSharedEntity.setmId(mind.getMid());
                    baseSharedEntity.setImg(mind.getAudioImg());
                    baseSharedEntity.setContent(mind.getSummary());
                    baseSharedEntity.setTitle(mind.getTitle());
                    mBundle.putSerializable("sharedEntity", baseSharedEntity);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setBundle(mBundle);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setIsShowPicture(true);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setSharedType(7);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setBookUrl(String.format(NetAdress.SHARE_BOOK, mind.getMid(), uid));
                    SharedUtils.getIntenct(Activity_MusicPlay.this).openShared(String.format(NetAdress.SHARE_BOOK, mind.getMid(), uid),
                            mind.getSummary(), mind.getTitle(), mind.getAudioImg());
                } else if (mind.getType() == 5) {
                    Bundle mBundle = new Bundle();
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setIsShowPicture(false);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setSharedType(6);
                    mBundle.putSerializable("sharedEntity", new BaseSharedEntity(mind.getId(), mind.getCircleName(),
                            mind.getCircleLogo(), mind.getSummary(), mind.getCid()));
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setBundle(mBundle);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).openSharedMusic(String.format(NetAdress.CIRCLE_DETAIL_SHARE, mind.getId(), uid),
                            mind.getSummary(), mind.getCircleName(), mind.getCircleLogo(), "");
                } else {
                    // Every link built in this branch ends with "&share=true".
                    String url = (mind.getType() == 4 ? NetAdress.NET_SHARED_BOOKDETAILS + mind.getMid() : NetAdress.NET_COLUMN_DATILS_V3 + mind.getId()) + "&share=true";
                    String content = mind.getContent();
                    String title = mind.getTitle();
                    String img = mind.getAudioImg();
                    String audioUrl = mind.getAudioUrl();

                    // An empty content falls back to a fixed label so the share text is never
                    // blank.
                    content = TextUtils.isEmpty(content) ? "懂行" : content;
                    mind.setSharedmsgType(2);
                    BaseSharedEntity mbundle = new BaseSharedEntity(mind.getMid(), mind.getId(),
                            mind.getAudioImg(), mind.getAudioDuration(), mind.getAudioSize(), mind.getTitle(), mind.getAudioUrl(), mind.getSummary());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sharedEntity", mbundle);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setBundle(bundle);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setSharedType(1);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setIsshowcircle(false);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).setIsShowPicture(false);
                    SharedUtils.getIntenct(Activity_MusicPlay.this).openSharedMusic(url, content, title, img, audioUrl);
                }

            }

            @Override
            public void fail() {
                netDialogUtils.cancelDilog();
            }
        });
    }

    @Override
    public void finish() {
        // Restores what onResume and init changed: the AppCache play flag is set again, the
        // in-play flag cleared, and the floating popup shown.
        super.finish();
        AppCache.setPaly(true);
        DialogMoveUtils.getInstance(Activity_MusicPlay.this).setInPlayActivity(false);
        overridePendingTransition(R.anim.activity_close, R.anim.activity_close);
        DialogMoveUtils.getInstance(Activity_MusicPlay.this).showPopupWindow();
    }

    @Override
    public void getData(String data, int code, int flag) {
        // Replies that arrive after the activity is destroyed are dropped before any view is
        // touched.
        if (isDestory) return;
        // The loading dialog is dismissed for every reply, whichever request it belongs to.
        netDialogUtils.DismissNetDalog();

        // Code -1 shows the returned text as a message and code 0 is dispatched by flag; any other
        // code is ignored.
        if (code == -1) {
            ToastUtils.show(data);
        } else if (code == 0) {
            switch (flag) {
                case 1:
                    IspraiseEntity person = ParseJson.getPerson(IspraiseEntity.class, data);
                    if (person != null) {
                        Drawable drawable;
                        // A result of 0 means not praised; obj carries the praise count shown
                        // beside the icon.
                        if (person.getResult() == 0) {
                            isPraise = false;
                            drawable = getResources().getDrawable(R.mipmap.playlist_pros_praise_black);
                        } else {
                            isPraise = true;
                            drawable = getResources().getDrawable(R.mipmap.pros_praise_entity);
                        }
                        praiseNum = person.getObj();
                        praise.setText(String.valueOf(praiseNum));
                        praise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                    }
                    break;
                case 2:
                    dotLike(data);
                    break;
            }
        }
    }

    /**
     * 点赞
     *
     * @param data
     */
    private void dotLike(String data) {
        // On success the local state is toggled rather than re-fetched, so the count and icon
        // mirror the reply without a second request.
        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, data);
        if (entity.getCode() == 0) {
            Drawable drawable;
            if (isPraise) {
                drawable = getResources().getDrawable(R.mipmap.playlist_pros_praise_black);
                praiseNum--;
                isPraise = false;
            } else {
                drawable = getResources().getDrawable(R.mipmap.pros_praise_entity);
                praiseNum++;
                isPraise = true;
            }
            ToastUtils.show(isPraise ? R.string.success_praise : R.string.cancel_praise);
            // Keeps the count from going negative; for example, unpraising at 0 gives -1, which is
            // shown as 0.
            praiseNum = praiseNum > 0 ? praiseNum : 0;
            praise.setText(String.valueOf(praiseNum));
            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);

        }
    }

    /**
     * 网络请求
     *
     * @param url
     * @param map
     * @param flag        //判断是哪个请求
     * @param isShowMode: true表示显示加载框
     */
    private void requestNet(String url, HashMap map, int flag, boolean isShowMode) {
        // The loading dialog is shown only when asked; getData dismisses it when the reply with
        // this flag arrives.
        if (isShowMode) {
            netDialogUtils.showNetDalog();
        }
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/", url), map, flag, isShowMode);
    }

    //播放监听
    @Override
    public void onChange(MindDetailEntity music) {
        // On a track change the bar's range is reset to the new duration, the views are reloaded,
        // and the position is painted as 0.
        sbr.setMax(AppCache.getPlayService().getmPlayer().getDuration());
        setData();
        onChanged(0);
    }

    @Override
    public void onPlayerStart() {
        // The play icon marks the playing state, consistent with setPlaybtn.
        pause.setImageResource(R.mipmap.listen_icon_booldetail_play);
    }

    @Override
    public void onPlayerPause() {
        pause.setImageResource(R.mipmap.listen_icon_booldetail_stop);
    }

    @Override
    public void onPublish(int progress) {
        // Each progress report from the service goes through onChanged, which handles both the
        // display and the trial limit.
        onChanged(progress);
    }

    @Override
    public void updateByMember(int type, String errorString, String exitCode) {
        // Any member type other than the month card stops playback, hides the popup and closes
        // this screen.
        if (type != StatusCode.INSTANCE.getMONTH_CARD()) {
            AppCache.getPlayService().stop();
            DialogMoveUtils.getInstance(Activity_MusicPlay.this).hidePopupWindow();
            finish();
        }
    }

    @Override
    public void updateById(int code, int medadataCode) {

    }

    @Override
    public void onMessage(Message msg) {

    }


}
