/*
 * Screen that loads one speaker entry from the server and shows it as a detail page: a banner of
 * an optional video plus images, name and position text, a buy or manage button, and an
 * introduction fragment. init requests the data, and getData sends the response through jsonPerson
 * and setData, which fill the header and then attach the fragment. Once the fragment exists, a
 * scroll listener switches the title bar between transparent and white at headHeight, the header
 * height measured after layout, and shows or hides a floating player popup while audio plays. A
 * sticky PurchaseEvent closes the screen for managers.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CirclePhotoEntity;
import com.elrevio.coin.blockchainV5.adapter.LocalImageHolderView;
import com.elrevio.coin.blockchainV5.view.SelectManagerView;
import com.elrevio.coin.book.Event.PurchaseEvent;
import com.elrevio.coin.circlev4.entity.BaseMircoSpeakEntiy;
import com.elrevio.coin.circlev4.entity.MircoSpeakEntity;
import com.elrevio.coin.circlev4.fragment.MircoIntroduceFragment;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyScrollView;
import com.elrevio.coin.commonpart.widget.jzvd.JZVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMircoSpeak extends BaseActivity {


    ImageView commentFreamentBack;
    TextView commentFreamentText;

    ImageView backimg;
    View fl_tab_context;

    ConvenientBanner convenientBanner;
    TextView tvCircleName;
    TextView tvPostion;
    TextView showNumberText;
    TextView tvbuy;
    LinearLayout showBottom;


    MyScrollView myScroller;
    LinearLayout purchaseHead;

    /**
     * Null until a successful response arrives; click handling and the scroll listener check it or
     * the fragment before acting.
     */
    private MircoSpeakEntity mircoSpeakEntity;
    private List<CirclePhotoEntity> imgAdList = new ArrayList<>();
    /**
     * 1 means not a manager and 2 means manager, set in setData from the server's isManager flag.
     */
    private int type = 1;
    private MircoIntroduceFragment introduceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before init, which uses them.
        ButterKnife.bind(this);
        // The isRegistered check keeps a second register call from being made for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected int addChildView() {
        return R.layout.ui_mirco_speak_detail;
    }

    @Override
    protected int popPositionSize() {
        return ResourceUtils.getDimenById(R.dimen.dimen40);
    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        // This value from the extras is replaced in setData once the server reply arrives.
        type = getIntent().getExtras().getInt("ctype", 0);
        commentFreamentText.setText(Utils.returnStr(getIntent().getStringExtra("speak_title")));
        // The share button and add_drop are hidden, so the add_drop branch in onViewClicked is
        // never reached by a visible click.
        findViewById(R.id.share).setVisibility(View.GONE);
        findViewById(R.id.add_drop).setVisibility(View.GONE);
        selectSpeakDetails();
        int width = ScreenUtil.getInstance(this).getScreenWidth();
        // Header height is half the screen width plus 40dp; for a width of 1080 px, where 40dp
        // converts to 120 px, it gives 660 px for both the background image and the banner.
        int height = width / 2 + ScreenUtil.getInstance(this).dip2px(40);
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(width, height);
        backimg.setLayoutParams(rlp);
        int maxHeight = width * 3 / 5;
        int defultHeight = ScreenUtil.getInstance(this).dip2px(40);
        convenientBanner.setLayoutParams(rlp);
        myScroller.setOnScrollListenermy(new MyScrollView.OnScrollListenermy() {
            @Override
            public void onScroll(int scrollY, int scrollX) {
                // Before the fragment is attached, headHeight has not been measured yet, so scroll
                // events are ignored.
                if (introduceFragment == null) return;
                // Past the header the title shows on a white bar with a black back arrow; within
                // it the title hides and the bar turns transparent.
                if (scrollY >= headHeight) {
                    commentFreamentText.setVisibility(View.VISIBLE);
                    fl_tab_context.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
                    commentFreamentBack.setImageResource(R.mipmap.nav_back_black);
                } else if (scrollY <= headHeight) {
                    commentFreamentBack.setImageResource(R.mipmap.nav_back_gray);
                    commentFreamentText.setVisibility(View.INVISIBLE);
                    fl_tab_context.setBackgroundColor(ResourceUtils.getColorById(R.color.transparent));
                }
                // moveY holds the previous scroll position; for example from 100 to 115 (+15) the
                // popup hides, from 115 to 100 (-15) it shows, and changes within 10 px do
                // nothing.
                if (AppCache.isPaly()) {
                    if (scrollY - moveY > 10) {
                        DialogMoveUtils.getInstance(getApplicationContext()).hidePopupWindow();
                    } else if (scrollY - moveY < -10) {
                        DialogMoveUtils.getInstance(getApplicationContext()).showPopupWindow();
                    }
                }
                LogUtils.e("movey" + moveY);
                // Saved after the comparison so the next event measures its delta from this
                // position.
                moveY = scrollY;
                LogUtils.e("movey" + moveY);
            }
        });
    }

    /**
     * Scroll offset where the title bar changes state; computed once in setAdapter after the
     * header is laid out.
     */
    private int headHeight;

    private void setAdapter() {
        // Requires mircoSpeakEntity to be set, which is why setData calls this only after a valid
        // response.
        introduceFragment = MircoIntroduceFragment.Companion.newInstance(mircoSpeakEntity);
        introduceFragment.getPlayMusicUrl(new MircoIntroduceFragment.GetMusicUrlListener() {
            @Override
            public void getUrl(int musicPlayType) {

            }
        });
        // replace puts the fragment in the fg_introduce container in place of any fragment already
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fg_introduce, introduceFragment).commit();
        purchaseHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so headHeight is computed on the first layout
                // pass only.
                purchaseHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The height is measured only after layout, so the value is read here rather than
                // in init.
                headHeight = purchaseHead.getMeasuredHeight() - ResourceUtils.getDimenById(R.dimen.dimen80);
            }
        });

    }

    private void selectSpeakDetails() {
        Map<String, String> params = new HashMap<>();
        // mid comes from the launching intent (0 if absent); uid is an inherited field. Parse key
        // 1 is what getData uses to hand the reply to jsonPerson.
        params.put("mid", getIntent().getIntExtra("mid", 0) + "");
        params.put("uid", uid + "");
        sendRequest("mindMain/selectMindMainInfo", params, 1, false);
    }


    /**
     * Last scroll Y seen by the scroll listener, used to measure the direction and size of each
     * scroll step.
     */
    private int moveY;

    private void jsonPerson(String json) {
        netDialogUtils.DismissNetDalog();
        setData(json);
    }

    private void setData(String json) {
        BaseMircoSpeakEntiy mircoSpeakEntiy = ParseJson.getPerson(BaseMircoSpeakEntiy.class, json);
        // A reply that fails to parse, has no result, or has a non-zero code returns without
        // changing any view.
        if (mircoSpeakEntiy == null || mircoSpeakEntiy.getResult() == null || mircoSpeakEntiy.getCode() != 0) {
            return;
        }
        mircoSpeakEntity = mircoSpeakEntiy.getResult();
        // An isManager value of 0 gives type 1 and the circle_main label; any other value gives
        // type 2 and the big_talk label.
        type = mircoSpeakEntity.isManager() == 0 ? 1 : 2;
        if (type == 1)
            tvbuy.setText(ResourceUtils.getStringById(R.string.circle_main));
        else
            tvbuy.setText(ResourceUtils.getStringById(R.string.big_talk));
        // Header content is filled before the fragment is attached; both read the newly stored
        // entity.
        setHeadData();
        setAdapter();
    }


    private void setHeadData() {
        tvCircleName.setText(Utils.returnStr(mircoSpeakEntity.getRealName()));
        // Company and profession joined by a comma when both exist; the view is hidden when both
        // are empty; if only one exists it is followed or preceded by a space, e.g. "Acme ".
        if (!Utils.returnStr(mircoSpeakEntity.getCompany()).equals("") && !Utils.returnStr(mircoSpeakEntity.getProfession()).equals(""))
            tvPostion.setText(Utils.returnStr(mircoSpeakEntity.getCompany()) + "," + Utils.returnStr(mircoSpeakEntity.getProfession()));
        else if (Utils.returnStr(mircoSpeakEntity.getCompany()).equals("") && Utils.returnStr(mircoSpeakEntity.getProfession()).equals(""))
            tvPostion.setVisibility(View.GONE);
        else
            tvPostion.setText(Utils.returnStr(mircoSpeakEntity.getCompany()) + " " + Utils.returnStr(mircoSpeakEntity.getProfession()));
        if (mircoSpeakEntity.getCircleImageVo() != null && mircoSpeakEntity.getCircleImageVo().size() > 0) {
            // imgAdList now refers to the list returned by the entity, and the video entry below
            // is inserted into that list.
            imgAdList = mircoSpeakEntity.getCircleImageVo();
            showNumberText.setText("1" + "/" + imgAdList.size());

        } else {
            backimg.setImageDrawable(ResourceUtils.getDrawablebyId(R.mipmap.default_banner));
            // No images: the default picture is shown and the counter starts at 0/0 unless a video
            // is added below.
            imgAdList.clear();
            showNumberText.setText("0/0");
        }
        List<CirclePhotoEntity> videoEntity = new ArrayList<>();
        if (mircoSpeakEntity != null && mircoSpeakEntity.getCircleVideoVo().size() > 0) {
            // The loop runs once, so only the first video entry becomes a page, marked with type 1
            // and using the entity's video thumbnail.
            for (int i = 0; i < 1; i++) {
                CirclePhotoEntity temp = new CirclePhotoEntity();
                temp.setFileUrl(mircoSpeakEntity.getCircleVideoVo().get(i).getFileUrl());
                temp.setUrl(mircoSpeakEntity.getCircleVideoVo().get(i).getUrl());
                temp.setThumbImage(mircoSpeakEntity.getVideoImgUrl());
                temp.setType(1);
                videoEntity.add(temp);
            }
            // The video goes in at index 0 ahead of the images; with 3 images the counter reads
            // 1/4.
            imgAdList.addAll(0, videoEntity);
            showNumberText.setText("1" + "/" + imgAdList.size());
        }
        // Looping is enabled only when there are two or more pages.
        convenientBanner.setCanLoop(imgAdList.size() > 1);
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imgAdList);
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any playing video is released whenever a page other than position 0 is selected.
                if (position != 0)
                    JZVideoPlayer.releaseAllVideos();//滑动时重置视屏
                // Positions start at 0, so the counter shows position + 1; page 2 of 4 reads 2/4.
                showNumberText.setText((position + 1) + "/" + imgAdList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    public void onViewClicked(View view) {
        // Clicks from back, tvbuy and add_drop all arrive here; add_drop has no case, so its click
        // does nothing.
        switch (view.getId()) {
            case R.id.comment_frament_back:
                finish();
                break;
            case R.id.tvbuy:
                // Clicking before the data has loaded does nothing; a missing main record shows a
                // toast instead.
                if (mircoSpeakEntity == null) return;
                if (mircoSpeakEntity.getTMicroSpeakingMainVo() == null) {
                    ToastUtils.show("无效的圈子");
                    return;
                }
                // SelectManagerView chooses the callback: managers open the circle detail and
                // everyone else opens the purchase application, both passing the circle id as
                // "id".
                new SelectManagerView().selectManager(true, this, mircoSpeakEntity.getTMicroSpeakingMainVo().getCid(), new SelectManagerView.SelectManagerListener() {
                    @Override
                    public void isManager() {
                        if (mircoSpeakEntity.getTMicroSpeakingMainVo() == null) {
                            ToastUtils.show("无效的圈子");
                            return;
                        }
                        Intent intent = new Intent(ActivityMircoSpeak.this, Activity_CircleDetail.class);
                        intent.putExtra("id", mircoSpeakEntity.getTMicroSpeakingMainVo().getCid());
                        startActivity(intent);
                    }

                    @Override
                    public void noManager(int sMessage) {
                        Intent intent = new Intent(ActivityMircoSpeak.this, Activity_Apply_Purchase.class);
                        intent.putExtra("id", mircoSpeakEntity.getTMicroSpeakingMainVo().getCid());
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void getData(String json, int tag, int parseKey) {
        // The loading dialog is closed on every reply, success or failure.
        if (netDialogUtils != null)
            netDialogUtils.DismissNetDalog();
        switch (tag) {
            // Tags -2 and -1 both show the same timeout toast and load nothing.
            case -2:
                ToastUtils.show("服务器连接超时");
                break;
            case -1:
                ToastUtils.show("服务器连接超时");
                break;
            // Tag 0 is a reply that arrived; parseKey tells which request it answers, and only key
            // 1 is handled.
            case 0:
                switch (parseKey) {
                    case 1:
                        jsonPerson(json);
                        break;
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press, the screen stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Banner auto-turning is stopped before the activity closes.
        if (convenientBanner != null)
            convenientBanner.stopTurning();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (convenientBanner != null)
            convenientBanner.stopTurning();
        // Videos are released whenever the screen pauses, so playback does not continue in the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means a PurchaseEvent posted before this screen registered is still
     * delivered on registration.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.POSTING)
    public void setPurchaseEvent(PurchaseEvent event){
        // Only managers (type 2) close the screen on a purchase event; other users stay on it.
        if (type==2)
            finish();

    }
}
