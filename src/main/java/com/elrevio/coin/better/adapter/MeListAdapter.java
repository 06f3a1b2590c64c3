/*
 * Builds the function grid for the "me" page as a list of localized labels chosen by flags and
 * padded to full rows of three. It shows the list through CommonRecyclerAdapter. addListData
 * rebuilds the list from idType, isKol, isShowLive and isActivity, and setKol, setShowLive,
 * setMovieActivity and setRecommend each call it. setIdType does not, so a new idType only takes
 * effect on the next rebuild. getPicture maps each label to an icon and goToFunction maps it to a
 * screen, both by comparing with string resources. Blank padding labels match neither, so they get
 * no icon and do nothing when tapped.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.four.ActivityInvitationRecord;
import com.elrevio.coin.better.ui.four.ActivityRecordShop;
import com.elrevio.coin.better.ui.four.Activity_Question;
import com.elrevio.coin.better.ui.four.MyAccount;
import com.elrevio.coin.better.ui.four.MyCollectActivity;
import com.elrevio.coin.better.ui.four.MyRecommendAccount;
import com.elrevio.coin.better.ui.four.ReadGroupActivity;
import com.elrevio.coin.better.ui.four.SettingActivity;
import com.elrevio.coin.circlev4.activity.ActivityMyCircles;
import com.elrevio.coin.circlev4.activity.Activity_MyPublic;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.live.activity.LiveRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面的功能列表
 */
public class MeListAdapter extends CommonRecyclerAdapter<String> {


    private Context context;
    private boolean isKol = false;
    private boolean isShowLive = false;
    private boolean isActivity = false;
    /**
     * Defaults to 3; only the value 2 removes the invitation-record entry.
     */
    private int idType = 3;
    private boolean isRecommend = false;
    /**
     * Reused for every rebuild; it is cleared and filled again each time.
     */
    private ArrayList<String> listData = new ArrayList<>();

    public int getIdType() {
        return idType;
    }

    public boolean getKol() {
        return isKol;
    }

    public boolean getShowLive() {
        return isShowLive;
    }

