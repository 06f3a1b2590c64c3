/*
 * Shows keyword search results for tracks in a list, fetches them a page of ten at a time, and
 * starts playback from a tapped result. The keyword arrives in the fragment arguments.
 * onCreateView binds views and wires the adapter and the load-more bar, then runs search, which
 * resets to page 1 and calls requestSearch. The response comes back through getData. It clears the
 * list on page 1, appends each page, and sets the visibility of the more bar and the empty panel.
 * musicList is shared by the adapter, the click handlers and the play list copied into AppCache.
 */
package com.elrevio.coin.thoughtmeeting.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IPlayContent;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.widget.MyScrollView;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.thoughtmeeting.activity.Activity_MusicDetails;
import com.elrevio.coin.thoughtmeeting.adapter.ContentAdapter;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindIndexBaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchContentFragment extends BaseFragment implements IPlayContent {

    @Bind(R.id.noScroll_1)
    NoScrollListView noScroll1;
    @Bind(R.id.morelin)
    LinearLayout morelin;
    @Bind(R.id.contentScrollview)
    MyScrollView contentScrollview;
    @Bind(R.id.comment_nodata_linear)
    LinearLayout commentNodataLinear;
    @Bind(R.id.comment_loadingview)
    RelativeLayout loadingView;
    private String keyword;
    private int userId;
    private View rootView;
    /**
     * Accumulates every page received since the last page-1 response. The click handlers index it
     * by the tapped list position.
     */
    ArrayList<MindDetailEntity> musicList = new ArrayList<>();
    ContentAdapter adapter;
    /**
     * Page to request next. A value of 1 marks a fresh search, whose response replaces the list
     * instead of appending to it.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keyword stays null when no arguments are given, and then no search runs at
            // startup.
            keyword = bundle.getString("keyWord");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ui_search_content, null);
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // The empty panel stays visible until a successful response says otherwise.
        commentNodataLinear.setVisibility(View.VISIBLE);
        // Defaults to 0 when no user id has been stored.
        userId = PreferencesUtil.getInt("user_id", 0);
        setupAdapter();
        setupLoadMore();
        // Without a keyword nothing is requested, and the empty panel stays visible.
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    private void setupAdapter() {
        adapter = new ContentAdapter(getContext(), musicList, this);
        adapter.setImgplay(true);
        noScroll1.setAdapter(adapter);
        noScroll1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("music", musicList.get(position));
                IntentUtils.getIntentBundle(getActivity(), Activity_MusicDetails.class, bundle);
            }
        });
    }

    private void setupLoadMore() {
        morelin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is advanced before the request. The first tap therefore asks for page
                // 2, and the response is appended to the list.
                page++;
                requestSearch();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMessage(Message msg) {

    }

    private void requestSearch() {
        // Sends the current keyword, search type, user, page and a page size of 10. Request id 1
        // is the only id this fragment uses, so getData does not check it.
        HashMap params = MapUtils.selectSearchQuery(keyword, searchType, userId, page, 10);
        sendRequest("mindMain/search", params, 1, false);
    }

    int searchType = 3;

    @Override
    public void getData(String result, int code, int requestId) {
        // Any response hides the loading overlay. Codes -1 and -2 show the empty panel and leave
        // the list as it is, and any other code besides 0 changes nothing else.
        loadingView.setVisibility(View.GONE);
        LogUtils.d(result);
        switch (code) {
            case -1:
                commentNodataLinear.setVisibility(View.VISIBLE);
                break;
            case -2:
                commentNodataLinear.setVisibility(View.VISIBLE);
                break;
            case 0:
                MindIndexBaseEntity mindIndexBaseEntity = ParseJson.getPerson(MindIndexBaseEntity.class, result);
                if (mindIndexBaseEntity != null && mindIndexBaseEntity.getResult() != null) {
                    List<MindDetailEntity> detailResults = mindIndexBaseEntity.getResult().getDetailResults();
                    //刷新操作就删除数据
                    if (page == 1) {
                        musicList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (detailResults != null && detailResults.size() > 0) {
                        musicList.addAll(detailResults);
                        adapter.notifyDataSetChanged();
                        // The more button shows only when a page returns the full 10 items that
                        // each request asks for.
                        if (detailResults.size() >= 10) {
                            morelin.setVisibility(View.VISIBLE);
                        } else {
                            morelin.setVisibility(View.GONE);
                        }
                    } else {
                        morelin.setVisibility(View.GONE);
                    }
                    List<MindDetailEntity> notBuyingList = mindIndexBaseEntity.getResult().getNotBuying();
                    // The empty panel appears only for a first page where both lists are null. An
                    // empty but non-null list still shows the list view. For example, page 1 with
                    // detailResults empty and notBuying null takes the else branch and shows an
                    // empty list.
                    if (page == 1 && detailResults == null && notBuyingList == null) {
                        noScroll1.setVisibility(View.GONE);
                        commentNodataLinear.setVisibility(View.VISIBLE);
                    } else {
                        commentNodataLinear.setVisibility(View.GONE);
                        noScroll1.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void click(int position, ImageView iv_play) {
        MindDetailEntity detailEntity = musicList.get(position);
        // Tapping the track that is already loaded toggles play and pause; any other track
        // replaces the play list with these results and plays from the tapped one.
        if (AppCache.getPlayurl().equals(detailEntity.getAudioUrl())) {
            AppCache.getPlayService().playPause();
        } else {
            // The shared play list is replaced with the current results, so the index passed to
            // play matches the tapped row.
            AppCache.getMusicList().clear();
            AppCache.getMusicList().addAll(musicList);
            AppCache.getPlayService().play(position);
        }
        adapter.notifyDataSetChanged();
    }

    public void search(String key) {
        loadingView.setVisibility(View.VISIBLE);
        // Every search restarts at page 1, so its response clears the earlier results.
        page = 1;
        // An empty key clears the results locally and sends no request. The empty panel and the
        // more bar keep their current visibility.
        if (TextUtils.isEmpty(key)) {
            loadingView.setVisibility(View.GONE);
            musicList.clear();
            adapter.notifyDataSetChanged();
        } else {
            noScroll1.setVisibility(View.VISIBLE);
            keyword = key;
            adapter.isSearch(true,keyword);
            requestSearch();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
