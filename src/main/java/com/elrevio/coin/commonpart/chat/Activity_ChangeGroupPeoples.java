/*
 * Lets the user pick one member of a circle and returns that member's name and uid to the calling
 * screen. The circle id comes from the "id" intent extra. init sets up the title bar, listeners
 * and search box, then requests the members. getData keeps the reply in list and calls
 * setListData, which tags, sorts and rebuilds the adapter over filterDateList. Search typing
 * narrows list and goes through setListData again.
 */
package com.elrevio.coin.commonpart.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.Adapter_ChangeGroups;
import com.elrevio.coin.better.entity.BaseCircleMembersEntity;
import com.elrevio.coin.better.entity.CircleMembersEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.CharacterParser;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PinyinComparator;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.DrawableCenterEditText;
import com.elrevio.coin.commonpart.widget.SideLetterPersonNameBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description：更换成员
 */
public class Activity_ChangeGroupPeoples extends BaseActivity {
    FrameLayout flTabContext; //fragment 布局文件
    ImageView commentFreamentBack,commentFreamentEnd;// 后退键
    View v1,commentTabView;// 分割线
    LinearLayout searchlinearlayout;// 搜索朋友页面布局
    DrawableCenterEditText etSearchMember;	// 搜索框
    TextView commentFreamentLeft, commentFreamentText,commentFreamentRight; // 标题栏
    ListView lvCareerList;
    TextView tvLetterOverlay;
    SideLetterPersonNameBar sideLetterBar;

    /**
     * getCircleMember sends a single request with this size, and no later page is ever asked for.
     */
    private  int pageSize =10000;//分页数量
    private  int cid;//圈子id
    private String circleName;//圈子名称
    /**
     * After setListData this is exactly the sorted list given to the adapter, so row positions
     * from clicks and letter jumps index it directly.
     */
    private  List<CircleMembersEntity>  filterDateList;//筛选后数据
    private List<CircleMembersEntity> list = new ArrayList<>();
    private  Adapter_ChangeGroups adapter;
    private CharacterParser characterParser;
    PinyinComparator pinyinComparator = new PinyinComparator();

