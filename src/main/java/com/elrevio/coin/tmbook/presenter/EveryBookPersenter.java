/*
 * Drives the monthly book screen. Each network method checks connectivity, shows the loading
 * dialog, builds a parameter map keyed by the stored user id and posts it through the inherited
 * baseBookModel with a numeric type tag. The reply comes back through returnData, which hides the
 * loading state and uses that same tag to choose the entity to parse and the IEveryBookView
 * callback to fire: 1 for the daily list, 3 for a recommendation list, 4 for a purchase, 5 for
 * taking a book and 6 for a category page. The navigation methods only open activities, passing
 * ids in a Bundle.
 */
package com.elrevio.coin.tmbook.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetUtil;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.thoughtmeeting.activity.Activity_MusicDetails;
import com.elrevio.coin.tmbook.model.BaseDetailsListDataV3Entity;
import com.elrevio.coin.tmbook.model.BaseEveryBookV3Entity;
import com.elrevio.coin.tmbook.model.BaseMoreBookEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.view.IEveryBookView;
import com.elrevio.coin.tmbook.view.activity.BookCategoryActivity;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;
import com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftDatilsActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftListActivity;

import java.util.HashMap;

/**
 * 管理界面的交互接口
 */
public class EveryBookPersenter extends BasePresenter {
    //每月大咖的接口
    private IEveryBookView iView;
    /**
     * Used as a Context for network checks and navigation, and cast to Activity in the go*
     * methods, so it must be an Activity for those calls.
     */
    private Context mContext;
    /**
     * Read once in the constructor, with 0 when no id is stored, so a later change to the stored
     * id is not seen by this instance.
     */
    private int uid;
    /**
     * The purchase and take types are remembered when a request starts and handed to buySuccess or
     * takeSuccess when its reply arrives, since the parsed reply does not carry them.
     */
    private int buytype, taketype;

    public EveryBookPersenter(IEveryBookView iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        uid = PreferencesUtil.getInt("user_id", 0);
    }

    /**
     * Requests the daily listen list with tag 1. Unlike the other requests it shows no dialog, and
     * when offline it reports no data instead of sending.
     */
    public void loadData() {
        if (NetUtil.getNetWorkState(mContext) == -1) {
            iView.showNodata(true, "无网络连接");
            return;
        }
        HashMap map = MapUtils.IsMindEveryDay(uid);

        //获取每日大咖  邀你阅读
        baseBookModel.loadDetailsData("mindMain/getEveryDayListenBookV3", map, 1);
    }

