/*
 * Shows the details of one account bill entry. onCreate binds the views. init reads the intent
 * extras, hides the content panel, shows a progress dialog and requests the record from one of two
 * endpoints. getData receives the reply, dismisses the dialog and parses it into a
 * BillDatilsEntity kept in tempEntity. setData then fills the labels and values for the bill type,
 * and noData swaps between the content panel and the empty panel. The views must be bound before
 * init or setData touch them.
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
import com.elrevio.coin.commonpart.utils.Utils;

public class ActivityAccountIncome extends BaseActivity {


    /**
     * Filled by ActivityAccountIncome$$ViewBinder and set back to null by its unbind;
     * package-private so the binder can write them.
     */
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
     * Chooses the branch in setData; defaults to 1 when the intent carries no "type" extra.
     */
    private int type;
    /**
     * Sent only with the non-recommend request, through MapUtils.getBillDatils.
     */
    private int inoutType;
    /**
     * Record id sent with either request; getData's own id parameter shadows it there.
     */
    private int id;
    /**
     * Null until a successful reply is parsed; setData shows the empty panel while it is null.
     */
    BillDatilsEntity.BillDatislItemEntity tempEntity;
    /**
     * Picks the endpoint in init and, in setData, a branch that takes precedence over type.
     */
    private boolean IS_RECOMMEND;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected void init() {

        // Every int extra falls back to 1 and is_recommend falls back to false when absent.
        type = getIntent().getIntExtra("type", 1);
        inoutType = getIntent().getIntExtra("inoutType", 1);
        id = getIntent().getIntExtra("id", 1);
        IS_RECOMMEND = getIntent().getBooleanExtra("is_recommend", false);
        mCommentFreamentText.setText("账单详情");
        mCommentFreamentBack.setVisibility(View.VISIBLE);
        // Content stays hidden until a successful reply reaches getData, which reveals it through
        // noData(false).
        mShowLinear.setVisibility(View.GONE);
        switch (type) {
            case 1://收入
                break;
            case 2:
            case 3:

                break;
        }
        // The dialog opened here is dismissed at the start of getData, whatever the error code.
        this.netDialogUtils.showNetDalog();
        // Recommend mode sends only the record id; otherwise inoutType, the inherited uid and the
        // id are sent. Both use request id 1.
        this.sendRequest(IS_RECOMMEND ? "userAccountDetail/getRecomeDetail_v1_0" : "userAccount/getIncomeDetail_v1_0", IS_RECOMMEND ? MapUtils.getRecommendDetail(this.id) : MapUtils.getBillDatils(this.inoutType, this.uid, this.id), 1, false);
    }

    /**
     * Called by the binder's click listener on the back image.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Maps the entity onto the same nine text views for every type. typeName/timeContent are the
     * first label and value, reasonName/reasonContent the second, fromName/fromContent the third,
     * payName/payContent the fourth, and timeName is the time label. Values left as "" clear that
     * view.
     */
    private void setData(int type) {     //1收入 2支出 3充值 4提现 5冻结

        String timeContent = "";
        String reasonContent = "";
        String reasonName = "";
        String payName = "";
        String fromContent = "";
        String typeName = "";
        String timeName = "";
        String fromName = "";
        String payContent = "";

        // Returns before any view is written, so a missing entity never leaves stale labels beside
        // the empty panel.
        if (this.tempEntity == null) {
            this.noData(true);
            return;
        }
        // Recommend mode ignores the type argument. The pay labels stay empty, and the price uses
        // the same zero fallback as the other branches.
        if (this.IS_RECOMMEND) {
            timeContent = Utils.returnStr(this.tempEntity.getDateStr());
            reasonContent = Utils.returnStr(this.tempEntity.getIncomeSource());
            this.mLinFrom.setVisibility(View.GONE);
            fromContent = Utils.returnStr(this.tempEntity.getSourceName());
            this.mLinPay.setVisibility(View.GONE);
            // An empty price becomes "0.00" before parsing, so the headline shows the Utils
            // formatting of zero rather than an empty amount.
            this.mTvTypePrice.setText("¥" + Utils.returnStr(Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(this.tempEntity.getPrice()) ? "0.00" : this.tempEntity.getPrice()))));
            typeName = "推荐奖励";
            reasonName = "来自合伙人";
            fromName = "流水号";
            timeName = "交易时间";

        } else
            switch (type) {
                case 2:
                    // An inOutType of 16 gives a type 2 bill the withdrawal labels of case 4, but
                    // the headline is the price alone rather than fee plus price. Only this branch
                    // shows ll_apply_cash and fills apply_status.
                    if (tempEntity.getInOutType() == 16) {//提现
                        // An empty cash-received value counts as 0, so this row always shows a
                        // formatted amount.
                        timeContent = "¥" + Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(this.tempEntity.getCashReceived()) ? "0" : this.tempEntity.getCashReceived()));
                        reasonContent = "¥" + Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(this.tempEntity.getServiceCharge()) ? "0" : this.tempEntity.getServiceCharge()));
                        mLinFrom.setVisibility(View.VISIBLE);
                        fromContent = Utils.returnStr(this.tempEntity.getDateStr());
                        this.mLinPay.setVisibility(View.VISIBLE);
                        ll_apply_cash.setVisibility(View.VISIBLE);
                        apply_status.setText(this.tempEntity.getStatusStr());
                        payContent = Utils.returnStr(this.tempEntity.getSourceName());
                        // The headline price is always written, and an empty price shows as 0.00.
                        mTvTypePrice.setText("¥" + Utils.doubleToString(Double.parseDouble(!TextUtils.isEmpty(this.tempEntity.getPrice()) ? this.tempEntity.getPrice() : "0.00")));
                        typeName = "出账金额";
                        reasonName = "手续费";
                        fromName = "提现时间";
                        timeName = "提现金额";
                        payName = "提现银行";
                    } else {//消费
                        // Spending layout: the from row holds the source name and the pay row
                        // holds the payment type, both shown.
                        timeContent = Utils.returnStr(this.tempEntity.getDateStr());
                        reasonContent = Utils.returnStr(this.tempEntity.getIncomeSource());
                        this.mLinFrom.setVisibility(View.VISIBLE);
                        fromContent = Utils.returnStr(this.tempEntity.getSourceName());
                        mLinPay.setVisibility(View.VISIBLE);
                        payContent = Utils.returnStr(this.tempEntity.getPayTypeStr());
                        this.mTvTypePrice.setText("¥" + Utils.returnStr(Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(this.tempEntity.getPrice()) ? "0.00" : this.tempEntity.getPrice()))));
                        typeName = "消费金额";
                        reasonName = "支出类型";
                        fromName = "消费项目";
                        timeName = "交易时间";
                        payName = "付款方式";
                    }
                    break;
                case 3://充值
                    // Recharge shows only three rows; from and pay are hidden, and their labels
                    // stay empty.
                    timeContent = Utils.returnStr(this.tempEntity.getDateStr());
                    reasonContent = Utils.returnStr(this.tempEntity.getPayTypeStr());
                    this.mLinFrom.setVisibility(View.GONE);
                    this.mLinPay.setVisibility(View.GONE);
                    this.mTvTypePrice.setText("¥" + Utils.returnStr(Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(this.tempEntity.getPrice()) ? "0.00" : this.tempEntity.getPrice()))));
                    typeName = "充值金额";
                    timeName = "充值时间";
                    reasonName = "付款方式";
                    break;

                case 4://提现
                    // The fee is appended unformatted, so a null fee shows as "¥null" under Java
                    // string concatenation.
                    reasonContent = "¥" + this.tempEntity.getServiceCharge();
                    mLinFrom.setVisibility(View.VISIBLE);
                    fromContent = Utils.returnStr(this.tempEntity.getDateStr());
                    mLinPay.setVisibility(View.VISIBLE);
                    payContent = Utils.returnStr(this.tempEntity.getSourceName());
                    // With an empty price the headline is not written here, so it keeps whatever
                    // text it already had.
                    if (!TextUtils.isEmpty(this.tempEntity.getPrice())) {
                        // Headline equals fee plus price, for example fee "2" and price "100" show
                        // ¥102.0. This is Float's own toString, not Utils formatting. An empty fee
                        // counts as 0.
                        Float a = (TextUtils.isEmpty(this.tempEntity.getServiceCharge()) ? 0f : Float.valueOf(this.tempEntity.getServiceCharge())) + Float.valueOf(this.tempEntity.getPrice());
                        mTvTypePrice.setText("¥" + a);
                    }
                    typeName = "出账金额";
                    reasonName = "手续费";
                    timeName = "提现金额";
                    fromName = "提现时间";
                    // Same cash-received rule as the type 2 withdrawal branch: an empty value
                    // counts as 0.
                    timeContent = "¥" + Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(this.tempEntity.getCashReceived()) ? "0" : this.tempEntity.getCashReceived()));
                    payName = "提现银行";
                    break;
                case 5:
                    // Freeze puts the income source in the first value row, the source name in the
                    // second, and the date in the from row.
                    timeContent = Utils.returnStr(this.tempEntity.getIncomeSource());
                    reasonContent = Utils.returnStr(this.tempEntity.getSourceName());
                    this.mLinFrom.setVisibility(View.VISIBLE);
                    fromContent = Utils.returnStr(this.tempEntity.getDateStr());
                    this.mLinPay.setVisibility(View.GONE);
                    this.mTvTypePrice.setText("¥" + Utils.returnStr(Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(this.tempEntity.getPrice()) ? "0.00" : this.tempEntity.getPrice()))));
                    // The circle-name row is hidden for inOutType 16 and shown for every other
                    // value.
                    this.mLLCircleName.setVisibility(tempEntity.getInOutType() == 16 ? View.GONE : View.VISIBLE);
                    typeName = "冻结金额";
                    timeName = "冻结原因";
                    reasonName = "圈子名称";
                    fromName = "冻结时间";
                    break;
                case 1:
                    // Income shows the payer's source name in the from row and hides the pay row.
                    timeContent = Utils.returnStr(this.tempEntity.getDateStr());
                    reasonContent = Utils.returnStr(this.tempEntity.getIncomeSource());
                    this.mLinFrom.setVisibility(View.VISIBLE);
                    fromContent = Utils.returnStr(this.tempEntity.getSourceName());
                    this.mLinPay.setVisibility(View.GONE);
                    this.mTvTypePrice.setText("¥" + Utils.returnStr(Utils.doubleToString(Double.parseDouble(TextUtils.isEmpty(this.tempEntity.getPrice()) ? "0.00" : this.tempEntity.getPrice()))));
                    typeName = "收入金额";
                    reasonName = "收入项目";
                    fromName = "付款人";
                    timeName = "交易时间";
                    break;
                // An unknown type leaves every label empty and the headline price untouched.
                default:
                    break;
            }

        // All nine text views are written after the switch, so every branch clears the labels it
        // did not set.
        this.mTvTypeName.setText(typeName);
        this.mTvTime.setText(timeName);
        this.mTvTimeContent.setText(timeContent);
        this.mTvReasonName.setText(reasonName);
        this.mTvReasonContent.setText(reasonContent);
        this.mTvFromName.setText(fromName);
        this.mTvFromContent.setText(fromContent);
        this.mTvPayName.setText(payName);
        this.mTvPayContent.setText(payContent);
        // Every branch shows the order number in the flow-number view.
        this.mTvFlownumber.setText(Utils.returnStr(this.tempEntity.getOrderNo()));
    }

    @Override
    public void getData(String s, int errorNo, int id) {
        // The dismiss call is guarded with a null check because netDialogUtils is inherited and
        // may be absent.
        super.getData(s, errorNo, id);
        if (this.netDialogUtils != null) {
            this.netDialogUtils.DismissNetDalog();
        }

        // 0 means success, and -1 or -2 show the empty panel. Any other code changes nothing, so
        // the content panel stays hidden as init left it.
        switch (errorNo) {
            case 0:
                BillDatilsEntity getones = ParseJson.getPerson(BillDatilsEntity.class, s);

                // A reply that parses but has no result is treated like an error.
                if (getones != null && getones.getResult() != null) {
                    this.tempEntity = getones.getResult();
                    // setData fills the views before noData(false) reveals the panel, so stale
                    // text never shows.
                    this.setData(this.type);
                    this.noData(false);
                    break;
                } else {
                    this.noData(true);
                }
                break;
            case -1:
                this.noData(true);
                break;
            case -2:
                this.noData(true);
                break;

        }
    }

    private void noData(boolean b) {
        // The two panels are always set to opposite states, so exactly one of them is visible.
        this.mShowLinear.setVisibility(b ? View.GONE : View.VISIBLE);
        this.mCommentNodataLinear.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int addChildView() {
        // The ViewBinder needs every id it binds to exist in this layout's view hierarchy.
        return R.layout.ui_banancepay;
    }
}
