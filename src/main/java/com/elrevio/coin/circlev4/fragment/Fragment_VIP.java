/*
 * Builds a VIP circles screen inside a pull-to-refresh layout. A header with an ad banner and a
 * horizontal strip of the user's own circles comes first, then one section per recommended group,
 * all stacked in llRecommend. onCreateView inflates and wires the view once, and initView posts
 * message -17, which onMessage turns into three requests: banner, own circles and recommendations.
 * Replies come back through getData, whose index (1, 2 or 3) picks the parser and the render
 * method. Pulling to refresh posts -17 again, and the banner's auto-turning is stopped in onPause
 * and restarted in onResume.
 */
package com.elrevio.coin.circlev4.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ADImageEntity;
import com.elrevio.coin.better.entity.BaseADImageListEntity;
import com.elrevio.coin.better.entity.BaseCircleListEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.blockchainV5.adapter.HomeCircleAdapter;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_MoreCircles;
import com.elrevio.coin.circlev4.activity.Activity_MoreMyCircles;
import com.elrevio.coin.circlev4.adapter.VIPCircleAdapter;
import com.elrevio.coin.circlev4.entity.BaseRecommendEntity;
import com.elrevio.coin.circlev4.entity.RecommendCircleEntityFather;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.NoDoubleClickListener;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.IndustryPopHelp;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionScrollview;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is passed to IndustryPopHelp as its callback in initView, so results from
 * netRequest arrive in industryCallBack.
 */
public class Fragment_VIP extends BaseFragment implements IndustryPopHelp.MyIndustryCallBack {

    /**
     * The generated binder fills these four fields on every bind, and onDestroyView sets them back
     * to null.
     */
    @Bind(R.id.ll_recommend)
    LinearLayout llRecommend;
    @Bind(R.id.commpaydetailScrollView)
    Conflict_ResolutionScrollview commpaydetailScrollView;
    @Bind(R.id.refreslayout)
    SmartRefreshLayout refreslayout;
    @Bind(R.id.parent2)
    LinearLayout parent2;

    /**
     * These plain fields are looked up in headView once by initHeader, and they survive
     * onDestroyView together with rootView.
     */
    ConvenientBanner banner;//轮播图
    MyRecycleView myCircleRecycler;
    LinearLayout headLayout;
    TextView moreCirclesText, moreMyCirclesText;


    /**
     * rootView is kept across view recreation, so inflation and listener setup run once per
     * fragment instance. Binding runs again each time the view is recreated.
     */
    private View rootView, headView;//头布局
    /**
     * This same list object is shared with mMyCircleAdapter and its click handler, which reads
     * circleList.get(position). For that reason showMyCircles refills it in place rather than
     * replacing it.
     */
    private List<CircleEntity> circleList = new ArrayList();//我的圈子列表
    private HomeCircleAdapter mHomeCircleAdapter;
    private IndustryPopHelp netRequest;

    private VIPCircleAdapter mMyCircleAdapter;


    /**
     * Holds the last non-empty recommendation result. getData refills it in place, and
     * renderRecommendCircles rebuilds the sections from it.
     */
    private List<RecommendCircleEntityFather> recommendList = new ArrayList<>();
    /**
     * Sent as the sortType parameter of every recommendation request; nothing in this class
     * changes it from 1.
     */
    private int sortType = 1;
    /**
     * Milliseconds between banner pages, used by showBanner and again when onResume restarts
     * turning.
     */
    private long bannerInterval = 2000L;//轮播图播放间隔
    private LinearLayout myCircleContainer;
    private RoundTextView createCircleButton, joinCircleButton;

    @Override
    public void onMessage(Message msg) {
        // Code -17 comes from initView on first creation and from onRefresh, so the first load and
        // every refresh fire the same three requests. Other codes do nothing here.
        switch (msg.what) {
            case -17://加载基础数据
                requestBanner();//请求轮播图
                requestMyCircles();
                requestRecommendCircles();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained rootView must be detached from its old container first. An Android view can
        // have only one parent, so adding it to the new container while still attached would
        // throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again restores the fields that onDestroyView nulled. initView is skipped
            // because the header, adapters and listeners already live inside rootView.
            ButterKnife.bind(this, rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_home_vip, null);
            ButterKnife.bind(this, rootView);
            // initView runs only on this first inflation, so the initial load message is posted
            // once per fragment instance.
            initView();
        }
        return rootView;
    }

