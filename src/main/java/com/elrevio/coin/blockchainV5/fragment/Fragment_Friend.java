/*
 * Shows the user's friend list. On view creation it binds the views, reads the stored user id and
 * posts a friend-page request. The reply arrives in getData, which parses it into list and passes
 * it to setListData. setListData tags each entry with a sort letter taken from its name's
 * spelling, sorts a new list, and builds a SortAdapter over filterDateList. Text typed in the
 * search box refilters list into filterDateList, the side letter bar scrolls to a letter's rows,
 * and tapping a row opens Activity_Personal for that friend. The adapter and row clicks both read
 * filterDateList, so it must always be the list on screen.
 */
package com.elrevio.coin.blockchainV5.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.SortAdapter;
import com.elrevio.coin.better.entity.BaseUserListEntity;
import com.elrevio.coin.better.entity.UserInfoEntity;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.CharacterParser;
import com.elrevio.coin.commonpart.utils.HttpUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PinyinComparator;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.DrawableCenterEditText;
import com.elrevio.coin.commonpart.widget.SideLetterPersonNameBar;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fragment_Friend extends BaseFragment {

    public Fragment_Friend() {
    }

    private CharacterParser characterParser;
    private SortAdapter adapter;
    /**
     * Holds the full friend list from the last successful reply. It starts empty so the size
     * checks in getData work before any reply arrives.
     */
    private List<UserInfoEntity> list = new ArrayList<>();
    /**
     * Holds the entries on screen, sorted and letter-tagged. It is null until setListData first
     * runs.
     */
    private List<UserInfoEntity> filterDateList;
    PinyinComparator pinyinComparator = new PinyinComparator();
    private View rootView;
    /**
     * Id of the current user, read from preferences with 0 as the default, and sent with the
     * friend request.
     */
    private int uid;

    DrawableCenterEditText etSearchMember;
    LinearLayout searchlinearlayout;
    View v1;
    RelativeLayout commentLoadingview;
    RelativeLayout rlLoading;
    ImageView commentDetialNodataImageview;
    TextView commentDetialNodataTextview;
    RoundTextView commentDetialNodataButton;
    LinearLayout commentDetialNodataLinear;
    LinearLayout llLoadingData;
    ListView lvCareerList;
    TextView tvLetterOverlay;
    SideLetterPersonNameBar sideLetterBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friend, null);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void getData(String result, int status, int requestCode) {
        // A reply that arrives after the screen is torn down is dropped, because the bound views
        // may already be null.
        if (!isDestory) {
            rlLoading.setVisibility(View.GONE);
            switch (status) {
                // On status -1 a list shown earlier stays on screen. The empty panel replaces it
                // only when nothing was ever loaded.
                case -1:
                    if (list.size() == 0) {
                        commentDetialNodataLinear.setVisibility(View.VISIBLE);
                        lvCareerList.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    BaseUserListEntity bean = ParseJson.getPerson(BaseUserListEntity.class, result);
                    if (bean.getCode() == 0) {
                        List<UserInfoEntity> users = bean.getResult();
                        // A null result becomes an empty list, so list stays non-null for later
                        // size checks and filtering.
                        list = users != null ? users : new ArrayList<UserInfoEntity>();
                        if (list != null && list.size() != 0) {
                            llLoadingData.setVisibility(View.GONE);
                            lvCareerList.setVisibility(View.VISIBLE);
                            // setListData shows the whole new list, so any search text typed
                            // before the reply is not applied to it.
                            setListData(list);
                        } else {
                            commentDetialNodataLinear.setVisibility(View.VISIBLE);
                            lvCareerList.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero code keeps the old list; the empty panel appears only if
                        // there is nothing to show.
                        if (list.size() == 0) {
                            commentDetialNodataLinear.setVisibility(View.VISIBLE);
                            lvCareerList.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    private void initView() {
        characterParser = CharacterParser.getInstance();
        uid = PreferencesUtil.getInt("user_id", 0);
        commentDetialNodataImageview.setVisibility(View.VISIBLE);
        searchlinearlayout.setVisibility(View.VISIBLE);
        commentDetialNodataImageview.setImageResource(R.mipmap.defaultfriend);
        commentDetialNodataTextview.setText(R.string.defaultfriend);
        commentDetialNodataButton.setVisibility(View.GONE);
        sideLetterBar.setOverlay(tvLetterOverlay);
        // Listeners go in before the request is sent, so the letter bar and rows already respond
        // while loading. The letter bar guards against the null adapter.
        setListeners();
        requestNetContact();
        searchlinearlayout.setVisibility(View.VISIBLE);

        etSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke filters the full list again, so deleting characters widens the
                // result.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearchMember.setOnClearEditText(new DrawableCenterEditText.OnClearEditText() {
            @Override
            public void clear() {
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list.
                etSearchMember.getText().clear();
                Utils.closeKeyboard(getActivity());
            }
        });
    }

    /**
     * 根据输入框输入值的改变来过滤搜索
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Empty text shows the full list. setListData then copies it into a new sorted list, so
        // filterDateList does not stay the same object as list.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            // Until the first reply has been shown there is nothing to filter, so typed text is
            // ignored.
            if (filterDateList == null) {
                return;
            }
            // The shown list is emptied in place and refilled from list, so matches always come
            // from all friends, not from the previous result.
            filterDateList.clear();
            for (UserInfoEntity sortModel : list) {
                String name = sortModel.getRealName();
                if (name == null) {
                    continue;
                }
                // A name matches if it contains the text or if the spelling from getSelling
                // contains it. Both tests are case-sensitive. With the text li, a name whose
                // spelling contains li matches even if the name itself does not.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).contains(filterStr) || name.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Re-tags, re-sorts and builds a new adapter for the filtered entries.
        setListData(filterDateList);
    }

    private void setListeners() {
        sideLetterBar.setOnLetterChangedListener(new SideLetterPersonNameBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // 列表数据尚未加载时没有适配器
                if (adapter == null) {
                    return;
                }
                // The adapter built over the current filterDateList supplies the row for the
                // letter, so the jump follows the list as last sorted or filtered.
                int position = adapter.getLetterPosition(letter);
                lvCareerList.setSelection(position);
            }
        });
        lvCareerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was built over, so it picks the
                // tapped entry even while a search is active.
                UserInfoEntity item = filterDateList.get(position);
                if (item != null) {
                    Intent intent = new Intent(getContext(), Activity_Personal.class);
                    intent.putExtra("uid", item.getUid());
                    startActivity(intent);
                }
            }
        });
    }

    private void requestNetContact() {
        // The loading panel shows in both branches. With no network the request is skipped and the
        // empty panel shows a network error text instead.
        llLoadingData.setVisibility(View.VISIBLE);
        if (HttpUtils.isNetworkAvailable(getContext())) {
            rlLoading.setVisibility(View.VISIBLE);
            commentDetialNodataLinear.setVisibility(View.GONE);
            lvCareerList.setVisibility(View.VISIBLE);
            commentDetialNodataTextview.setText("您还未添加好友");
            // The reply comes back through getData with the request code given here.
            sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "UserInfo/selectFriendPage_V1_1"), MapUtils.selectUidByFid(uid), 1, false);
        } else {
            commentDetialNodataLinear.setVisibility(View.VISIBLE);
            commentDetialNodataTextview.setText("网络异常！请您检查网络后点击刷新重新加载数据");
            lvCareerList.setVisibility(View.GONE);
        }
    }

    /**
     * 根据名字的首字母为每一项设置排序字母
     *
     * @param name
     * @param date
     * @return
     */
    private List<UserInfoEntity> filledData(String[] name, List<UserInfoEntity> date) {
        // Walks name and date in step, so both must have the same length and order. Each entry's
        // first spelling letter, upper-cased, becomes its sort letter, and anything outside A-Z
        // becomes #. A spelling starting with z gives Z, and one starting with a digit gives #.
        List<UserInfoEntity> mSortList = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            // 汉字转换成拼音
            String spell = StringUtils.getFirstSpell(name[i]);
            String sortString = "";
            // A null or empty spelling throws here. The catch leaves sortString empty, which fails
            // the A-Z test and gives #.
            try {
                sortString = spell.substring(0, 1).toUpperCase();
            } catch (Exception e) {

            }
            if (sortString.matches("[A-Z]")) {
                // The letter is written onto the entity objects themselves, so list and
                // filterDateList share the same tags.
                date.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                date.get(i).setSortLetters("#");
            }
            mSortList.add(date.get(i));
        }
        return mSortList;

    }

    /**
     * 为ListView填充数据
     *
     * @param SourceDateList
     */
    private void setListData(List<UserInfoEntity> SourceDateList) {
        String[] name = new String[SourceDateList.size()];
        for (int i = 0; i < SourceDateList.size(); i++) {
            // Appending an empty string turns a null real name into the text null rather than
            // passing null on.
            name[i] = SourceDateList.get(i).getRealName() + "";
        }
        // 根据a-z进行排序源数据
        filterDateList = filledData(name, SourceDateList);
        // Only the new list is sorted; SourceDateList keeps its order.
        Collections.sort(filterDateList, pinyinComparator);
        // A fresh adapter each time keeps the letter positions and row indexes in line with the
        // newly sorted list.
        adapter = new SortAdapter(getContext(), filterDateList);
        lvCareerList.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields set in onCreateView, so anything that runs afterwards
        // must not use them.
        ButterKnife.unbind(this);
    }
}
