/*
 * Shows a paged list of a circle's audio lessons, lets the user play, pause or open each one, and
 * keeps locked lessons behind a join prompt. onCreateView binds the views, registers for EventBus
 * events and calls initDataView, which reads the circle id and isManager from the arguments,
 * builds the adapter and requests page 1. Server replies reach getData, which parses them and
 * hands the groups to setTopIcData to flatten, append and toggle the empty-state view. Playback
 * goes through playMusic, which refills the shared AppCache music list with the playable rows and
 * starts the play service at the tapped row. The page counter is shared by load-more, by the
 * reload after a counted listen, and by setTopIcData.
 */
package com.elrevio.coin.circlev4.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.StatusCode;
import com.elrevio.coin.blockchainV5.objObserver.MusicPlayEvent;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.view.CircleDetailPresenter;
import com.elrevio.coin.circlev4.View.AddSpeakLearnsView;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.thoughtmeeting.activity.Activity_MusicDetails;
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindListEntity;
import com.elrevio.coin.thoughtmeeting.entivity.CircleMircoSpeakEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精华
 */
public class Fragment_Essence extends BaseFragment {
    /**
     * These view fields are filled when onCreateView binds the layout and are set to null when
     * onDestroyView unbinds it, so they can only be used between those two calls.
     */
    View v2;
    RecyclerView recyview;
    SmartRefreshLayout refreslayout;
    TextView tvWrite;
    ImageView imgWrite;
    LinearLayout l1;
    FrameLayout linsnack;
    TextView updateNumber;
    View mCommentNoData; //无数据界面
    ImageView mCommentNoDataIv; //无数据界面图片
    TextView mCommentNoDataTv;  //无数据界面文字
    /**
     * Both values belong to this instance and come from its arguments. A value of 4 for
     * isManager means locked items are shown with a padlock and cannot be played.
     */
    private int isManager;
    private int id;
    private CommonRecyclerAdapter<CircleMircoSpeakEntity> adapter;
    /**
     * Holds the rows from every loaded page, in order. The adapter is refilled from it with
     * replaceAll, and item clicks index into it by position, so it must match the adapter's order.
     */
    List<CircleMircoSpeakEntity> circleMircoSpeakEntities = new ArrayList<>();
    private View view;
    /**
     * This is a 1-based page number sent with each list request. Load-more increments it, while
     * reloads set it back to 1 so that setTopIcData clears the list before adding.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_essence, null);
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, and this check prevents that.
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initDataView();
        return view;

    }

    /**
     * This stores the values in the fragment's arguments Bundle. initDataView later reads both
     * values from that Bundle, defaulting each to 0.
     */
    public static Fragment_Essence newInstance(int circleId,int isManager){
        Fragment_Essence fragmentEssence=new Fragment_Essence();
        Bundle args = new Bundle();
        args.putInt("id", circleId);
        args.putInt("isManager", isManager);
        fragmentEssence.setArguments(args);
        return fragmentEssence;
    }
    /**
     * This must run after ButterKnife.bind, because it uses the bound views. It must also run
     * before any request, because getTopIcListData sends the id read here. Without arguments, id
     * and isManager stay 0.
     */
    private void initDataView() {
        mCommentNoData.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isManager = bundle.getInt("isManager", 0);
            id = bundle.getInt("id", 0);
        }
        adapter = new CommonRecyclerAdapter<CircleMircoSpeakEntity>(getActivity(), R.layout.item_circle_microclass, circleMircoSpeakEntities) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CircleMircoSpeakEntity item, int position) {
                super.onUpdate(helper, item, position);
                helper.setText(R.id.micro_name, item.getTitle());
                // A padlock goes before the title only for non-free rows when isManager is 4. This
                // is the same check playMusic uses to refuse playback.
                helper.setDrawablesRelative(R.id.micro_name, isManager == 4 && item.isFree() == 0 ? ResourceUtils.getDrawablebyId(R.mipmap.group_icon_lock) : null, null, null, null);
                helper.setText(R.id.micro_content, item.getListeners() + "人学过");
                TextView tvBottom = (TextView) helper.getView(R.id.play);
                // The play icon shows only when this row's audio URL equals the URL cached as
                // current and the service is preparing or playing. Every other row shows the stop
                // icon, which is why playMusic and change redraw all rows.
                Drawable drawableTop = ResourceUtils.getDrawablebyId(item.getAudioUrl().equals(Utils.returnStr(AppCache.getPlayurl())) && (AppCache.getPlayService().isPreparing() || AppCache.getPlayService().isPlaying()) ? R.mipmap.group_icon_play_theme : R.mipmap.group_icon_stop_black);
                tvBottom.setCompoundDrawablesWithIntrinsicBounds(drawableTop, null, null, null);
                helper.setText(R.id.micro_time, item.getShowDay());
                helper.setOnClickListener(R.id.play, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing true means that tapping the play button of the track already
                        // loaded toggles pause instead of restarting it.
                        playMusic(position,item,true);
                    }
                });
            }
        };
        recyview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyview.setHasFixedSize(true);
        recyview.setItemAnimator(new DefaultItemAnimator());
        recyview.setAdapter(adapter);
        // Pull-to-refresh is turned off, so the list grows only through load-more. onRefresh would
        // reset the page and the no-more-data state if refresh were enabled.
        refreslayout.setEnableRefresh(false);

        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 have loaded, page becomes 3 and setTopIcData
                // appends the reply rather than replacing the list.
                page++;
                getTopIcListData();
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that setTopIcData sets on an empty page, so
                // load-more works again after a reload.
                refreslayout.resetNoMoreData();
                page = 1;
                getTopIcListData();
                refreslayout.finishRefresh();
            }
        });
        addListener();
        getTopIcListData();
    }

    private void playMusic(int position, CircleMircoSpeakEntity item, boolean isMusicButton) {
        // Locked rows never reach the player. The dialog offers to join, and its confirm button
        // leads to purchaseCircle.
        if (isManager == 4 && item.isFree() == 0) {
            DialogWindowUtils.showAuthentication(false, false, getActivity(),
                   ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.add_vip), "成为该圈学员才能收听完整课程", new IDialog() {
                        @Override
                        public void sureButton(int position) {
                            purchaseCircle();
                        }

                        @Override
                        public void cancelButton(int position) {
                        }
                    }, 1, 0, R.color.color_282828, "", R.color.color_909090, R.color.main_color);

            return;
        }
        // A new queue is built when the row's URL is not the current one or the call came from a
        // row click. Only a repeated tap on the current track's play button reaches the
        // pause/resume branch.
        if (!AppCache.getPlayurl().equals(item.getAudioUrl()) || !isMusicButton) {
            ArrayList<MindDetailEntity> list = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Locked rows are left out of the queue, so a row's queue index can differ from
                // its adapter position. Example: if row 1 of rows 0 to 3 is locked, row 2 sits at
                // queue index 1.
                if (!(isManager == 4 && adapter.getData().get(i).isFree() == 0)) {
                    MindDetailEntity mindDetailEntity = new MindDetailEntity();
                    CircleMircoSpeakEntity detailResult = adapter.getData().get(i);
                    mindDetailEntity.setMid(detailResult.getId());
                    mindDetailEntity.setId(detailResult.getId());
                    mindDetailEntity.setType(5);
                    mindDetailEntity.setShare(false);
                    mindDetailEntity.setAudioDuration(detailResult.getAudioDuration());
                    mindDetailEntity.setAudioUrl(detailResult.getAudioUrl());
                    mindDetailEntity.setAudioSize(detailResult.getAudioSize());
                    mindDetailEntity.setContentHtml(detailResult.getContentHtml());
                    mindDetailEntity.setTitle(detailResult.getTitle());
                    mindDetailEntity.setAudioImg(detailResult.getBackImg());
                    mindDetailEntity.setSummary(detailResult.getSummary());
                    mindDetailEntity.setBackImg(detailResult.getBackImg());
                    mindDetailEntity.setAuthorText(detailResult.getAuthorText());
                    list.add(mindDetailEntity);
                }
            }
           // AppCache's music list is cleared and refilled with this queue before play(index) is
           // called, so the index found below points into this list.
           AppCache.getMusicList().clear();
            AppCache.getMusicList().addAll(list);
            // The search matches on id. Locked rows returned earlier, so the tapped row is always
            // in the queue and 0 is only a starting value.
            int index = 0;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId() == item.getId()) {
                    index = j;
                    break;
                }
            }
            AppCache.getPlayService().play(index);
            // Each fresh start counts one listen, and a successful count reloads page 1.
            addNumber(item.getId());
        } else {
            // A listen is counted only when the toggle is about to resume, not when it pauses.
            if (!AppCache.getPlayService().isPlaying()) {
                addNumber(item.getId());
            }
            AppCache.getPlayService().playPause();
        }
        // Redraws every row so that the play and stop icons follow the new player state.
        adapter.notifyDataSetChanged();
    }
    /**
     * 网络请求加入圈子
     */
    public void purchaseCircle() {
        // Fetches the circle by the id from the arguments. On success, the payment screen opens
        // with the fetched price, name, code, logo and circle id, started for request code 6. A
        // failure is ignored.
        new CircleDetailPresenter().getCircleDetail(getActivity(), id, new ReturnDataListener<CircleEntity>() {
            @Override
            public void returnSuccess(CircleEntity resultBean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Comment_Pay_Activity.class);
                intent.putExtra("pay", 5);
                intent.putExtra("pricenumber", resultBean.getLatestPrice());
                intent.putExtra("shop_detail", resultBean.getCircleName());
                intent.putExtra("shop_code", resultBean.getCircleCode());
                intent.putExtra("shop_image", resultBean.getCircleLogo());
                intent.putExtra("circle_id", resultBean.getCid());
                intent.putExtra("itemId", resultBean.getCid());
                startActivityForResult(intent, 6);
            }

            @Override
            public void returnFail(String code) {
            }

        }, true);
    }
    public void addNumber(int speakId) {
        new AddSpeakLearnsView().addNumber(getActivity(), speakId, new AddSpeakLearnsView.AddSpeakListener() {
            @Override
            public void addSuccess(String strMsg) {
                // A successful count resets to page 1 and reloads, so the row's listener count is
                // refreshed. The reload replaces any later pages already appended.
                page = 1;
                getTopIcListData();
            }

            @Override
            public void priseFail() {

            }
        });
    }
    private void getTopIcListData() {
        HashMap<String, String> params = new HashMap<>();
        // Sort order is fixed at 1 and page size at 10. The reply comes back through getData.
        params.put("orderBy", String.valueOf(1));
        params.put("cid", String.valueOf(id));
        params.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        params.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(10));
        sendRequest(NetAdress.CIRCLE_SPEAK_LIST, params, 1, false);
    }

    private void addListener() {
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                // playMusic runs first with isMusicButton false, so it always rebuilds the queue
                // and starts this row. For a locked row it only shows the join dialog, and the
                // check below then skips the details screen.
                playMusic(position,circleMircoSpeakEntities.get(position),false);
                if (isManager == 4 && circleMircoSpeakEntities.get(position).isFree() == 0) {
                    return;
                }
                // The details screen receives only id, mid, title and type 5, in a serialized
                // MindDetailEntity under the key music.
                MindDetailEntity musicModel = new MindDetailEntity();
                musicModel.setId(circleMircoSpeakEntities.get(position).getId());
                musicModel.setMid(circleMircoSpeakEntities.get(position).getId());
                musicModel.setTitle(circleMircoSpeakEntities.get(position).getTitle());
                musicModel.setType(5);
                Bundle bundle = new Bundle();
                bundle.putSerializable("music", musicModel);
                IntentUtils.getIntentBundle(getActivity(), Activity_MusicDetails.class, bundle);
            }

        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void getData(String data, int status, int requestCode) {
        super.getData(data, status, requestCode);
        // Responses are handled only when their status is 0. The activity state is checked because
        // the response can arrive after the screen has closed. Any parse or UI exception is
        // swallowed.
        if (status == 0) {
            try {
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    BaseMindListEntity baseClass = ParseJson.getPerson(BaseMindListEntity.class, data);
                    // If parsing yields nothing or no result list, the current rows stay in place.
                    // The empty-state view appears only when no rows have loaded yet.
                    if (baseClass != null && baseClass.getResult() != null) {
                        setTopIcData(baseClass.getResult());
                    } else {
                        if (circleMircoSpeakEntities.size() == 0) {
                            mCommentNoData.setVisibility(View.VISIBLE);
                            refreslayout.setVisibility(View.GONE);
                            mCommentNoDataIv.setImageResource(R.mipmap.bottom_pattern_bg);
                            mCommentNoDataTv.setText("快去分享你的知识");
                        } else {
                            mCommentNoData.setVisibility(View.GONE);
                            refreslayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception ignored) {
            }

        }
    }

    public void setTopIcData(List<MindDetailEntity> data) {
        if (data != null) {
            List<CircleMircoSpeakEntity> listIcArticleDtoData = new ArrayList<>();
            // An empty result list returns here, before the empty-state check below, so the
            // current visibility stays as it is.
            if (data.size() <= 0) {
                return;
            }
            // Each group's detail rows are flattened into one list, and each row is tagged with
            // its group's id. Example: group 7 with two rows and group 9 with one row give three
            // rows with detail ids 7, 7 and 9. A group with null details adds nothing.
            for (int i = 0; i < data.size(); i++) {
                int mindId = data.get(i).getId();
                if (data.get(i).getDetailResults() != null) {
                    for (int j = 0; j < data.get(i).getDetailResults().size(); j++) {
                        CircleMircoSpeakEntity circleMircoSpeakEntity = data.get(i).getDetailResults().get(j);
                        circleMircoSpeakEntity.setDetailId(mindId);
                        listIcArticleDtoData.add(circleMircoSpeakEntity);
                    }
                }
            }
            // If the groups held no rows at all, load-more is still marked as having no more data.
            if (listIcArticleDtoData.size() == 0) {
                refreslayout.finishLoadmoreWithNoMoreData();
            }
            // Page 1 replaces the list; later pages append to it. Example: with 10 rows loaded, a
            // page 2 of 3 rows gives 13.
            if (page == 1) {
                circleMircoSpeakEntities.clear();
                adapter.clear();
            }
            circleMircoSpeakEntities.addAll(listIcArticleDtoData);
            adapter.replaceAll(circleMircoSpeakEntities);
        } else {
            refreslayout.finishLoadmoreWithNoMoreData();
        }


        // Apart from the early return above, every path ends here. Either the empty-state view or
        // the list is shown, depending on whether any rows remain.
        if (circleMircoSpeakEntities.size() == 0) {
            mCommentNoData.setVisibility(View.VISIBLE);
            refreslayout.setVisibility(View.GONE);
            mCommentNoDataIv.setImageResource(R.mipmap.bottom_pattern_bg);
            mCommentNoDataTv.setText("快去分享你的知识");
        } else {
            mCommentNoData.setVisibility(View.GONE);
            refreslayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the voice player, unregisters to match onCreateView, and then unbinds, so the view
        // fields are nulled after the view is gone.
        PlayerVoiceUtils.getInstance().stop();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding has an effect: it stops the voice player. Becoming visible starts nothing.
        if (!isVisibleToUser) {
            PlayerVoiceUtils.getInstance().stop();
        }
    }

    /**
     * Collects every view under the host activity's window decor view.
     */
    public List<View> getAllChildViews() {
        return getAllChildViews(getActivity().getWindow().getDecorView());
    }

    /**
     * The walk is depth-first, and each child is added before its own descendants. The view passed
     * in is not included. Example: a root holding A (with a1 and a2) and B returns A, a1, a2, B. A
     * non-ViewGroup returns an empty list.
     */
    private List<View> getAllChildViews(View view) {

        List<View> allChildren = new ArrayList<View>();

        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                allChildren.add(viewChild);
                //再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * The event is sticky and delivered on the posting thread. Only the circle-detail music code
     * triggers a redraw of all rows to match the player; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void change(MusicPlayEvent event) {
        if (event.getCode() == StatusCode.INSTANCE.getCIRCLE_DETAIL_MUSIC()) {
            adapter.notifyDataSetChanged();
        }
    }
}
