/*
 * Shows the current user's friends as a list sorted by the first letter of each real name, with a
 * side letter bar that jumps to a letter's section. init sets the empty-state texts, links the bar
 * to its overlay, installs the listeners and starts the request. The reply arrives in getData,
 * which either shows the empty state or passes the list to setListData. setListData gives each
 * entry a sort letter, sorts the entries and creates the adapter; the resulting filterDateList is
 * what both the adapter and item clicks index into. With no network, a retry button calls the
 * request again.
 */
package com.elrevio.coin.better.ui.two;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.HttpUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PinyinComparator;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.widget.SideLetterPersonNameBar;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFriendsActivity extends BaseActivity {
    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    RelativeLayout rlLoading;
    ImageView commentDetialNodataImageview;
    TextView commentDetialNodataTextview;
    RoundTextView commentDetialNodataButton;
    LinearLayout commentDetialNodataLinear;
    LinearLayout llLoadingData;
    ListView lvCareerList;
    TextView tvLetterOverlay;
    SideLetterPersonNameBar sideLetterBar;
    /**
     * Sorted list behind the adapter; it stays null until the first non-empty reply.
     */
    private List<UserInfoEntity> filterDateList;
    private SortAdapter adapter;
    private int uid;
    /**
     * Holds the last received list. After an error, getData shows the empty state only when this
     * list is empty, so data from an earlier success stays visible if a later request fails.
     */
    private List<UserInfoEntity> list = new ArrayList<>();
    PinyinComparator pinyinComparator = new PinyinComparator();

    @Override
    protected int addChildView() {
        return R.layout.fragment_career_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("我的好友");
        // uid must be read before requestNetContact, which sends it in the request.
        uid = PreferencesUtil.getInt("user_id", 0);
        commentDetialNodataImageview.setVisibility(View.VISIBLE);
        commentDetialNodataImageview.setImageResource(R.mipmap.defaultfriend);
        commentDetialNodataTextview.setText(R.string.defaultfriend);
        // The retry button starts hidden; only the offline branch of requestNetContact shows it.
        commentDetialNodataButton.setVisibility(View.GONE);
        // The bar shows the currently touched letter in this overlay view.
        sideLetterBar.setOverlay(tvLetterOverlay);
        setListeners();
        requestNetContact();
    }

    private void setListeners() {
        sideLetterBar.setOnLetterChangedListener(new SideLetterPersonNameBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // adapter is only set after a non-empty response, so touching the bar before then
                // is ignored.
                if (adapter == null) {
                    return;
                }
                // getLetterPosition maps the letter to an index in the sorted list, and
                // setSelection scrolls the list there.
                int position = adapter.getLetterPosition(letter);
                lvCareerList.setSelection(position);
            }
        });
        lvCareerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes filterDateList directly, which matches the adapter's rows
                // because both were set together in setListData.
                UserInfoEntity userInfoEntity = filterDateList.get(position);
                if (userInfoEntity != null) {
                    Intent intent = new Intent(MyFriendsActivity.this, Activity_Personal.class);
                    // Activity_Personal receives the friend's id under the key "uid".
                    intent.putExtra("uid", userInfoEntity.getUid());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 从服务器获取联系人列表
     */
    private void requestNetContact() {
        // llLoadingData stays visible in both branches; only a non-empty reply hides it.
        llLoadingData.setVisibility(View.VISIBLE);
        if (HttpUtils.isNetworkAvailable(this)) {
            rlLoading.setVisibility(View.VISIBLE);
            commentDetialNodataLinear.setVisibility(View.GONE);
            lvCareerList.setVisibility(View.VISIBLE);
            commentDetialNodataButton.setVisibility(View.GONE);
            commentDetialNodataTextview.setText("您还未添加好友");
            // The spinner shown above is hidden when the reply reaches getData.
            sendHttpRequest.sendPostForString(NetAdress.getPublicUrl(
                    "https://api.example/", "UserInfo/selectFriendPage_V1_1"),
                    MapUtils.selectUidByFid(uid), 1, false);
        } else {
            // Offline: shows the empty-state block with the retry button and hides the list.
            // Tapping retry calls this method again.
            commentDetialNodataLinear.setVisibility(View.VISIBLE);
            commentDetialNodataTextview.setText("网络异常！请您检查网络后点击刷新重新加载数据");
            commentDetialNodataButton.setVisibility(View.VISIBLE);
            lvCareerList.setVisibility(View.GONE);
        }
    }

    /**
     * date[i] and userInfoEntities.get(i) must describe the same person, so both need the same
     * length and order. Each entity gets the uppercased first character of getFirstSpell's result
     * if it is A-Z, otherwise "#"; for example "zhang" gives "Z" and "3abc" gives "#". The
     * entities themselves are modified, and a new list holding them is returned.
     */
    private List<UserInfoEntity> filledData(String[] date, List<UserInfoEntity> userInfoEntities) {
        List<UserInfoEntity> mSortList = new ArrayList<UserInfoEntity>();

        for (int i = 0; i < date.length; i++) {
            String pinyin = StringUtils.getFirstSpell(date[i]);
            String sortString = "";
            // A null or empty spelling throws here. The exception is caught, sortString stays "",
            // and the entry falls through to "#".
            try {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } catch (Exception e) {

            }

            if (sortString.matches("[A-Z]")) {
                userInfoEntities.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                userInfoEntities.get(i).setSortLetters("#");
            }
            mSortList.add(userInfoEntities.get(i));
        }
        return mSortList;

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_detial_nodata_button:
                requestNetContact();
                break;
        }
    }

    @Override
    public void getData(String message, int what, int requestCode) {
        // Replies that arrive while isDestory is set are dropped without touching any view.
        if (!isDestory) {
            rlLoading.setVisibility(View.GONE);
            switch (what) {
                // what 0 carries a body to parse and -1 is a failed request. Any other value only
                // hides the spinner.
                case 0:
                    BaseUserListEntity entit = ParseJson.getPerson(BaseUserListEntity.class, message);
                    if (entit.getCode() == 0) {
                        // A null result is replaced by an empty list, so the size check below
                        // cannot throw.
                        list = entit.getResult() != null ? entit.getResult() : new ArrayList<UserInfoEntity>();
                        if (list.size() == 0) {
                            commentDetialNodataLinear.setVisibility(View.VISIBLE);
                            lvCareerList.setVisibility(View.GONE);
                        } else {
                            llLoadingData.setVisibility(View.GONE);
                            lvCareerList.setVisibility(View.VISIBLE);
                            setListData(list);
                        }
                    } else {
                        // A nonzero code keeps any list loaded earlier; the empty state appears
                        // only when nothing has been loaded yet.
                        if (list.size() == 0) {
                            commentDetialNodataLinear.setVisibility(View.VISIBLE);
                            lvCareerList.setVisibility(View.GONE);
                        }
                    }
                    break;
                case -1:
                    if (list.size() == 0) {
                        commentDetialNodataLinear.setVisibility(View.VISIBLE);
                        lvCareerList.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    private void setListData(List<UserInfoEntity> NET_LIST) {
        // Names are collected in list order so filledData can pair each name with the entity at
        // the same index. The "" + prefix turns a null name into "null" instead of failing.
        String[] username = new String[NET_LIST.size()];
        for (int i = 0; i < NET_LIST.size(); i++) {
            username[i] = "" + NET_LIST.get(i).getRealName();
        }
        filterDateList = filledData(username, NET_LIST);
        // The sort happens in place after every sort letter is set, so the adapter and item clicks
        // see the same order.
        Collections.sort(filterDateList, pinyinComparator);
        // Each successful reply creates a new adapter, which replaces the one the letter bar
        // queries.
        adapter = new SortAdapter(MyFriendsActivity.this, filterDateList);
        lvCareerList.setAdapter(adapter);
    }
}
