/*
 * Shows the details of one account bill entry. init reads the intent extras into fields, picks a
 * request endpoint and parameters from type and the recommend flag, shows the loading dialog and
 * sends request code 1. getData parses the reply into BillDatilsEntity and keeps its result in
 * tempEntity. It then calls setData with the stored type, which fills each label/value row, and
 * swaps the content panel against the no-data panel. The type, flags and tempEntity set earlier
 * are what connect these steps.
 */
package com.elrevio.coin.blockchainV5.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BillDatilsEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;

public class Activity_BaanceOfPayments extends BaseActivity {
    ImageView mCommentFreamentBack;
    TextView mCommentFreamentText;
    TextView mTvTypeName;
    TextView mTvTypePrice;
    TextView mTvReasonName;
    TextView mTvReasonContent;
    TextView mTvTime;
    TextView mTvTimeContent;
    TextView mTvFlownumber;
    TextView mTvFromName;
    TextView mTvFromContent;
    LinearLayout mLinFrom;
    LinearLayout mLinPay;
    TextView mTvPayName;
    TextView mTvPayContent;
    LinearLayout mShowLinear;
    LinearLayout mCommentNodataLinear;
    LinearLayout mLLCircleName;

    LinearLayout ll_apply_cash;
    TextView apply_status;


    /**
     * A missing extra defaults each of these to 1. type picks both the endpoint in init and the
     * branch in setData, while inoutType and id only go into the request parameters.
     */
    private int type, inoutType, id;

    /**
     * Only a successful getData sets this. setData reads it and falls back to the no-data panel
     * while it is still null.
     */
    BillDatilsEntity. BillDatislItemEntity tempEntity;

    //是否推荐奖励明细
    private boolean IS_RECOMMEND;