    private void initView() {
        // Load-more is turned off, so pull-to-refresh is the only gesture that reloads.
        refreslayout.setEnableLoadmore(false);
        netRequest = IndustryPopHelp.getInstance(getActivity(), 0).setCallBack(this);
        // initHeader must run before initMyCircleList, which uses myCircleRecycler found inside
        // the header.
        initHeader();//设置头部
        initMyCircleList();
        mHolder.obtainMessage(-17).sendToTarget();
    }

    private void initHeader() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.vip_head, null);
        banner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
        banner.measure(0, 0);
        // The cast requires the banner's parent in vip_head to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Gives a 2:1 banner: on a screen 1080 px wide, the height becomes 540 px.
        linearParams.height = ScreenUtil.getInstance(getActivity()).getScreenWidth() / 2;
        banner.setLayoutParams(linearParams);
        myCircleRecycler = (MyRecycleView) headView.findViewById(R.id.rv_mycircle);
        headLayout = (LinearLayout) headView.findViewById(R.id.headlayout);
        // The header block stays hidden until showMyCircles receives a non-null list.
        headLayout.setVisibility(View.GONE);
        myCircleContainer = (LinearLayout) headView.findViewById(R.id.topmycircle);
        moreMyCirclesText = (TextView) headView.findViewById(R.id.morecicle);
        createCircleButton.setOnClickListener(moreClickListener);
        joinCircleButton.setOnClickListener(moreClickListener);
        moreCirclesText.setOnClickListener(moreClickListener);
        moreMyCirclesText.setOnClickListener(moreClickListener);
        // headView becomes the first child of llRecommend, and renderRecommendCircles re-adds it
        // after clearing so it stays on top.
        llRecommend.addView(headView);
    }


    /**
     * 我的圈子列表
     */
    public void requestMyCircles() {
        HashMap<String, String> params = new HashMap<>();
        // uid is sent as a decimal string. circleType 1 selects the list shown in the header
        // strip.
        params.put("uid", String.valueOf(uid));
        params.put("circleType", 1 + "");

        // Index 2 makes getData parse the reply as the user's circles and pass it to
        // showMyCircles.
        sendRequest("circle/selectMyCircle_v1_0", params, 2, false);
    }


    /**
     * 获取推荐圈子
     */
    public void requestRecommendCircles() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("sortType", sortType + "");
        // Index 3 routes the reply to the recommendation branch of getData.
        sendRequest("Circle/recommentCircle", params, 3, false);
    }


    /**
     * 设置“我的圈子”
     */
    private void initMyCircleList() {
        //这里的recyclerView是一个横向扩展的
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myCircleRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so vertical scrolling stays with the enclosing scroll
        // view.
        myCircleRecycler.setNestedScrollingEnabled(false);
        // The adapter starts with circleList itself, and later updates go through replaceAll with
        // that same list.
        mMyCircleAdapter = new VIPCircleAdapter(getActivity(), R.layout.item_mycircle_v5, circleList);
        mMyCircleAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                Intent intent = new Intent(getActivity(), Activity_CircleDetail.class);
                // circleList is read at click time, so position must match the list the adapter
                // currently shows.
                intent.putExtra("id", circleList.get(position).getId());
                startActivity(intent);
            }
        });
        myCircleRecycler.setAdapter(mMyCircleAdapter);
        myCircleRecycler.setFocusable(false);

        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {// 加载更多
                refreshLayout.finishLoadmore();
                mHolder.sendEmptyMessage(-18);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {// 刷新
                // The refresh indicator closes at once rather than after the replies arrive. The
                // reload itself runs through message -17.
                refreshLayout.finishRefresh();
                mHolder.sendEmptyMessage(-17);
            }
        });
    }

    /**
     * 请求轮播图
     */
    public void requestBanner() {
        // Index 1 routes the banner response to showBanner. This call goes through
        // sendHttpRequest, not netRequest.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("http://api.example/", "ad/selectBannerList"), MapUtils.ADSelectByImage(uid, 0), 1, false);
    }


    @Override
    public void getData(String data, int type, int index) {
        // Only type 0 is handled, and within it the index selects the kind of reply. A reply that
        // does not parse, carries a non-zero code (indexes 2 and 3) or holds an empty list leaves
        // the current display unchanged.
        switch (type) {
            case 0:
                switch (index) {
                    case 1://轮播图
                        BaseADImageListEntity adImageListEntity = ParseJson.getPerson(BaseADImageListEntity.class, data);

                        if (adImageListEntity != null) {
                            List<ADImageEntity> imageList = adImageListEntity.getResult();

                            // An empty banner list keeps whatever pages were shown before.
                            if (imageList != null && imageList.size() > 0) {
                                Fragment_VIP.this.showBanner(imageList);
                            }
                        }
                        break;

                    case 2://我的圈子
                        BaseCircleListEntity baseCircleListEntity = ParseJson.getPerson(BaseCircleListEntity.class, data);
                        // Code 0 marks success; any other code leaves the circle strip as it was.
                        if (baseCircleListEntity != null && baseCircleListEntity.getCode() == 0) {
                            // The circles sit under result.result.
                            Fragment_VIP.this.showMyCircles(baseCircleListEntity.getResult() == null ? null
                                    : baseCircleListEntity.getResult().getResult());
                        }
                        break;

                    /**
                     * 推荐圈子
                     */
                    case 3:
                        BaseRecommendEntity baseRecommendEntity = ParseJson.getPerson(BaseRecommendEntity.class, data);
                        if (baseRecommendEntity != null) {
                            if (baseRecommendEntity.getCode() == 0) {
                                List<RecommendCircleEntityFather> recommendCircleEntityFatherList = baseRecommendEntity.getResult();
                                // recommendList is cleared only when new entries exist, so an
                                // empty reply keeps the previous sections on screen.
                                if (recommendCircleEntityFatherList != null && recommendCircleEntityFatherList.size() > 0) {
                                    recommendList.clear();
                                    recommendList.addAll(recommendCircleEntityFatherList);
                                    renderRecommendCircles(recommendList);
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 显示推荐
     *
     * @param recommendList
     */
    private void renderRecommendCircles(List<RecommendCircleEntityFather> recommendList) {
        // Clearing llRecommend also removes the header, so it is added back first. Every call
        // rebuilds all sections from scratch rather than updating the old views.
        llRecommend.removeAllViews();
        llRecommend.addView(headView);
        for (int i = 0; i < recommendList.size(); i++) {
            final RecommendCircleEntityFather father = recommendList.get(i);
            final List<CircleEntity> circles = father.getList();
            // Each group gets one item_hf_recommend view holding its title, a horizontal list of
            // that group's circles and a link to more.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_hf_recommend, null);
            TextView tvindustryname = (TextView) view.findViewById(R.id.tv_industryname);
            TextView tvmorecircle = (TextView) view.findViewById(R.id.tv_morecircle);
            tvindustryname.setText(Utils.returnStr(father.getIndustry()));//翻译名称


            MyRecycleView rvrecommend = (MyRecycleView) view.findViewById(R.id.rv_recommend);
            //这里的recyclerView是一个横向扩展的
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvrecommend.setLayoutManager(layoutManager);
            // mHomeCircleAdapter is reassigned for each group, so after the loop it refers to the
            // last section's adapter only. Each section keeps its own adapter through its
            // RecyclerView.
            mHomeCircleAdapter = new HomeCircleAdapter(getActivity(), R.layout.item_home_mycircle_recommed, circles);
            rvrecommend.setAdapter(mHomeCircleAdapter);
            mHomeCircleAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                    Intent intent = new Intent();
                    // circles is captured per group, so position indexes the list of the section
                    // that was tapped.
                    CircleEntity mcircleEntity = circles.get(position);
                    // An isManager value of 3 opens the purchase-application screen, which reads the
                    // circle id from the "id" extra. Any other value opens circle detail.
                    if (mcircleEntity.getIsManager() == 3) {
                        intent.setClass(getActivity(), Activity_Apply_Purchase.class);
                        intent.putExtra("id", mcircleEntity.getId());
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), Activity_CircleDetail.class);
                        intent.putExtra("id", circles.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
            tvmorecircle.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // father.getId() is passed as the industry argument, so Activity_MoreCircles
                    // receives the group id under the industry key.
                    openMoreCircles(father.getIndustry(), father.getId());
                }
            });

            llRecommend.addView(view);
        }
    }


    /**
     * 打开更多圈子
     */
    public void openMoreCircles(String title, int industry) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(getActivity(), Activity_MoreCircles.class);
        bundle.putString("title", title);
        // This screen gets this request path, type 2 and an industry id. The own-circles list
        // opened from moreClickListener gets type 1 and no industry.
        bundle.putString("url", "Circle/selectByPageV3_2");
        bundle.putInt("type", 2);
        bundle.putInt("industry", industry);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showBanner(List<ADImageEntity> imageList) {
        List<String> ids = new ArrayList();
        for (int i = 0; i < imageList.size(); i++) {
            ids.add(imageList.get(i).getFid());
        }
        // ConvenientBanner asks this creator for a BannerViewHolder and hands each ADImageEntity
        // to that holder's UpdateUI.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }
        }, imageList).setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//设置指示器的方向
        // Turning starts as soon as the pages are set; onPause and onResume then stop and restart
        // it.
        banner.startTurning(bannerInterval);
        // Looping is enabled only for two or more images, so a single image does not cycle.
        banner.setCanLoop(imageList.size() > 1);
        banner.a(imageList.size() > 1);


    }

    /**
     * 跳转页面
     *
     * @param title
     * @param industry
     * @param type
     * @param index
     */
    @Override
    public void industryCallBack(String title, int industry, int type, int index) {
        // Only type 1 opens the more-circles screen; other callback types are ignored.
        if (type == 1) {
            openMoreCircles(title, industry);
        }
    }

    /**
     * Banner视图
     */
    public class BannerViewHolder implements Holder<ADImageEntity> {
        /**
         * Each holder keeps its own ImageView, which createView makes and UpdateUI then fills.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ADImageEntity data) {
            BitmapUtils.loadImg(getActivity(), R.mipmap.default_banner, imageView, data.getFid());
        }
    }


    /**
     * 显示我的圈子
     *
     * @param myCircles
     */
    public void showMyCircles(List<CircleEntity> myCircles) {
        // getData passes null when the reply has no inner result. That hides the whole header
        // block and stores add_circle as false.
        if (null == myCircles) {
            headLayout.setVisibility(View.GONE);
            PreferencesUtil.saveBoolean("add_circle", false);
        } else {
            circleList.clear();
            circleList.addAll(myCircles);
            // An empty list still counts as a valid reply: the header stays visible and add_circle
            // is saved as true, with only the strip container hidden.
            if (myCircles.size() == 0) {
                myCircleContainer.setVisibility(View.GONE);
            } else {
                myCircleContainer.setVisibility(View.VISIBLE);
            }
            // replaceAll receives circleList, the same list the click handler indexes.
            mMyCircleAdapter.replaceAll(circleList);
            PreferencesUtil.saveBoolean("add_circle", true);
            headLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置监听
     */
    private NoDoubleClickListener moreClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.morecicle://更多圈子
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(getActivity(), Activity_MoreMyCircles.class);
                    bundle.putString("title", "我的圈子");
                    bundle.putString("url", "circle/selectMyCircle_v1_0");
                    // Type 1 and the selectMyCircle_v1_0 path match the request that fills the
                    // header strip.
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };




    @Override
    public void onPause() {
        super.onPause();
        // banner is null until initHeader has run, so both lifecycle callbacks check it before
        // use.
        if (null != banner) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != banner) {
            banner.startTurning(bannerInterval);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four bound fields, while rootView and headView stay alive for reuse
        // by the next onCreateView.
        ButterKnife.unbind(this);
    }
}