    public boolean isMovieActivity() {
        return isActivity;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setKol(boolean kol) {
        isKol = kol;
        addListData();
    }

    public void setShowLive(boolean showLive) {
        isShowLive = showLive;
        addListData();
    }

    public void setMovieActivity(boolean activity) {
        isActivity = activity;
        addListData();
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
        addListData();
    }

    public MeListAdapter(Context mContext, int layoutId, List<String> datas) {
        super(mContext, layoutId, datas);
        this.context = mContext;
        // The datas given to super are followed at once by the list built here. With the defaults
        // that is six entries (invitation record, collect, publish, question, circle, setting), so
        // no padding is added.
        addListData();
    }

    @Override
    public void onUpdate(final BaseAdapterHelper helper, final String item, int position) {
        super.onUpdate(helper, item, position);
        // 0 means the label matched no known entry, as with a blank padding cell.
        final int picture = getPicture(item);
        if (picture != 0)
            helper.setImageResource(R.id.picture, picture);
        // INVISIBLE rather than GONE keeps the cell's space, so the grid stays aligned.
        helper.setVisible(R.id.picture, picture != 0 ? View.VISIBLE : View.INVISIBLE);
        // position % 3 is the column. Column 0 hides the left view and column 2 hides the right
        // one; position 4 is column 1, so both stay visible.
        int result = position % 3;
        helper.setVisible(R.id.left, result == 0 ? View.INVISIBLE : View.VISIBLE);
        helper.setVisible(R.id.right, result == 2 ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.title, item);
        // A new listener is set on each bind and holds this cell's label, so a recycled cell opens
        // the right screen.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFunction(item);
            }
        });
    }

    /**
     * Checks the label against each resource string in turn and opens the screen for the first
     * match. A label that matches nothing, such as a blank one, does nothing.
     */
    private void goToFunction(String name) {
        if (name.equals(ResourceUtils.getStringById(R.string.better_my_invitation_record))) {
            IntentUtils.getIntent(context, ActivityInvitationRecord.class);
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_fourcoll))) {
            IntentUtils.getIntent(context, MyCollectActivity.class);
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_publish))) {
            IntentUtils.getIntent(context, Activity_MyPublic.class, true);
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_question))) {
            IntentUtils.getIntent(context, Activity_Question.class);
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_shop))) {
            IntentUtils.getIntent(context, ActivityRecordShop.class);
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_kol))) {
            IntentUtils.getIntent(context, MyAccount.class, true);
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_recommend))) {
            IntentUtils.getIntent(context, MyRecommendAccount.class);
        } else if (name.equals(ResourceUtils.getStringById(R.string.learn_group))) {
            IntentUtils.getIntent(context, ReadGroupActivity.class);
        } else if (name.equals(ResourceUtils.getStringById(R.string.my_live))) {
            IntentUtils.getIntent(context, LiveRoomActivity.class, true);
        } else if (name.equals(ResourceUtils.getStringById(R.string.my_circle))) {
            // The circle screen gets its title, a request path and type 1 through a Bundle instead
            // of IntentUtils.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, ActivityMyCircles.class);
            bundle.putString("title","我加入的圈子");
            bundle.putString("url","circle/selectMyCircle_v1_0");
            bundle.putInt("type",1);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (name.equals(ResourceUtils.getStringById(R.string.movie_share_list))) {
            Intent intent = new Intent(context, Comment_WebActivity.class);
            intent.putExtra("title","分享列表");
            // The share list is a web page; the user id read from preferences (0 as default) is
            // added to the query string.
            intent.putExtra("url", NetAdress.MOVIE_SHARE_LIST + "?uid=" + PreferencesUtil.getInt("user_id",0));
            context.startActivity(intent);
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_setting))) {
            IntentUtils.getIntent(context, SettingActivity.class);
        }
    }

    /**
     * Uses the same label chain as goToFunction, so a new entry needs a branch in both, and its
     * label must be added in addListData.
     */
    private int getPicture(String name) {
        int picture = 0;
        if (name.equals(ResourceUtils.getStringById(R.string.better_my_invitation_record))) {
            picture = R.mipmap.user_icon_inviterecord;
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_fourcoll))) {
            picture = R.mipmap.user_icon_mycollect;
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_publish))) {
            picture = R.mipmap.user_icon_mypublish;
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_question))) {
            picture = R.mipmap.user_icon_quiz;
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_shop))) {
            picture = R.mipmap.user_icon_points;
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_kol))) {
            picture = R.mipmap.user_icon_kol;
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_recommend))) {
            picture = R.mipmap.user_icon_recommend;
        } else if (name.equals(ResourceUtils.getStringById(R.string.learn_group))) {
            picture = R.mipmap.user_icon_readinggroup;
        } else if (name.equals(ResourceUtils.getStringById(R.string.my_live))) {
            picture = R.mipmap.user_icon_live;
        } else if (name.equals(ResourceUtils.getStringById(R.string.movie_share_list))) {
            picture = R.mipmap.user_icon_film;
        } else if (name.equals(ResourceUtils.getStringById(R.string.better_setting))) {
            picture = R.mipmap.user_icon_set;
        } else if (name.equals(ResourceUtils.getStringById(R.string.my_circle))) {
            picture = R.mipmap.user_icon_collect;
        } else {
            picture = 0;
        }
        return picture;
    }

    public void addListData() {
        listData.clear();
        // idType 2 drops the invitation-record entry, so the grid starts with collect.
        if (idType != 2) {
            listData.add(ResourceUtils.getStringById(R.string.better_my_invitation_record));
        }
        listData.add(ResourceUtils.getStringById(R.string.better_fourcoll));
        listData.add(ResourceUtils.getStringById(R.string.better_publish));
        listData.add(ResourceUtils.getStringById(R.string.better_question));
        listData.add(ResourceUtils.getStringById(R.string.my_circle));
        if (isKol) {
            listData.add(ResourceUtils.getStringById(R.string.better_kol));
        }
        if (isShowLive)
            listData.add(ResourceUtils.getStringById(R.string.my_live));

        if (isActivity)
            listData.add(ResourceUtils.getStringById(R.string.movie_share_list));

        listData.add(ResourceUtils.getStringById(R.string.better_setting));
        // pad the list so the grid rows of three are complete
        if (listData.size() % 3 == 1) {
            // For example, the defaults plus isKol give 7 entries, and 7 % 3 = 1, so two blanks
            // bring it to 9, three full rows.
            listData.add("");
            listData.add("");
        } else if (listData.size() % 3 == 2) {
            // A remainder of 2, for example 8 entries, needs one blank to reach 9.
            listData.add("");
        }
        // The padded list replaces the adapter's data on every rebuild, so earlier contents are
        // not kept.
        replaceAll(listData);
    }

}