    @Override
    protected int addChildView() {
        return R.layout.activity_changegrouppeoples;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        characterParser = CharacterParser.getInstance();
        // The id falls back to 0 when the extra is absent, and it is sent with the member request.
        cid = getIntent().getExtras().getInt("id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentEnd.setVisibility(View.GONE);
        commentFreamentText.setVisibility(View.VISIBLE);
        commentFreamentText.setText("选择提醒的人");
        sideLetterBar.setOverlay(tvLetterOverlay);
        setListeners();
        // The reply is handled in getData. Until then list is empty, so a search matches nothing.
        getCircleMember();
        etSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearchMember.setOnClearEditText(new DrawableCenterEditText.OnClearEditText() {
            @Override
            public void clear() {
                // Clearing the text fires onTextChanged with an empty string, which brings back
                // the full list through filterData.
                etSearchMember.getText().clear();
                Utils.closeKeyboard(Activity_ChangeGroupPeoples.this);

            }
        });
    }

    /**
     * An empty query keeps every member. Otherwise a member stays if its username, or what
     * characterParser.getSelling returns for it, contains the query; the match is case-sensitive.
     * For "Alice" and "Bob" and the query "li", only "Alice" stays.
     */
    private void filterData(String filterStr) {


        if (TextUtils.isEmpty(filterStr)) {
            // This shares the reference, but setListData then swaps in a new list, so the order of
            // list itself is left unchanged.
            filterDateList = list;
        } else {
            filterDateList = new ArrayList<>();
            for (CircleMembersEntity circleMembersEntity : list
            ) {
                {
                    String name = circleMembersEntity.getUsername();
                    if (name.indexOf(filterStr) != -1
                            || characterParser.getSelling(name).contains(filterStr)|| name.contains(filterStr)) {
                        filterDateList.add(circleMembersEntity);
                    }
                }

            }
        }


        setListData(filterDateList);


    }
    private void setListeners() {
        sideLetterBar.setOnLetterChangedListener(new SideLetterPersonNameBar.OnLetterChangedListener() {
            public void onLetterChanged(String letter) {
                // This needs an adapter already built by setListData, because the letter's row
                // comes from that adapter.
                int position = adapter.getLetterPosition(letter);
                lvCareerList.setSelection(position);
            }
        });
        lvCareerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,
                                    long arg3) {
                // The adapter wraps filterDateList, so the tapped row and the member returned
                // match even while a filter is active.
                CircleMembersEntity bean = filterDateList.get(position);
                if (bean!=null)
                {
                    // uid is inherited. Picking oneself shows a toast and leaves the screen open.
                    if (bean.getUid()==uid)
                    {
                        ToastUtils.show("自己不能@自己");
                        return;
                    }
                    Intent intent =new Intent();
                    intent.putExtra("aName",bean.getUsername());
                    intent.putExtra("aId",bean.getUid());
                    setResult(RESULT_OK,intent);
                    finish();

                }
            }
        });
    }
    /**
     * 获取群成员
     */
    private void getCircleMember() {
        netDialogUtils.showNetDalog();
        String url = NetAdress.getPublicUrl("https://api.service.example/", "circle/selectCircleMember_v1_0");
        // 请求参数
        sendHttpRequest.sendPostForString(url, MapUtils.getCircleMemberParamete(1, pageSize, cid, 1), 1, true);

    }
    @Override
    public void onMessage(Message msg) {

    }
    @Override
    public void onClick(View v) {
        finish();
    }


    /**
     * The dialog is dismissed before parsing, so it closes even when parsing fails or code is not
     * 0. In those cases list and the view stay as they were.
     */
    @Override
    public void getData(String jsonstring, int tag, int requestType) {
        netDialogUtils.DismissNetDalog();
        BaseCircleMembersEntity baseCircleMembersEntity = ParseJson.getPerson(BaseCircleMembersEntity.class, jsonstring);
        if (baseCircleMembersEntity != null && baseCircleMembersEntity.getCode() == 0) {
            list = baseCircleMembersEntity.getResult().getResult();

            if (list!=null&&list.size()>0)
            {
                sideLetterBar.setVisibility(View.VISIBLE);
                setListData(list);
            }else
            {
                // A null or empty result hides the letter bar but keeps the old adapter.
                sideLetterBar.setVisibility(View.GONE);

            }

        }
    }
    /**
     * Sets each member's sort letter from the first spelling of data[i], so data must line up with
     * dateList index by index. If getFirstSpell gives "zs", the letter is "Z". If it gives "" or
     * null, the substring throws, sortString stays "" and the member gets "#". Members change in
     * place, and the returned list holds the same objects.
     */
    private List<CircleMembersEntity> filledData(String[] data, List<CircleMembersEntity> dateList) {
        List<CircleMembersEntity> mSortList = new ArrayList<CircleMembersEntity>();

        for (int i = 0; i < data.length; i++) {
            String pinyin = StringUtils.getFirstSpell(data[i]);
            String sortString = "";
            try {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } catch (Exception e) {
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                dateList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                dateList.get(i).setSortLetters("#");
            }
            mSortList.add(dateList.get(i));
        }

        return mSortList;

    }

    private void setListData(List<CircleMembersEntity> members) {
        String[] mixName = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            // Adding "" turns a null username into the text "null", so filledData gets a string
            // for every member.
            mixName[i] = members.get(i).getUsername() + "";
        }

        filterDateList = filledData(mixName, members);
        // 根据a-z进行排序源数据
        Collections.sort(filterDateList, pinyinComparator);
        // A new adapter is made on every call, and later letter jumps read from this one.
        adapter = new Adapter_ChangeGroups(this, filterDateList);
        lvCareerList.setAdapter(adapter);

    }

}
