/*
 * Shows a circle's friend list for picking contacts to invite, with live search and letter-based
 * sorting. init configures the header and search box, then posts request 1 for the friend list.
 * getData receives replies tagged by request code: code 1 fills userList, and code 2 reports the
 * invite result. setListData tags each user with a sort letter, sorts the list and rebuilds the
 * adapter on filterDateList. Row taps toggle selection through the adapter, which updates map. The
 * confirm button turns the selected entries of map into a comma-separated uid string and posts
 * request 2.
 */
package com.elrevio.coin.better.ui.two;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.SortSelectionAdapter;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BaseUserVoListEntity;
import com.elrevio.coin.better.entity.UserInfoVo;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.CharacterParser;
import com.elrevio.coin.commonpart.utils.HttpUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PinyinComparator;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.DrawableCenterEditText;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectionFriendActivity extends BaseActivity {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    FrameLayout flTabContext;
    ListView listviewAllPerson;
    TextView commentFreamentLeft;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    RelativeLayout rlSelectionFriend;
    RelativeLayout commentLoadingview;

    private SortSelectionAdapter adapter;
    DrawableCenterEditText etSearchMember;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * Full friend list from the last successful request 1; searches filter from this list.
     */
    private List<UserInfoVo> userList = new ArrayList<>();

    /**
     * Rows currently shown. List positions from the item click index this list, so it must stay
     * the same list the adapter was built on.
     */
    private List<UserInfoVo> filterDateList = new ArrayList<>();
    //记录每个联系人是否被选中
    private Map<UserInfoVo, Boolean> map = new HashMap<UserInfoVo, Boolean>();

    View v1;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private int uid;
    private int circle_id;

    public String editStr = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        characterParser = CharacterParser.getInstance();
        // The circle id comes from the "typeid" extra and falls back to 0 when the extra is
        // missing. It is sent with both requests.
        circle_id = getIntent().getIntExtra("typeid",0);
    }

    @Override
    protected int addChildView() {
        return R.layout.better_ui_select_friend;
    }


    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.GONE);
        commentFreamentText.setText("选择联系人");
        commentFreamentLeft.setVisibility(View.VISIBLE);
        commentFreamentLeft.setText(R.string.cancal);
        commentFreamentRight.setText(R.string.sure);
        commentNodataButton.setText("刷新");
        commentNodataImageview.setVisibility(View.VISIBLE);
        commentNodataImageview.setImageResource(R.mipmap.default_bg_nocontent);
        pinyinComparator = new PinyinComparator();
        setListeners();

        // Read here rather than in onCreate, and before requestNetContact, because both requests
        // send it.
        uid = PreferencesUtil.getInt("user_id",0);
        requestNetContact();
    }


    private void setListeners(){
        etSearchMember.setImeOptions(EditorInfo.IME_ACTION_NONE);
        etSearchMember.setHint("搜索");
        etSearchMember.setOnSearchClickListener(new DrawableCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                Utils.closeKeyboard(SelectionFriendActivity.this);

            }
        });
        etSearchMember.setOnClearEditText(new DrawableCenterEditText.OnClearEditText() {
            @Override
            public void clear() {
                etSearchMember.getText().clear();
                Utils.closeKeyboard(SelectionFriendActivity.this);
            }
        });
        etSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters and rebuilds the list; editStr keeps the latest query.
                editStr = s.toString();
                //根据输入框输入值的改变来过滤搜索
                filterData(editStr);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //item点击事件
        listviewAllPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                //标记是否被选中
                UserInfoVo memberVo = filterDateList.get(i);
                // Rows flagged isExit == 1 ignore taps with no message. Both flags are unboxed, so
                // a null flag would throw.
                if (memberVo.getIsExit().intValue() == 1) {
                    return;
                }
                if (memberVo.getIsBlack().intValue() == 1) {
                    ToastUtils.show("该好友在黑名单中");
                    return;
                }
                // Position i is valid for the adapter because the adapter was built on this same
                // filterDateList.
                adapter.setSelectionMap(i);
                // Takes the adapter's selection map back so addCircleMember reads the state after
                // this toggle.
                map = adapter.getMapMember();
                adapter.notifyDataSetChanged();
                hideSystemKeyBoard(SelectionFriendActivity.this,view);
            }
        });

    }

    private void requestNetContact() {
        rlSelectionFriend.setVisibility(View.VISIBLE);
        // With no network the confirm button is hidden and the empty state with its refresh button
        // is shown instead.
        if (HttpUtils.isNetworkAvailable(this)){
            commentFreamentRight.setVisibility(View.VISIBLE);
            String url = NetAdress.getPublicUrl("https://api.example/","circle/selectByCidFriends_v1_0");
            // Request code 1 tells getData that this reply is the friend list.
            sendHttpRequest.sendPostForString(url,MapUtils.selectFid(circle_id,uid),1,false);
        }else{
            commentFreamentRight.setVisibility(View.GONE);
            commentNodataLinear.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
            rlSelectionFriend.setVisibility(View.GONE);
        }

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {

        // An empty query shows every user.
        if (TextUtils.isEmpty(filterStr)) {
            // setListData replaces filterDateList with a new list right away, so the clear() in
            // the else branch later empties that copy, not userList.
            filterDateList = userList;
        } else {
            filterDateList.clear();
            for (UserInfoVo sortModel : userList) {
                String name = sortModel.getUserName();
                if (name == null) {
                    continue;
                }
                // Matching is case-sensitive. For example, the query "an" keeps a user whose name,
                // or whose characterParser.getSelling(name) text, contains "an". Users with a null
                // name never match.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).contains(filterStr) || name.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        setListData(filterDateList);
    }

    /**
     * 网络请求成功
     *
     * @param json
     * @param state  网络请求状态
     * @param action 网络请求方法
     */
    @Override
    public void getData(String json, int state, int action) {
        // The loading view is hidden for every reply, whatever its code or state.
        commentLoadingview.setVisibility(View.GONE);
        if (action == 1) {//好友列表
            if (state == 0) {//成功
                BaseUserVoListEntity listEntity = ParseJson.getPerson(BaseUserVoListEntity.class, json);
                // A code of 0 in the parsed body means success. Any other code, or a failed
                // request state, shows the empty view only when a list was already loaded; on
                // first load the visibility stays unchanged.
                if (listEntity.getCode() == 0) {
                    List<UserInfoVo> memList = listEntity.getResult();
                    // A null or empty result shows the no-data view and leaves any earlier
                    // userList in place.
                    if (memList == null || memList.size() == 0) {
                        commentNodataLinear.setVisibility(View.VISIBLE);
                        v1.setVisibility(View.VISIBLE);
                        rlSelectionFriend.setVisibility(View.GONE);
                    } else {
                        rlSelectionFriend.setVisibility(View.VISIBLE);
                        // The lists are cleared before refilling, so a refresh replaces the old
                        // entries rather than adding duplicates.
                        userList.clear();
                        filterDateList.clear();
                        userList.addAll(memList);
                        setListData(userList);
                    }
                } else {
                    if (userList.size() != 0) {
                        commentNodataLinear.setVisibility(View.VISIBLE);
                        v1.setVisibility(View.VISIBLE);
                        rlSelectionFriend.setVisibility(View.GONE);
                    }
                }
            } else {
                if (userList.size() != 0) {
                    commentNodataLinear.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    rlSelectionFriend.setVisibility(View.GONE);
                }
            }
        } else if (action == 2) {//邀请好友
            // Closes the dialog opened in setAddCircleMember before handling the invite result.
            netDialogUtils.DismissNetDalog();
            if (state == 0) {
                BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, json);
                // Only a success code closes the screen. A failed reply shows the server's message
                // when the body parsed, and a fixed failure toast otherwise.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    ToastUtils.show("邀请好友成功！");
                    finish();
                } else if (baseEntity != null) {
                    ToastUtils.show(baseEntity.getMessage());
                } else {
                    ToastUtils.show("邀请好友失败！");
                }
            } else {
                ToastUtils.show("邀请好友失败！");
            }
        }
    }


    private void setListData(List<UserInfoVo> dateList) {


        // names[i] pairs with dateList.get(i), and filledData relies on that index alignment.
        String[] names = new String[dateList.size()];
        for (int i = 0; i < dateList.size(); i++) {
            names[i] = dateList.get(i).getUserName();
        }

        // The result is a new list holding the same user objects, now tagged with sort letters.
        filterDateList = filledData(names, dateList);//填充数据
        if (filterDateList == null || filterDateList.size() == 0) {
            rlSelectionFriend.setVisibility(View.GONE);
            commentNodataLinear.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
        } else {
            rlSelectionFriend.setVisibility(View.VISIBLE);
            commentNodataLinear.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            // Sorting happens before the adapter is built, so list positions follow the sorted
            // order.
            Collections.sort(filterDateList, pinyinComparator);// 根据a-z进行排序
            // A new adapter is built on every refresh or keystroke, and the same map is passed
            // each time.
            adapter = new SortSelectionAdapter(this, filterDateList, map);
            listviewAllPerson.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.comment_freament_left:
                finish();
                break;
            case R.id.comment_freament_right:
                // The keyboard is hidden before the invite request starts.
                hideSystemKeyBoard(this,view);
                addCircleMember();
                break;
            case R.id.comment_nodata_button:
                requestNetContact();
                break;

        }
    }
    /**
     * 关闭软键盘
     *
     * @param context 你的activity.this
     * @param view    软件盘弹起所在的view
     */
    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void addCircleMember() {
        // An empty map means no row was ever tapped. A map holding only false values is caught
        // later, when the uid string turns out empty.
        if (map.size() == 0) {
            ToastUtils.show("请选择联系人！");
            return;
        }
        StringBuffer sb = new StringBuffer();
        //定义一个迭代器
        Iterator<Map.Entry<UserInfoVo, Boolean>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UserInfoVo, Boolean> next = iterator.next();
            // Only entries marked true are sent, in HashMap iteration order, not list order.
            if (next.getValue()) {
                sb.append(next.getKey().getUid() + ",");
            }
        }
        // Removes the trailing comma. For example, selected uids 5 and 9 build "5,9," and become
        // "5,9".
        if (!TextUtils.isEmpty(sb)) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        String group_member = sb.toString();
        if (TextUtils.isEmpty(group_member)) {
            ToastUtils.show("请选择联系人！");
            return;
        }
        setAddCircleMember(group_member);

    }

    private void setAddCircleMember(String group_member) {
        netDialogUtils.showNetDalog();
        String url = NetAdress.getPublicUrl("https://api.example/","circle/invitToCircle_v1_0");
        // Request code 2 routes the reply to the invite branch of getData.
        sendHttpRequest.sendPostForString(url,MapUtils.invitationMember(1,uid,group_member,circle_id),2,true);
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    private List<UserInfoVo> filledData(String[] date, List<UserInfoVo> dateList) {
        List<UserInfoVo> mSortList = new ArrayList<UserInfoVo>();

        for (int i = 0; i < date.length; i++) {
            // Only the first character of StringUtils.getFirstSpell's result is used as the sort
            // key.
            String name = StringUtils.getFirstSpell(date[i]);//汉字转拼音
            String sortString = "";
            try {
                // An empty or null spelling throws here, and the catch leaves sortString as "", so
                // that user falls under "#".
                sortString = name.substring(0, 1).toUpperCase();
            } catch (Exception e) {
            }

            // A result that is not a single letter A–Z is grouped under "#". For example, a
            // spelling that starts with "z" gives "Z", and one that starts with "7" gives "#".
            if (sortString.matches("[A-Z]")) {
                dateList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                dateList.get(i).setSortLetters("#");
            }
            mSortList.add(dateList.get(i));
        }
        return mSortList;

    }

    /**
     * Left empty, so messages passed to this activity are ignored.
     */
    @Override
    public void onMessage(Message msg) {

    }

}
