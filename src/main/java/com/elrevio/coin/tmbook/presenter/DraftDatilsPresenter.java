/*
 * Runs the reading-list details screen: loadData fetches a page of a list, buyBook buys the whole
 * list at once and takeBook takes a single book, each after a connectivity check and with a
 * progress dialog, all through the inherited baseBookModel. returnData hides the dialog and
 * progress animation, then sorts replies by type and request code into IDraftDatilsView callbacks.
 * initView turns pull-to-refresh and load-more gestures into sendMsg 0 and 1, leaving paging to
 * the view, and share hands the list data to SharedUtils. The context must be an Activity, because
 * the constructor casts it.
 */
package com.elrevio.coin.tmbook.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetUtil;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.tmbook.model.BaseDraftDatilsEntity;
import com.elrevio.coin.tmbook.model.DraftDatilsEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.view.IDraftDatilsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;

/**
 * 书单详情的presenter
 */

public class DraftDatilsPresenter extends BasePresenter{

    private IDraftDatilsView iView;
    private Context mContext;
    private int uid;
    private final SharedUtils sharedUtils;

    /**
     * uid is read once and is 0 when none is stored; the cast to Activity for SharedUtils makes a
     * non-Activity context fail here with a ClassCastException.
     */
    public DraftDatilsPresenter(IDraftDatilsView iView , Context context){
        this.iView = iView;
        this.mContext = context;
        uid = PreferencesUtil.getInt("user_id", 0);
        sharedUtils = SharedUtils.getIntenct((Activity) mContext);
    }

    /**
     * 初始化View的一些基本状态 比如上拉加载下拉刷新的监听事件
     * @param refreshLayout
     * @param listView
     */
    public void initView(SmartRefreshLayout refreshLayout, ListView listView){
        // Neither listener loads data itself; refresh first clears the layout's no-more-data state
        // so that load-more can fire again after a list was exhausted.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                iView.sendMsg(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.resetNoMoreData();
                iView.sendMsg(0);
            }
        });
    }

    /**
     * 加载书单详情
     * @param page
     * @param bookId
     */
    public void loadData(int page , int bookId){
        // The progress animation is stopped before the network check, so it stops even when the
        // request is skipped.
        iView.hideProgressAnimation();
        if (NetUtil.getNetWorkState(mContext) == -1){
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();
        HashMap map = MapUtils.themeDeatils(uid, bookId, page);
        // Tag 1 is parsed in returnData as BaseDraftDatilsEntity, and its nested result list goes
        // to getSuccessData.
        baseBookModel.loadDetailsData("thematic/getThematicBook_V1_1",map,1);
    }

    /**
     * 分享
     * @param result
     */
    public void share(DraftDatilsEntity result) {
        // BOOK_THEME_URL is a format string filled with the list id and the cached uid; the same
        // URL is stored with setBookUrl and passed to openShared.
        String shareUrl = String.format(NetAdress.BOOK_THEME_URL, result.getId(), uid);
        Bundle bundle = new Bundle();
        BaseSharedEntity sharedEntity = new BaseSharedEntity();
        sharedEntity.setmId(result.getId());
        sharedEntity.setImg(result.getBackground());
        sharedEntity.setContent(result.getIntroduce());
        sharedEntity.setTitle(result.getTitle());
        bundle.putSerializable("sharedEntity", sharedEntity);
        // Every setting is applied to sharedUtils before openShared reads it; setIsshowmyfriends
        // is static, so it is not tied to this instance.
        sharedUtils.setBundle(bundle);
        sharedUtils.setIsShowPicture(true);
        SharedUtils.setIsshowmyfriends(true);
        sharedUtils.setSharedType(7);
        sharedUtils.setBookUrl(shareUrl);
        sharedUtils.openShared(shareUrl,result.getIntroduce(),result.getTitle(),result.getBackground());
    }

    /**
     * 写书单购买 ， 一键购买
     * @param mItem
     */
    public void buyBook(MindBookV3Entity mItem) {
        if (NetUtil.getNetWorkState(mContext) == -1){
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();
        // Tag 3 leads to buySuccess, or noMoney(2) on server code -7.
        HashMap map = MapUtils.BuyTmBook(mItem.getId(), uid, mItem.getPrice(), null, 8);
        baseBookModel.loadDetailsData("tMindMembers/buyMindOrMember_v3_1", map, 3);
    }

    /**
     * 书籍单独购买
     * @param bookId
     */
    public void takeBook(int bookId) {
        if (NetUtil.getNetWorkState(mContext) == -1){
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();
        HashMap map = MapUtils.TakeBookPre(bookId , uid);
        // Tag 4 leads to takeSuccess, or noMoney(3) on server code -7.
        baseBookModel.loadDetailsData("mindBuy/takeBook_V1_1", map, 4);
    }

    @Override
    public void returnData(String bean, int type, int code) {
        super.returnData(bean, type, code);
        // The raw reply is logged before any check, so null bodies are logged too.
        LogUtils.LogShitou("inff","书单详情"+bean);
        iView.hideDialog();
        iView.hideProgressAnimation();
        // A null body is reported as a network failure whatever the type.
        if (bean == null){
            iView.returnError(code, "网络连接失败");
            return;
        }
        switch (type) {
            case -1:
                iView.returnError(code, "服务器连接失败");
                break;
            case -2:
                iView.returnError(code, "网络连接失败");
                break;
            case 0:
                if (code == 1){
                    BaseDraftDatilsEntity entity = ParseJson.getPerson(BaseDraftDatilsEntity.class, bean);
                    // An unparseable body, a non-zero server code and a missing result all produce
                    // the same no-data error.
                    if (entity != null && entity.getCode() == 0 && entity.getResult() != null){
                        iView.getSuccessData(entity.getResult().getResult());
                    }else {
                        iView.returnError(code, "暂无数据");
                    }
                }else if (code == 2){
                    CommentEntity baseEntity = ParseJson.getPerson(CommentEntity.class, bean);
                    // A reply that fails to parse produces no callback for code 2, which is not sent.
                    if (baseEntity != null){
                        if (baseEntity.getCode() == 0){
                            iView.oneKeyTakeSuccess();
                        }else if (baseEntity.getCode() == -7){
                            iView.noMoney(1);
                        } else {
                            iView.returnError(code, "购买失败");
                        }
                    }
                }else if (code == 3){
                    // Codes 3 and 4 share one shape: 0 succeeds, -7 reports a low balance with a
                    // distinct noMoney argument, and any other code or an unparseable body gives
                    // the failure message.
                    CommentEntity baseEntity = ParseJson.getPerson(CommentEntity.class, bean);
                    if (baseEntity != null){
                        if (baseEntity.getCode() == 0){
                            iView.buySuccess();
                        }else if (baseEntity.getCode() == -7){
                            iView.noMoney(2);
                        }else {
                            iView.returnError(code, "操作失败");
                        }
                    }else {
                        iView.returnError(code, "操作失败");
                    }
                }else if (code == 4){
                    CommentEntity baseEntity = ParseJson.getPerson(CommentEntity.class, bean);
                    if (baseEntity != null){
                        if (baseEntity.getCode() == 0){
                            iView.takeSuccess();
                        }else if (baseEntity.getCode() == -7){
                            iView.noMoney(3);
                        }else {
                            iView.returnError(code, "操作失败");
                        }
                    }else {
                        iView.returnError(code, "操作失败");
                    }
                }
                break;
        }
    }
}