    //是否收入明细  或 交易明细
    private boolean IS_INCOME_DETAIL;
    //是否KOL总收入
    private boolean isKolTotalPay = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated ViewBinder. Every later use of those fields
        // depends on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected int addChildView() {
        return R.layout.ui_banancepay;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 1);
        inoutType = getIntent().getIntExtra("inoutType", 1);
        id = getIntent().getIntExtra("id", 1);
        IS_RECOMMEND = getIntent().getBooleanExtra("is_recommend", false);

        IS_INCOME_DETAIL = getIntent().getBooleanExtra("isflag", false);
        isKolTotalPay = getIntent().getBooleanExtra("isKolTotalPay", false);

        // The serial-number row is hidden up front for income details. setData also hides it later
        // whenever the order number is empty, and no path shows it again.
        findViewById(R.id.ll_water).setVisibility(IS_INCOME_DETAIL?View.GONE:View.VISIBLE);

        mCommentFreamentText.setText(IS_INCOME_DETAIL ? "账单详情" : "交易明细");
        mCommentFreamentBack.setVisibility(View.VISIBLE);
        // The content panel stays hidden until a reply arrives. noData(false) in getData is the
        // only place that reveals it.
        mShowLinear.setVisibility(View.GONE);

        String url = "userAccountDetail/getExpendDetail_v1_0";
        // Types 1 and 3 use the transaction endpoint when either the KOL flag or the income-detail
        // flag is set, and the income endpoint otherwise. For example, type 3 with isflag true
        // goes to getTransactionDetail. Types 2 and 5 use the expense endpoint, while 4 and any
        // other value use the income endpoint.
        switch (type) {
            case 1:    //收入
            case 3://充值
                if(isKolTotalPay || IS_INCOME_DETAIL){
                    url = "userAccount/getTransactionDetail_v1_0";
                }else{
                    url = "userAccount/getIncomeDetail_v1_0";
                }
                break;
            case 2://支出
                url = "userAccountDetail/getExpendDetail_v1_0";
                break;
            case 4://提现
                // Type 4 shows this toast and still sends a request to the income endpoint.
                ToastUtils.show("接口没有");
                url = "userAccount/getIncomeDetail_v1_0";
                break;
            case 5://冻结
                url = "userAccountDetail/getExpendDetail_v1_0";
                break;
            default:
                url = "userAccount/getIncomeDetail_v1_0";
                break;
        }
        netDialogUtils.showNetDalog();
        // The recommend flag overrides both the endpoint chosen above and its parameter map,
        // sending only id. The reply comes back through getData, and the dialog shown just before
        // is dismissed there.
        sendRequest(IS_RECOMMEND ? "userAccountDetail/getRecomeDetail_v1_0" : url, IS_RECOMMEND ? MapUtils.getRecommendDetail(id) : MapUtils.getBillDatils(inoutType, uid, id), 1, false);
    }

    /**
     * The ViewBinder attaches this to the back view's click, so a tap closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * The parameter shadows the type field; getData passes in the field's value.
     */
    private void setData(int type) {
        if (tempEntity == null) {
            noData(true);
            return;
        }
        //默认为提现的标题
        String typeName = "出账金额", time = "提现金额", reason = "手续费", from = "提现时间", payName = "";
        String timecontent = "", reasoncontent = "", fromcontent = "", pay = "";
        // The recommend layout ignores type entirely and hides both the source row and the payment
        // row.
        if (IS_RECOMMEND) {
            time = "交易时间";
            reason = "来自合伙人";
            from = "流水号";
            pay = "";
            typeName = "推荐奖励";
            timecontent = Utils.returnStr(tempEntity.getDateStr());
            reasoncontent = Utils.returnStr(tempEntity.getIncomeSource());
            mLinFrom.setVisibility(View.GONE);
            fromcontent = Utils.returnStr(tempEntity.getSourceName());
            mLinPay.setVisibility(View.GONE);
            // An empty price becomes "0.00" before parsing, but text that is not a number makes
            // Double.parseDouble throw NumberFormatException.
            mTvTypePrice.setText("¥" + Utils.returnStr(Utils.doubleToString(Double.parseDouble(!TextUtils.isEmpty
                    (tempEntity.getPrice()) ? tempEntity.getPrice() : "0.00"))));
        } else {
            switch (type) {
                case 1://收入
                    reason = IS_INCOME_DETAIL ? "收入项目" : "收入类型";
                    time = "交易时间";
                    // The KOL flag switches between getter values and the entity's raw fields for
                    // time, item and payer.
                    timecontent = Utils.returnStr(isKolTotalPay ? tempEntity.getDateStr() : tempEntity.transactionDateTime);
                    from = IS_INCOME_DETAIL ? "付款人" : "收入来源";
                    pay = "";
                    typeName = "收入金额";
                    reasoncontent = Utils.returnStr(isKolTotalPay ? tempEntity.getIncomeSource() : tempEntity
                            .itemName);
                    // The source row's visibility follows payUserName even when the KOL flag fills
                    // it from getSourceName.
                    mLinFrom.setVisibility(TextUtils.isEmpty(tempEntity.payUserName) ? View.GONE : View.VISIBLE);
                    fromcontent = Utils.returnStr(isKolTotalPay ? tempEntity.getSourceName() : tempEntity.payUserName);
                    mLinPay.setVisibility(View.GONE);
                    // Without the KOL flag, amount is shown exactly as received, with no parsing
                    // or formatting.
                    mTvTypePrice.setText("¥" + (isKolTotalPay ? Utils.returnStr(Utils.doubleToString(Double.parseDouble(!TextUtils.isEmpty(tempEntity.getPrice()) ? tempEntity.getPrice() : "0.00"))) : tempEntity.amount));
                    break;
                case 2://支出
                    // An expense with inOutType 16 is shown as a withdrawal: received cash, fee,
                    // date and bank fill the rows, and the apply-status row is shown. It then
                    // breaks out early, so the general expense labels below are never applied.
                    if (tempEntity.getInOutType() == 16) {  //提现
                        timecontent = "¥" + Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(tempEntity.getCashReceived()) ? "0" : tempEntity.getCashReceived()));
                        reasoncontent = "¥" + Utils.doubleToString(Double.parseDouble(!TextUtils.isEmpty(tempEntity.getServiceCharge()) ? tempEntity.getServiceCharge() : "0"));
                        mLinFrom.setVisibility(View.VISIBLE);
                        fromcontent = Utils.returnStr(tempEntity.getDateStr());
                        mLinPay.setVisibility(View.VISIBLE);
                        ll_apply_cash.setVisibility(View.VISIBLE);
                        apply_status.setText(tempEntity.getStatusStr());
                        pay = Utils.returnStr(tempEntity.getSourceName());
                        // The price is always written, and an empty price falls back to "0.00".
                        mTvTypePrice.setText("¥" + Utils.doubleToString(Double.parseDouble(!TextUtils.isEmpty(tempEntity.getPrice()) ? tempEntity.getPrice() : "0.00")));
                        payName = "提现银行";
                        break;
                    }
                    // Every other expense gets the general spending labels. Its payment row shows
                    // the pay type text.
                    reason = "支出类型";
                    time = "交易时间";
                    from = "消费项目";
                    payName = "付款方式";
                    typeName = "消费金额";
                    timecontent = Utils.returnStr(tempEntity.getDateStr());
                    reasoncontent = Utils.returnStr(tempEntity.getIncomeSource());
                    mLinFrom.setVisibility(View.VISIBLE);
                    fromcontent = Utils.returnStr(tempEntity.getSourceName());
                    mLinPay.setVisibility(View.VISIBLE);
                    pay = Utils.returnStr(tempEntity.getPayTypeStr());

                    mTvTypePrice.setText("¥" + (Utils.returnStr(Utils.doubleToString(Double.parseDouble(!TextUtils.isEmpty(tempEntity.getPrice()) ? tempEntity.getPrice() : "0.00")))));
                    break;
                // A top-up hides both the source row and the payment row, so the empty from label
                // is never seen.
                case 3://充值

                    reason = "付款方式";
                    time = "充值时间";
                    from = "";
                    pay = "";
                    typeName = "充值金额";
                    timecontent = Utils.returnStr(tempEntity.getDateStr());
                    reasoncontent = Utils.returnStr(tempEntity.getPayTypeStr());
                    mLinFrom.setVisibility(View.GONE);

                    mTvTypePrice.setText("¥" + (Utils.returnStr(Utils.doubleToString(Double.parseDouble(!TextUtils.isEmpty(tempEntity.getPrice()) ? tempEntity.getPrice() : "0.00")))));
                    mLinPay.setVisibility(View.GONE);
                    break;
                case 4://提现

                    timecontent = "¥" + Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(tempEntity.getCashReceived()) ? "0" : tempEntity.getCashReceived()));
                    payName = "提现银行";
                    // Unlike the other branches, the fee is joined as raw text with no empty
                    // check, so an empty fee shows just "¥".
                    reasoncontent = "¥" + tempEntity.getServiceCharge();
                    mLinFrom.setVisibility(View.VISIBLE);
                    fromcontent = Utils.returnStr(tempEntity.getDateStr());
                    mLinPay.setVisibility(View.VISIBLE);
                    pay = Utils.returnStr(tempEntity.getSourceName());
                    Float sum1;
                    // With an empty price, mTvTypePrice is left untouched and keeps whatever text
                    // it had before. This branch never shows the apply-status row.
                    if (!TextUtils.isEmpty(tempEntity.getPrice())) {
                        // The Float sum prints in Float.toString form, so "2" and "100" show as
                        // "¥102.0"; an empty fee counts as 0. Non-numeric input throws
                        // NumberFormatException.
                        sum1 = (TextUtils.isEmpty(tempEntity.getServiceCharge()) ? 0f : Float.valueOf(tempEntity.getServiceCharge())) + Float.valueOf(tempEntity.getPrice());
                        mTvTypePrice.setText("¥" + sum1);
                    }
                    break;
                case 5://冻结
                    // The rows are reused for a freeze: the time row shows getIncomeSource, the
                    // reason row shows getSourceName, and the from row shows the date.
                    from = "冻结时间";
                    time = "冻结原因";
                    reason = "圈子名称";
                    pay = "";
                    timecontent = Utils.returnStr(tempEntity.getIncomeSource());
                    reasoncontent = Utils.returnStr(tempEntity.getSourceName());
                    mLinFrom.setVisibility(View.VISIBLE);
                    fromcontent = Utils.returnStr(tempEntity.getDateStr());

                    mLinPay.setVisibility(View.GONE);
                    typeName = "冻结金额";
                    mTvTypePrice.setText("¥" + (Utils.returnStr(Utils.doubleToString(Double.parseDouble(!TextUtils.isEmpty(tempEntity.getPrice()) ? tempEntity.getPrice() : "0.00")))));
                    //提现冻结不显示圈子名称
                    mLLCircleName.setVisibility(tempEntity.getInOutType() == 16 ? View.GONE : View.VISIBLE);
                    break;
                default:
                    // For an unknown type, four labels are cleared and the price is never set; the
                    // value rows stay empty.
                    typeName = time = reason = from = "";
                    break;
            }
        }
        // Every branch ends here, and all the collected strings are written, including those a
        // branch left at their defaults.
        mTvTypeName.setText(typeName);
        mTvTime.setText(time);
        mTvTimeContent.setText(timecontent);
        mTvReasonName.setText(reason);
        mTvReasonContent.setText(reasoncontent);
        mTvFromName.setText(from);
        mTvFromContent.setText(fromcontent);
        mTvPayContent.setText(pay);
        mTvFlownumber.setText(Utils.returnStr(tempEntity.getOrderNo()));
        mTvPayName.setText(payName);
        if(TextUtils.isEmpty(tempEntity.getOrderNo())){
            findViewById(R.id.ll_water).setVisibility(View.GONE);
        }
    }

    @Override
    public void getData(String result, int status, int requestCode) {
        super.getData(result, status, requestCode);
        if (netDialogUtils != null) {
            netDialogUtils.DismissNetDalog();
        }
        switch (status) {
            case -1://失败
                noData(true);
                break;
            case 0://成功
                // A null entity or a null result both count as no data. Only a non-null result is
                // kept and shown.
                BillDatilsEntity entity = ParseJson.getPerson(BillDatilsEntity.class, result);
                if (entity != null && entity.getResult() != null) {
                    tempEntity = entity.getResult();
                    // setData runs before the content panel is revealed, so the rows are filled
                    // before they become visible.
                    setData(type);
                    noData(false);
                } else {
                    noData(true);
                }
                break;
            case -2://弱网
                noData(true);
                break;
        }
    }

    /**
     * Keeps the two panels mutually exclusive: true shows the no-data panel and hides the content,
     * false does the opposite.
     */
    private void noData(boolean isShow) {
        mShowLinear.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mCommentNodataLinear.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
