/*
 * Shows a circle's detail page with an option to join it. init reads the circle id, the type and
 * the browse flag from the intent and requests the circle details. getData routes a successful
 * reply with flag 5 through jsonPerson to setData, which fills the header (name, owner, value, a
 * banner of video and images, up to three member avatars) and attaches the introduce and detail
 * fragments. A scroll listener switches the title bar between a transparent style and a white
 * style by comparing the scroll offset with headHeight and the introduce fragment's height.
 * onViewClicked handles back, share, join and follow; entity stays null until details load, and
 * isCollection holds the follow state that the icons show.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseCircleDetailEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.CirclePhotoEntity;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.blockchainV5.adapter.LocalImageHolderView;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.view.CircleCollectionView;
import com.elrevio.coin.book.Event.PurchaseEvent;
import com.elrevio.coin.circlev4.View.AddCirclePresenter;
import com.elrevio.coin.circlev4.fragment.CircleDetailFragment;
import com.elrevio.coin.circlev4.fragment.IntroduceFragment;
import com.elrevio.coin.commonpart.base.AppManger;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyScrollView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundFrameLayout;
import com.elrevio.coin.commonpart.widget.jzvd.JZVideoPlayer;
import com.elrevio.coin.widget.SDAvatarListLayout;
import com.elrevio.coin.widget.SDCircleImageView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Apply_Purchase extends BaseActivity {

    /**
     * These package-private views are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    ImageView commentFreamentBack;          //返回按钮
    TextView commentFreamentText;           //标题文字
    ImageView freamentShare;                //分享按钮
    ImageView mFragmentCollection;          //收藏图片
    ImageView backimg;                      //圈子首页图
    ConvenientBanner convenientBanner;      //圈子首页banner
    FrameLayout frameLayout;                //圈子首页
    TextView tvCircleName;                  //圈子名称
    TextView tvPostion;                     //圈子头衔
    SDAvatarListLayout over;                //圈内成员头像
    RoundFrameLayout showFramLayout;        //1/3文字
    TextView showNumberText;                //1/3文字
    TextView tvbuy;                         //加入按钮
    LinearLayout showBottom;                //加入的linear布局
    TextView mTvCircleValue;                //圈内价值
    LinearLayout mLlCircleValue;            //圈内价值布局

    MyScrollView myScroller;                //整体scoller
    LinearLayout applyPurchaseTitle;        //申请加入顶部布局。需要根据滑动改变颜色。
    TextView circleMemberAdd;               //圈内成员加入人数提示

    LinearLayout bottom_mirco_speak;        //加入圈子底部

    View comment_loadingview;               //加载界面

    View comment_nodata_linear;             //没有数据的linear
    TextView usreName;                      // 圈主昵称
    View ll_old_ui;
    View ll_circle_member;
    View ll_container;

    /*mp3播放器变量*/
    private MediaPlayer mediaPlayer;

    /**
     * setHeadData may replace this list with the entity's own list object. The later clear and
     * addAll then change that same list.
     */
    private List<CirclePhotoEntity> imgAdList = new ArrayList<>();
    private RequestManager manager;                     //图片加载张管理
    private CircleEntity entity;                        //圈子实体类
    private CircleDetailFragment circleDetailFragment;  //动态圈子Fragment
    private IntroduceFragment introduceFragment;        //介绍圈子的Fragment
    private long startTime;
    private SharedUtils sharedUtils;

    private boolean isCollection = false;                  //是否关注了

    private int cid;                                    //第一次进来的CID
    /**
     * init overwrites this with the intent's "CIRCLE_TYPE" extra, which defaults to 0. A value of
     * 2 makes the join tap do nothing.
     */
    private int type = 1;                               //现在是看别人的圈子还是看自己的圈子 1就是别人 2就是自己
    /**
     * When true, onDestroy opens BetterTabMainActivity if AppManger reports no remaining
     * activities.
     */
    private boolean isBrowse = false;                   //是否是于浏览器直接跳转的
    private String musicUrl;
    /**
     * Set in init to half the screen width. It is the scroll offset where the title bar turns from
     * transparent to white.
     */
    private int headHeight;

    @Override
    protected int popPositionSize() {
        return ResourceUtils.getDimenById(R.dimen.dimen40);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any field is touched. The Glide manager is tied to this
        // activity's lifecycle.
        ButterKnife.bind(this);
        manager = Glide.with(this);
        /*防止重复注册EventBus*/
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        sharedUtils = SharedUtils.getIntenct(this);
        // Hides the base activity's own title texts, since this page draws its own bar in
        // applyPurchaseTitle.
        findViewById(R.id.activity_title_tv).setVisibility(View.GONE);
        findViewById(R.id.right_tv).setVisibility(View.GONE);
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_apply_purchase;
    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        // Extras are read before the request because selectCircleDetails sends cid. The reply
        // arrives later through getData.
        type = getIntent().getExtras().getInt("CIRCLE_TYPE", 0);
        isBrowse = getIntent().getBooleanExtra("isflag", false);
        cid = getIntent().getIntExtra("id", 0);
        /*初始化获取圈子详情*/
        selectCircleDetails();

        int width = ScreenUtil.getInstance(Activity_Apply_Purchase.this).getScreenWidth();
        // The banner keeps a 75:43 ratio with integer division: for a 1080 px wide screen the
        // height is 1080*43/75 = 619, and headHeight is 540.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width * 43 / 75);
        headHeight = width / 2;
        backimg.setLayoutParams(params);
        convenientBanner.setLayoutParams(params);

        //顶部渐变效果。
        myScroller.setOnScrollListenermy(new MyScrollView.OnScrollListenermy() {
            @Override
            public void onScroll(int scrollY, int oldScrollY) {
                // Does nothing until setAdapter has created introduceFragment, which happens only
                // after the details load.
                if (introduceFragment == null)
                    return;
                int scroll = scrollY;
                // With headHeight 540 and a fragment 800 px high, offset 300 falls to the
                // transparent branch, 600 falls into the first white range (540 up to 1340 plus
                // dimen20), and 2000 meets the second test (at least 1340 minus dimen40).
                if (scroll >= headHeight && scroll < (headHeight + introduceFragment.getHeight()) + ResourceUtils.getDimenById(R.dimen.dimen20)) {
                    commentFreamentText.setVisibility(View.VISIBLE);
                    commentFreamentBack.setImageResource(R.mipmap.nav_back_black);
                    freamentShare.setImageResource(R.mipmap.nav_icon_share_gray);
                    // The collect icon follows isCollection, which the follow callback flips.
                    mFragmentCollection.setImageResource(isCollection ? R.mipmap.nav_icon_collect_theme : R.mipmap.nav_icon_uncollect_black);
                    applyPurchaseTitle.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
                } else if (scroll >= headHeight + introduceFragment.getHeight() - ResourceUtils.getDimenById(R.dimen.dimen40)) {
                    commentFreamentText.setVisibility(View.VISIBLE);
                    commentFreamentBack.setImageResource(R.mipmap.nav_back_black);
                    freamentShare.setImageResource(R.mipmap.nav_icon_share_gray);
                    mFragmentCollection.setImageResource(isCollection ? R.mipmap.nav_icon_collect_theme : R.mipmap.nav_icon_uncollect_black);
                    applyPurchaseTitle.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
                } else if (scroll <= headHeight) {
                    // 滚动未超过头部高度，顶部透明
                    commentFreamentBack.setImageResource(R.mipmap.nav_back_gray);
                    freamentShare.setImageResource(R.mipmap.nav_icon_share_black);
                    mFragmentCollection.setImageResource(isCollection ? R.mipmap.nav_icon_collect_theme : R.mipmap.nav_icon_uncollect2_black);
                    commentFreamentText.setVisibility(View.INVISIBLE);
                    applyPurchaseTitle.setBackgroundColor(ResourceUtils.getColorById(R.color.transparent));
                } else {
                    // 显示
                    commentFreamentText.setVisibility(View.VISIBLE);
                    commentFreamentBack.setImageResource(R.mipmap.nav_back_black);
                    freamentShare.setImageResource(R.mipmap.nav_icon_share_gray);
                    mFragmentCollection.setImageResource(isCollection ? R.mipmap.nav_icon_collect_theme : R.mipmap.nav_icon_uncollect_black);
                    applyPurchaseTitle.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
                }
            }
        });

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Called only from setData after entity is set. Using replace means a second load swaps
        // the fragments instead of stacking new ones; the two commits run asynchronously.
        introduceFragment = IntroduceFragment.Companion.newInstance(entity);
        circleDetailFragment = CircleDetailFragment.newInstance(entity);
        getSupportFragmentManager().beginTransaction().replace(R.id.fg_introduce, introduceFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.fg_circle_detail, circleDetailFragment).commit();
    }

    /**
     * 初始化获取圈子详情
     */
    private void selectCircleDetails() {
        Map<String, String> params = new HashMap<>();
        // uid is inherited from the base class. Flag 5 is what getData matches to send this reply
        // to jsonPerson.
        params.put("cid", cid + "");
        params.put("uid", uid + "");
        sendRequest("circle/findCircleDetails_v1_0", params, 5, false);
    }

    /**
     * 获取网络请求的json
     */
    private void jsonPerson(String json) {
        netDialogUtils.DismissNetDalog();
        setData(json);
    }

    /**
     * 设置数据
     */
    private void setData(String json) {
        // A null parse result, a null result or a non-zero code all show the no-data view and hide
        // ll_container.
        BaseCircleDetailEntity baseEntity = ParseJson.getPerson(BaseCircleDetailEntity.class, json);

        //此处取出圈子详情数据
        if (baseEntity != null && baseEntity.getResult() != null && baseEntity.getCode() == 0) {
            comment_nodata_linear.setVisibility(View.GONE);
            entity = baseEntity.getResult();
            entity.getCircleTopicDataVo();

            commentFreamentText.setText(Utils.returnStr(entity.getCircleName()));
            mFragmentCollection.setImageResource(entity.getIsAttention() == 1 ? R.mipmap.nav_icon_collect_theme : R.mipmap.nav_icon_uncollect2_black);
            // Only an attention value of 1 counts as followed; any other value leaves isCollection
            // false.
            isCollection = entity.getIsAttention() == 1 ? true : false;

            setHeadData();
            setAdapter();
        } else {
            // 没有圈子数据
            comment_nodata_linear.setVisibility(View.VISIBLE);
            ll_container.setVisibility(View.GONE);
        }
    }

    /**
     * 设置头部信息
     */
    private void setHeadData() {

        /*判断背景是否有两种格式，做兼容*/
        if (entity.circleContentImageVo != null && entity.circleContentImageVo.size() > 0) {
            ll_old_ui.setVisibility(View.GONE);
            ll_circle_member.setVisibility(View.GONE);
        } else {
            ll_old_ui.setVisibility(View.GONE);
            ll_circle_member.setVisibility(View.GONE);
        }


        /*赋值圈子名*/
        tvCircleName.setText(Utils.returnStr(entity.getCircleName()));
        /*赋值圈子头像旁的Name*/
        usreName.setText(Utils.returnStr(entity.getUsername()));
        /*赋值头衔*/
        tvPostion.setText(Utils.returnStr(entity.getProfession()));
        /*圈内成员信息*/
        circleMemberAdd.setText(Utils.returnStr(entity.getCircleMemberCountInfo()));
        /*圈子价值*/
        String value = (TextUtils.isEmpty(entity.getMoneyStr()) ? "0.00" : entity.getMoneyStr()) + "亿元";
        mTvCircleValue.setText(StringUtils.changeTextColor(value, 0, !TextUtils.isEmpty(entity.getMoneyStr()) ? entity.getMoneyStr().length() : "0.00".length(), ResourceUtils.getColorById(R.color.color_fed061)));


        /*对于圈子图片的判断并赋值*/
        if (entity.getCircleImageVo() != null && entity.getCircleImageVo().size() > 0) {
            // The list now shares the entity's image list. With no images, the default banner is
            // shown and the counter reads "0/0".
            imgAdList = entity.getCircleImageVo();
            showNumberText.setText("1/" + imgAdList.size());
        } else {
            backimg.setImageDrawable(ResourceUtils.getDrawablebyId(R.mipmap.default_banner));
            imgAdList.clear();
            showNumberText.setText("0/0");
        }

        //判断是否为视频背景。否则就是Banner
        List<CirclePhotoEntity> videoDatas = new ArrayList<>();


        // The loop breaks at i >= 1, so at most one video entry is built and inserted at index 0.
        // It has type 1 and its thumbnail comes from getVideoImgUrl. Three images plus two videos
        // give 4 pages and the counter "1/4".
        if (entity != null && entity.getCircleVideoVo().size() > 0) {
            for (int i = 0; i < entity.getCircleVideoVo().size(); i++) {
                if (i >= 1)
                    break;
                CirclePhotoEntity frienAdEntity = new CirclePhotoEntity();
                frienAdEntity.setFileUrl(entity.getCircleVideoVo().get(i).getFileUrl());
                frienAdEntity.setUrl(entity.getCircleVideoVo().get(i).getUrl());
                frienAdEntity.setThumbImage(entity.getVideoImgUrl());
                frienAdEntity.setType(1);
                videoDatas.add(frienAdEntity);
            }
            imgAdList.addAll(0, videoDatas);
            showNumberText.setText("1/" + imgAdList.size());
        }

        // Looping is turned on only when there is more than one page.
        convenientBanner.setCanLoop(imgAdList.size() > 1 ? true : false);
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imgAdList);

        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Videos are released whenever any page other than index 0 is selected. The page
                // counter is 1-based, so position 0 shows "1/n".
                if (position != 0) {
                    // Leaving the first page, where a video can sit, stops any playing video.
                    JZVideoPlayer.releaseAllVideos();
                }
                // Position is zero-based, so position 1 of 4 pages shows "2/4".
                showNumberText.setText((position + 1) + "/" + imgAdList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        List<String> personImgs = new ArrayList<>();
        // Takes the heads of at most the first three members: with 5 members the loop runs 3
        // times, with 2 members it runs twice.
        for (int i = 0; i < (entity.getCircleMemberVos().size() < 3 ? entity.getCircleMemberVos().size() : 3); i++) {
            personImgs.add(entity.getCircleMemberVos().get(i).getHead());
        }

        // 初始化重叠的图片
        initOverLap(personImgs);
    }

    /**
     * 初始化重叠的图片
     */
    private void initOverLap(final List<String> imageDatas) {
        // The avatar row is hidden when there are no images.
        over.setVisibility(imageDatas.size() > 0 ? View.VISIBLE : View.GONE);
        LayoutInflater.from(Activity_Apply_Purchase.this);

        // 设置监听器
        over.setAvatarListListener(new SDAvatarListLayout.ShowAvatarListener() {

            @Override
            public void showImageView(List<SDCircleImageView> imgs) {

                // Images are right-aligned in the slots. With 5 slots and 2 images, k is 3, so
                // slots 0 to 2 are hidden and slots 3 and 4 load images 0 and 1.
                int n = imgs.size();
                int k = n - imageDatas.size();
                for (int j = 0; j < n; j++) {
                    if (j >= k) {
                        Glide.with(Activity_Apply_Purchase.this).load(imageDatas.get(j - k)).into(imgs.get(j));
                        imgs.get(j).setVisibility(View.VISIBLE);
                    } else {
                        imgs.get(j).setVisibility(View.GONE);
                    }

                }
            }
        });
    }


    /**
     * Shared tap handler for the bound views; it dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.commentFreamentBack:
                finish();
                break;
            case R.id.freament_share:
                share();
                break;
            case R.id.bottom_mirco_speak:

                // Nothing happens when type is 2 or before the details have loaded.
                if (type == 2)
                    return;

                if (entity == null)
                    return;

                // A result of -11 opens a tip dialog. Any other result is treated as a successful
                // join.
                new AddCirclePresenter().addCircle(this, entity.getCid(), new ReturnDataListener<Integer>() {
                    @Override
                    public void returnSuccess(Integer datas) {
                        if (datas == -11) {

                            DialogWindowUtils.showAddCircleTip(Activity_Apply_Purchase.this, new IDialog() {
                                @Override
                                public void sureButton(int position) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Apply_Purchase.this, Comment_Pay_Activity.class);
                                    intent.putExtra("pay", 5);
                                    intent.putExtra("pricenumber", entity.getLatestPrice());
                                    intent.putExtra("shop_detail", entity.getCircleName());
                                    intent.putExtra("shop_code", entity.getCircleCode());
                                    intent.putExtra("shop_image", entity.getCircleLogo());
                                    intent.putExtra("circle_id", entity.getCid());
                                    intent.putExtra("itemId", entity.getCid());
                                    // Opened with request code 6. onActivityResult here passes
                                    // every result to UMShareAPI and does not check this code.
                                    startActivityForResult(intent, 6);
                                }

                                @Override
                                public void cancelButton(int position) {
                                    DialogWindowUtils.showNoVipAddCircle(Activity_Apply_Purchase.this);
                                }
                            });
                        } else {
                            // Opens the detail page, finishes this activity and then posts
                            // PurchaseEvent(0) to EventBus subscribers.
                            Intent intent = new Intent(Activity_Apply_Purchase.this, Activity_CircleDetail.class);
                            intent.putExtra("id", entity.getCid());
                            startActivity(intent);
                            finish();
                            EventBus.getDefault().post(new PurchaseEvent(0));

                        }
                    }

                    @Override
                    public void returnFail(String errorInfo) {

                    }
                }, true);

                break;
            case R.id.fragmentCollection: // 收藏

                if (entity == null) {
                    ToastUtils.show("数据异常");
                    return;
                }

                // Sends action 2 when the circle is already followed and 1 otherwise. On success
                // it flips isCollection and picks the uncollect icon by scroll position, matching
                // the scroll listener's styles.
                new CircleCollectionView().collectionCircle(this, entity.getCid(), isCollection ? 2 : 1
                        , new CircleCollectionView.IdentityListener() {
                            @Override
                            public void identitySuccess() {
                                isCollection = !isCollection;
                                mFragmentCollection.setImageResource(isCollection ? R.mipmap.nav_icon_collect_theme : myScroller.getScrollY() < headHeight ? R.mipmap.nav_icon_uncollect2_black : R.mipmap.nav_icon_uncollect_black);
                            }
                        });
                break;
            case R.id.tv_circle_value: // 点击圈子价值
                DialogWindowUtils.showCircleValueDialog(this);
                break;
        }
    }

    /**
     * 当前页面分享
     */
    private void share() {
        // Does nothing until entity has loaded. The share link is formatted with the circle id and
        // uid, and the text combines the owner's name with the circle name.
        if (entity != null) {
            Bundle bundle = new Bundle();
            SharedUtils.setIsshowmyfriends(true);
            sharedUtils.setIsShowPicture(false);
            sharedUtils.setSharedType(6);
            bundle.putSerializable("sharedEntity", new BaseSharedEntity(entity.getCid()
                    , entity.getCircleName(), entity.getCircleLogo(), entity.getIntroduce(), entity.getPid()));
            sharedUtils.setBundle(bundle);

            sharedUtils.openShared(String.format(NetAdress.CIRCLE_DETAIL_SHARE, entity.getCid(), uid),
                    entity.getIntroduce(), Utils.returnStr(entity.getUsername()) + ":" + entity.getCircleName()
                            + "，邀请您加入圈子", entity.getCircleLogo());
        }
    }

    @Override
    public void getData(String json, int reqcode, int flag) {

        // Every reply hides the loading view first. Codes -1 and -2 show the same toast; code 0
        // with flag 5 goes to jsonPerson, and all other codes and flags are ignored.
        if (netDialogUtils != null) {
            netDialogUtils.DismissNetDalog();
        }
        comment_loadingview.setVisibility(View.GONE);

        switch (reqcode) {
            case -1://服务器错误
                ToastUtils.show("服务器连接超时");
                break;
            case -2:// 连接超时
                ToastUtils.show("服务器连接超时");
                break;
            case 0:
                switch (flag) {
                    case 5:
                        jsonPerson(json);
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner auto-turning and video playback stop whenever the page leaves the foreground.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        /*停止播放*/
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer = null;
        }
        if (isBrowse) {
            // An activity opened from a browser link opens the main tab page if it was the last
            // activity the app manager knew of.
            if (AppManger.getAppManager().getAllActivity().size() == 0) {
                IntentUtils.getIntent(this, BetterTabMainActivity.class);
            }
        }
    }

    /**
     * eventBus加入圈子回调
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(PurchaseEvent purse) {
        // Runs on the posting thread. It opens the detail page for the loaded circle and closes
        // this one.
        LogUtils.e("loginEvent");
        Intent intent = new Intent(this, Activity_CircleDetail.class);
        intent.putExtra("id", entity.getCid());
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share library so that its share callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