    /**
     * Loads one page of a category; page and stycles go straight into the request map, and the
     * reply comes back with tag 6.
     */
    public void netMoreData(int page, String stycles) {
        if (NetUtil.getNetWorkState(mContext) == -1) {
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();

        HashMap map = MapUtils.MoreBook(uid, page, stycles);

        //获取心灵书籍
        baseBookModel.loadDetailsData("mindMain/getCatetoryListByCodition_V1_1", map, 6);
    }

    /**
     * Sends no request and only opens the VIP activity.
     */
    public void NetBuyVIP() {
        IntentUtils.getIntent(mContext, TMBookVIPActivity.class);
    }

    /**
     * Opens the same VIP activity as NetBuyVIP.
     */
    public void NetReNewVIP() {
        IntentUtils.getIntent(mContext, TMBookVIPActivity.class);
    }

    /**
     * Wires pull-to-refresh and load-more on the list: a pull sends 0 to the view's sendMsg and
     * reaching the end sends 1, so the view decides what to request in each case.
     */
    public void initView(VRefresh mRefreshLayout, ListView mListview) {
        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        mRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mRefreshLayout.setView(mContext, mListview);
        mRefreshLayout.setMoreData(true);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                iView.sendMsg(0);
            }
        });
        mRefreshLayout.setOnLoadListener(new VRefresh.OnLoadListener() {
            @Override
            public void onLoadMore() {
                iView.sendMsg(1);
            }
        });
    }

    /**
     * Builds the VIP stats text with both counts enlarged 1.5 times. For vipBook 12 and vipVoice 5
     * the text is 已拿下12本/已听完5本, 12 chars long. The first span covers indexes 3 to 5, which is
     * "12". The second starts at the length of the text up to 已听完, which is 10, and ends at length
     * minus one, which is 11, so only "5" grows and the trailing 本 stays normal size.
     */
    public Spannable parseStringVip(int vipBook, int vipVoice) {
        String s = "已拿下" + vipBook + "本/已听完" + vipVoice + "本";
        Spannable spanString = new SpannableString(s);
        // Start 3 is the length of the fixed prefix 已拿下, and the end adds the digit count of
        // vipBook, which also counts a minus sign for negatives.
        spanString.setSpan(new RelativeSizeSpan(1.5f), 3, String.valueOf(vipBook).length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(1.5f), ("已拿下" + vipBook + "本/已听完").length(), s.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public void moreDraft() {
        IntentUtils.getIntent(mContext, TMDraftListActivity.class);
    }

    public void moreCatrog() {
        IntentUtils.getIntent(mContext, BookCategoryActivity.class);

    }

    /**
     * Passes the entity's play object under the key music to the music details screen; the cast
     * requires mContext to be an Activity.
     */
    public void goDraft(MindBookV3Entity day) {
        Bundle bundle = new Bundle();
        //自己构建实体类传过去
        bundle.putSerializable("music", day.getMindDetailPlayVo());
        IntentUtils.getIntentBundle((Activity) mContext, Activity_MusicDetails.class, bundle);
    }

    /**
     * comeType is always 1 when the details screen is opened from this presenter.
     */
    public void goBookDatils(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", id);
        bundle.putInt("comeType", 1);
        IntentUtils.getIntentBundle((Activity) mContext, BookDetailsActivity.class, bundle);
    }

    public void goDraftDatils(int theme_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("theme_id", theme_id);
        IntentUtils.getIntentBundle((Activity) mContext, TMDraftDatilsActivity.class, bundle);
    }

    public void goCategory(int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        IntentUtils.getIntentBundle((Activity) mContext, BookCategoryActivity.class, bundle);
    }

    /**
     * type is stored before the offline check, so it is overwritten even when nothing is sent; the
     * reply comes back with tag 4.
     */
    public void buyBook(MindBookV3Entity day, int type) {//购买书籍
        buytype = type;
        if (NetUtil.getNetWorkState(mContext) == -1) {
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();
        // Sends the book id, the user id and the book's own price, with the null and 8 arguments
        // passed as they stand.
        HashMap map = MapUtils.BuyTmBook(day.getId(), uid, day.getPrice(), null, 8);
        baseBookModel.loadDetailsData("tMindMembers/buyMindOrMember_v3_1", map, 4);
    }

    /**
     * Takes a book by id with tag 5; type is kept only so takeSuccess can receive it.
     */
    public void takeBook(int bookId, int type) {
        taketype = type;
        if (NetUtil.getNetWorkState(mContext) == -1) {
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();
        HashMap map = MapUtils.TakeBookPre(bookId, uid);
        baseBookModel.loadDetailsData("mindBuy/takeBook_V1_1", map, 5);
    }

    /**
     * The first argument is the reply body, which is parsed as JSON below rather than used as a
     * URL. code is the transport result, and type is the tag the request was sent with.
     */
    @Override
    public void returnData(String url, int code, int type) {
        super.returnData(url, code, type);
        LogUtils.LogShitou("inff", "data" + url);
        // Dialog and progress are hidden before any branch, so every reply ends the loading state,
        // including failures and unmatched tags.
        iView.hideDialog();
        iView.hideProgressAnimation();
        // A null body is reported as a connection failure whatever the code.
        if (url == null) {
            iView.returnError(type, "网络连接失败");
            return;
        }
        // Codes other than 0, -1 and -2 lead to no view callback beyond the hides above.
        switch (code) {
            case 0://成功
                if (type == 1) {
                    BaseEveryBookV3Entity detailsEntity = ParseJson.getPerson(BaseEveryBookV3Entity.class, url);
                    // A parse failure and a null result both show the no-books message instead of
                    // an error.
                    if (detailsEntity == null || detailsEntity.getResult() == null) {
                        iView.showNodata(true, "抱歉,本月暂无上线书籍");
                        return;
                    }
                    iView.getSuccessData(type, detailsEntity.getResult());
                } else if (type == 3) {
                    BaseDetailsListDataV3Entity listDataEntity = ParseJson.getPerson(BaseDetailsListDataV3Entity.class, url);
                    // An empty list counts as no more books, so refreshLove never receives an
                    // empty list.
                    if (listDataEntity != null && listDataEntity.getResult() != null && listDataEntity.getResult().size() > 0) {
                        //推送更多的书籍信息
                        iView.refreshLove(listDataEntity.getResult());
                        return;
                    }
                    iView.returnError(type, "暂无更多书籍");
                } else if (type == 4) {
                    CommentEntity entity = ParseJson.getPerson(CommentEntity.class, url);
                    if (entity != null) {
                        // Server code -7 is handled as insufficient balance; any other non-zero
                        // code, or a reply that fails to parse, is a purchase failure.
                        if (entity.getCode() == 0) {
                            // buytype holds the value from the latest buyBook call.
                            iView.buySuccess(buytype);
                            return;
                        } else if (entity.getCode() == -7) {
                            iView.noMoney(1);
                            return;
                        }
                        iView.returnError(type, "购买失败");
                    } else {
                        iView.returnError(type, "购买失败");
                    }
                } else if (type == 5) {
                    //{"code":0,"message":"操作成功"}
                    CommentEntity entity = ParseJson.getPerson(CommentEntity.class, url);
                    // A parse failure and a non-zero server code both become the same 操作失败 error.
                    if (entity != null && entity.getCode() == 0) {
                        //操作成功
                        iView.takeSuccess(taketype);
                        return;
                    }
                    iView.returnError(type, "操作失败");
                } else if (type == 6) {
                    BaseMoreBookEntity baseMoreBookEntity = ParseJson.getPerson(BaseMoreBookEntity.class, url);
                    // Unlike tag 3, success here depends only on the server code, so an empty
                    // result list still goes to loadMoreDataSuccess.
                    if (baseMoreBookEntity != null && baseMoreBookEntity.getCode() == 0) {
                        iView.loadMoreDataSuccess(baseMoreBookEntity.getResult());
                        return;
                    }
                    iView.returnError(type, "暂无更多数据");
                }
                break;
            // Both transport failures report the tag of the failed request, so the view can tell
            // which action failed.
            case -1://服务器连接失败
                iView.returnError(type, "服务器连接失败");
                break;
            case -2://网络连接失败
                iView.returnError(type, "网络连接失败");
                break;
        }
    }


}
