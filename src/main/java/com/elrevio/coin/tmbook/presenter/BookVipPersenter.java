/*
 * Drives the book VIP screen: loadData and immediateOpening check connectivity, show a progress
 * dialog and send requests through the inherited baseBookModel, and returnData hides the dialog
 * and routes each reply by type and code to IBookVipView. The other methods are UI helpers that
 * build the monthly-purchase and success dialogs and the styled count text, and that open the
 * rules page and the recharge page. The view, context and cached uid are shared by all of them;
 * mContext is cast to Activity in several places, so it must be one.
 */
package com.elrevio.coin.tmbook.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetUtil;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.tmbook.model.BookVipBaseEntity;
import com.elrevio.coin.tmbook.model.CommentBookVipEntity;
import com.elrevio.coin.tmbook.view.IBookVipView;

import java.util.HashMap;

/**
 * 书籍VIP的presenter
 */

public class BookVipPersenter  extends BasePresenter{

    private IBookVipView iView;
    private Context mContext;
    private int uid;

    /**
     * Java runs BasePresenter's constructor first, so baseBookModel exists before any request; uid
     * is read once here and is 0 when no user id is stored.
     */
    public BookVipPersenter(IBookVipView iView , Context context){
        this.iView = iView;
        this.mContext = context;
        uid = PreferencesUtil.getInt("user_id", 0);
    }

    /**
     * 加载数据
     */
    public void loadData(){
        // A network state of -1 is treated as offline; returning before showDialog keeps a
        // progress dialog from being left open with no request behind it.
        if (NetUtil.getNetWorkState(mContext) == -1){
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();
        // Tag 1 matches returnData's code 1 branch, which parses the reply as BookVipBaseEntity.
        HashMap map = MapUtils.BookVipPre(uid);
        baseBookModel.loadDetailsData("mindMain/getListenBookVip_V1_1",map,1);
    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so only its three buttons close it;
     * confirm starts the purchase at the given price, the rule button opens the rules page, and
     * each dismisses the dialog after its action.
     */
    public void showMontlyDialog(final float price){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.tmbook_montlyvip_dialog, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(dialogView);

        ImageView close = dialogView.findViewById(R.id.tmbook_montly_close);
        TextView sure = dialogView.findViewById(R.id.tmbook_montly_sure);
        TextView rule = dialogView.findViewById(R.id.tmbook_montly_rule);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent before the dialog closes; its outcome arrives later through
                // returnData code 3.
                immediateOpening(price);
                dialog.dismiss();
            }
        });

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goRule();
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示购买成功的Dialog
     * @param startTime
     * @param endTime
     */
    public void showSuccessDialog(String startTime,String endTime){
        // Shows the validity period as start-end; confirming closes the dialog and finishes the
        // host, so mContext must be an Activity.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.tmbook_vip_dialog, null);
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(dialogView);

        TextView time = dialogView.findViewById(R.id.tmbook_time);
        TextView sure = dialogView.findViewById(R.id.tmbook_sure);

        time.setText("有效期:"+startTime+"-"+endTime);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((Activity)mContext).finish();
            }
        });
    }

    /**
     * 解析VIP字段
     *
     * @param listen
     * @param finash
     */
    public Spannable parseStringVip(int listen, int finash) {
        // For listen 12 and finash 5 the text is 12 characters long; the first span covers indices
        // 3 to 5, the digits 12, and the second covers 10 to 11, the digit 5.
        String text = "已拿下" + listen + "本/已听完" + finash + "本";
        Spannable span = new SpannableString(text);
        // The first span starts after the three-character prefix and covers every character of
        // listen's decimal form, including a minus sign for negatives.
        span.setSpan(new RelativeSizeSpan(1.5f), 3, String.valueOf(listen).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span begins where the prefix, listen, and the middle text end and stops one
        // short of the end, leaving the closing character at normal size.
        span.setSpan(new RelativeSizeSpan(1.5f), ("已拿下" + listen + "本/已听完").length(), text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 立即开通
     * @param price
     */
    private void immediateOpening(float price) {
        // Same offline guard as loadData.
        if (NetUtil.getNetWorkState(mContext) == -1){
            iView.showNodata(true, "无网络连接");
            return;
        }
        iView.showDialog();
        // Tag 3 routes the reply to returnData's code 3 branch, which calls buySuccess with 3, or
        // showNoMoney when the server returns -7.
        HashMap map = MapUtils.BuyTmBook(3, uid, price, null, 17);
        baseBookModel.loadDetailsData("tMindMembers/buyMindOrMember_v3_1", map, 3);
    }

    private void goRule(){
        intentRule(NetAdress.NET_VIP_SERVICE);
    }

    /**
     * 跳转规则页面
     * @param url
     */
    public void intentRule(String url) {
        // The title and url go in as the extras "title" and "url" that Comment_WebActivity is
        // started with.
        Intent intent = new Intent(mContext,Comment_WebActivity.class);
        intent.putExtra("title", "VIP服务规则");
        intent.putExtra("url",url);
        mContext.startActivity(intent);
    }

    /**
     * 跳转支付页面
     * @param type
     * @param number
     */
    public void pay(int type,int number){
        //跳转充值页面
        IntentUtils.startCommentRecharge(0, "", (Activity) mContext);
    }

    @Override
    public void returnData(String bean, int type, int code) {
        // The super call does nothing; hiding the dialog first means every path, including the
        // early returns, clears it.
        super.returnData(bean, type, code);
        iView.hideDialog();
        // A null body is reported as a network failure before type is looked at.
        if (bean == null){
            iView.returnError(code, "网络连接失败");
            return;
        }

        // Types -1 and -2 map to server and network failures; only type 0 carries a body to parse.
        switch (type) {
            case -1:
                iView.returnError(code, "服务器连接失败");
                break;
            case -2:
                iView.returnError(code, "网络连接失败");
                break;
            case 0:
                // For code 1 a missing result, including an unparseable body, shows the
                // empty-state message rather than an error.
                if (code == 1){
                    BookVipBaseEntity entity = ParseJson.getPerson(BookVipBaseEntity.class, bean);
                    if (entity != null && entity.getResult() != null){
                        iView.getSuccessData(code, entity.getResult());
                    }else {
                        iView.showNodata(true,"抱歉,本月暂无上线书籍");
                    }
                }else if (code == 2){
                    CommentBookVipEntity baseEntity = ParseJson.getPerson(CommentBookVipEntity.class, bean);
                    // For codes 2, 4 and 5, none of which is sent, a reply that fails to parse gets no
                    // callback.
                    if (baseEntity != null){
                        if (baseEntity.getCode() == 0){
                            iView.cancelSuccess();
                        }else {
                            iView.returnError(code, "操作失败");
                        }
                    }
                }else if (code == 3){
                    // Purchase reply: server code 0 succeeds, -7 means the balance is too low, and
                    // any other code or an unparseable body gives the failure message.
                    CommentBookVipEntity baseEntity = ParseJson.getPerson(CommentBookVipEntity.class, bean);
                    if (baseEntity != null){
                        if (baseEntity.getCode() == 0){
                            iView.buySuccess(3,baseEntity.getResult(),baseEntity.getObj());
                        }else if (baseEntity.getCode() == -7  ){
                            iView.showNoMoney();
                        } else {
                            iView.returnError(code, "操作失败");
                        }
                    }else {
                        iView.returnError(code, "操作失败");
                    }
                }else if (code == 4){
                    // Codes 4 and 5 treat server codes as code 3 does, but pass 1 and 2 as the
                    // first argument of buySuccess.
                    CommentBookVipEntity baseEntity = ParseJson.getPerson(CommentBookVipEntity.class, bean);
                    if (baseEntity != null){
                        if (baseEntity.getCode() == 0){
                            iView.buySuccess(1,baseEntity.getResult(),baseEntity.getObj());
                        }else if (baseEntity.getCode() == -7){
                            iView.showNoMoney();
                        }else {
                            iView.returnError(code, "操作失败");
                        }
                    }
                }else if (code == 5){
                    CommentBookVipEntity baseEntity = ParseJson.getPerson(CommentBookVipEntity.class, bean);
                    if (baseEntity != null){
                        if (baseEntity.getCode() == 0){
                            iView.buySuccess(2,baseEntity.getResult(),baseEntity.getObj());
                        }else if (baseEntity.getCode() == -7){
                            iView.showNoMoney();
                        }else {
                            iView.returnError(code, "操作失败");
                        }
                    }
                }
                break;
        }
    }
}
