/*
 * Runs a bank-card withdrawal screen: it shows a masked card, checks the card with the server to
 * get the bank name, loads the withdrawable balance and submits a typed amount. init reads the
 * card, account id and institution flag from the launching Intent, then starts the card check.
 * Each onResume reloads the balance, through a server request for institution accounts or
 * AccountBalancePresenter for the others. Server replies come back through getData, keyed by the
 * code passed to requestNet. onClick checks the amount against the balance and the 30 minimum
 * before applyForCash, and a text watcher caps input at two decimals.
 */
package com.elrevio.coin.better.ui.four;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BankInformation;
import com.elrevio.coin.better.entity.BaseBankInformationData;
import com.elrevio.coin.better.entity.BaseEnterpriseInfoDataEntity;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.EnterpriseInfoEntity;
import com.elrevio.coin.better.entity.WithDrawCashEntity;
import com.elrevio.coin.better.ui.four.view.BankCashWithdrawalView;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.view.AccountBalancePresenter;
import com.elrevio.coin.circlev4.entity.UserAccountInfoEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function：提现界面
 *
 */
public class Activity_WithDrawCash extends BaseActivity {


    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    View commentTabView;
    TextView tvcardnumber;
    TextView tvback;
    TextView tvAllBack;
    EditText edMoney;
    TextView tvallmoney;
    TextView tvcashallmoney;
    TextView apply;
    View ll_crash;


    /**
     * Filled with an empty list in the constructor.
     */
    private List<WithDrawCashEntity> listdata;
    /**
     * 银行名称
     */
    private String strbank;
    /**
     * 卡号
     */
    private String card;
    /**
     * 是否是机构
     */
    private boolean isKol;
    /**
     * The withdrawable balance, set by either balance path; it is both the ceiling for a typed
     * amount and the value the "withdraw all" button fills in.
     */
    private double allMoney;
    /**
     * 申请提现的账号
     */
    private int wid;
    /**
     * The account info from the institution balance reply; only its main balance is read here.
     */
    private EnterpriseInfoEntity accoutinfo;

    public Activity_WithDrawCash() {
        listdata = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields through Activity_WithDrawCash$$ViewBinder, which fails if the
        // layout lacks any of the required ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The card may contain spaces; the server requests strip them, while the masking below
        // counts them as characters.
        card = getIntent().getStringExtra("card");
        wid = getIntent().getIntExtra("wid", 0);
        isKol = getIntent().getBooleanExtra("isflag", false);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("提现");
        //显示银行卡号固定位数
        if (!TextUtils.isEmpty(card)) {
            // Cards of 11 characters or fewer are left unmasked and the card number text is not
            // set. Otherwise the first and last 4 characters are kept and the rest become
            // asterisks, so a 16-digit card gives 4 digits, 8 asterisks and 4 digits.
            if (card.length() > 11) {
                StringBuffer sb = new StringBuffer();
                sb.append(card, 0, 4);
                for (int i = 0; i < card.length() - 8; i++) {
                    sb.append("*");
                }
                sb.append(card.substring(card.length() - 4));
                String ss = sb.toString();
                tvcardnumber.setText(Utils.returnStr(ss));
            }
        }
        // The submit button starts disabled, and the text watcher turns it on once the field holds
        // text.
        apply.setClickable(false);
        apply.setBackground(getResources().getDrawable(R.drawable.btn_noselect));
        edMoney.addTextChangedListener(new DoubleTextWatcher());
        // The card check runs once per screen, while the balance reloads on every resume.
        cheakBackCode();
    }

    /**
     * 校验银行卡并获取银行信息
     */
    private void cheakBackCode() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("bankCard", Utils.returnStr(card.replaceAll(" ", "")));

        requestNet("wthdrawals/cheakBackCode", parameter, 2, true);
    }

    /**
     * 申请提现
     */
    private double money;

    /**
     * Reads money, which onClick parses and checks just before calling this method.
     */
    private void applyForCash() {

        // The amount goes out in cents, rounded to the nearest cent. For example, 100.5 becomes
        // 10050. Institution accounts send type 0 and others send 1.
        new BankCashWithdrawalView().applyCash(this, wid, isKol ? 0 : 1, Utils.returnStr(card.replaceAll(" ", "")), (int) Math.round(money * 100), new BankCashWithdrawalView.CashDrawalListener() {
            @Override
            public void returnSuccess() {
                // On success, the completion screen gets the bank name from the card check, the
                // card with its spaces removed, and the amount exactly as typed.
                Intent i = new Intent(Activity_WithDrawCash.this, Activity_CashComplete.class);
                i.putExtra("bank", strbank);
                i.putExtra("card", card.replaceAll(" ", ""));
                i.putExtra("money", edMoney.getText().toString().trim());
                startActivity(i);
                // RESULT_OK tells the caller that a withdrawal went through before this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail() {

            }
        });

    }

    /**
     * 获取用户账户余额接口
     */

    private void getAllAccountMoney() {
        new AccountBalancePresenter().getAccountBalance(this, new ReturnDataListener<UserAccountInfoEntity>() {
            @Override
            public void returnSuccess(UserAccountInfoEntity entity) {
                allMoney = entity.getResult();
                // A balance under 30 is shown as 0.0 available, but allMoney still holds the real
                // value.
                tvallmoney.setText("本次可提现" + (entity.getResult() >= 30 ? Utils.doubleToString(entity.getResult()) : 0.0) + "元");
            }

            @Override
            public void returnFail(String msg) {

            }
        }, false);

    }


    /**
     * 获取当前机构账号信息
     */
    private int uid;

    private void getUserAccount() {

        // Uses request code 1, which getData handles by reading the main balance. The false flag
        // means no loading dialog is shown.
        requestNet("userAccount/selectUserAcountBy_v1_0", MapUtils.SeclectInfoParameter(uid), 1, false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The user id is read again on each resume rather than once in init.
        uid = PreferencesUtil.getInt("user_id", 0);
        if (isKol)
            getUserAccount();
        else
            getAllAccountMoney();
    }

    private int wthdrawalsBankId;


    @Override
    public void onMessage(Message msg) {
        // Code 1 is sent after the institution balance loads and when the amount field is cleared;
        // either way it rewrites the balance line using the same 30 cutoff as the presenter path.
        if (msg.what == 1) {
            tvallmoney.setText("本次可提现" + (allMoney >= 30 ? Utils.doubleToString(allMoney) : 0.0) + "元");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvcashallmoney:


                // With a balance under 30, the control only shows the minimum warning and the
                // field is left alone.
                if (allMoney >= 30) {


                } else {
                    ToastUtils.show("账户提现金额不得少于30元");

                    return;
                }
                if (allMoney != 0) {
                    // Fills in the whole balance, which fires the text watcher, so the fee hint
                    // appears and the submit button is enabled.
                    edMoney.setText(Utils.doubleToString(allMoney));
                } else {
                    ToastUtils.show("没有可提现的余额");
                }
                break;
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.apply:
                if (!TextUtils.isEmpty(edMoney.getText().toString()) && !".".equals(edMoney.getText().toString())) {
                    // The text is limited to two decimals by DoubleTextWatcher; a lone "." is
                    // taken as no amount.
                    money = Double.parseDouble(edMoney.getText().toString());
                    // An amount above the loaded balance is rejected, and so is one under the 30
                    // minimum.
                    if (money > allMoney) {
                        ToastUtils.show("超出本次可提现金额");

                    } else if (money >= 30) {
                        applyForCash();
                    } else {

                        ToastUtils.show("账户提现金额不得少于30元");

                    }
                } else {
                    ToastUtils.show("请输入提现金额");

                }
                break;
        }
    }

    @Override
    public void getData(String result, int requestcode, int id) {
        // Replies that arrive after the activity is destroyed are dropped, so they never touch its
        // views.
        if (!isDestory) {

            // The loading dialog is dismissed for every reply, including requests that never
            // showed it.
            netDialogUtils.DismissNetDalog();
            if (requestcode == 0) {
                // Branches 1 and 2 match the codes that getUserAccount and cheakBackCode pass to
                // requestNet.
                if (id == 1) {
                    BaseEnterpriseInfoDataEntity data = ParseJson.getPerson(BaseEnterpriseInfoDataEntity.class, result);
                    accoutinfo = data.getResult();
                    allMoney = accoutinfo.getMainBanlance();
                    handler.obtainMessage(1).sendToTarget();
                } else if (id == 2) {
                    BaseBankInformationData basedata = ParseJson.getPerson(BaseBankInformationData.class, result);
                    bankInformation(basedata);
                } else if (id == 3) {
                    BaseEntity back = ParseJson.getPerson(BaseEntity.class, result);
                    if (back != null && back.getCode() == 0) {
                        // Goes to the same completion screen, with the same extras, as the success
                        // path in applyForCash.
                        Intent i = new Intent(Activity_WithDrawCash.this, Activity_CashComplete.class);
                        i.putExtra("bank", strbank);
                        i.putExtra("card", card.replaceAll(" ", ""));
                        i.putExtra("money", edMoney.getText().toString().trim());
                        startActivity(i);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(back.getMessage());
                    }
                }
            }
        }
    }


    private void bankInformation(BaseBankInformationData basedata) {
        // A null reply and a reply with a nonzero code both close the screen, so there is no
        // withdrawal without a verified card.
        if (basedata != null) {
            if (basedata.getCode() == 0) {
                BankInformation data = basedata.getResult();
                strbank = data.getBankName();
                tvback.setText(strbank);
                // An empty bank name hides the label instead of showing a blank line.
                tvback.setVisibility(TextUtils.isEmpty(strbank) ? View.GONE : View.VISIBLE);
                // Stores the bank record id that the card check returned.
                wthdrawalsBankId = data.getId();
            } else {
                ToastUtils.show(basedata.getMessage());
                finish();
            }
        } else {
            ToastUtils.show("验证失败");
            finish();
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.ui_withcash;
    }

    private class DoubleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(charSequence.toString())) {
                // While any text is present, the "withdraw all" control is hidden and the balance
                // line shows the fee hint; for example, 600 shows the 0.3% hint and 500 shows the
                // flat 1.5 hint.
                tvcashallmoney.setVisibility(View.GONE);
                // Amounts above 500 show the 0.3% fee hint, and 500 or less show the flat 1.5 fee
                // hint. The text is parsed as a double here with a leading "0", so a lone "." reads as 0.
                tvallmoney.setText(Double.parseDouble("0" + charSequence.toString()) > 500 ? "扣除0.3%手续费" : "扣除1.5元手续费");

                apply.setClickable(true);
                apply.setBackground(getResources().getDrawable(R.drawable.vedio_button));
            } else {
                tvcashallmoney.setVisibility(View.VISIBLE);
                // When the field is emptied, message code 1 brings back the balance line and the
                // submit button is disabled again.
                handler.obtainMessage(1).sendToTarget();
                apply.setClickable(false);
                apply.setBackground(getResources().getDrawable(R.drawable.btn_noselect));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString();
            // 这是你输入的小数点的位置
            int posDot = temp.indexOf(".");
            // Text with no dot, or with a dot first, is left as it is.
            if (posDot <= 0) return;
            // 这是你确定的小数点后位数
            int digits = 2;
            if (temp.length() - posDot - 1 > digits) {
                // 当小数位大于2位的时候就会进来
                // 这时候就截取之前输入的数字和小数点加上两个小数位
                editable.delete(posDot + digits + 1, posDot + digits + 2);
                return;
            }
        }
    }

    private void requestNet(String url, HashMap parameter, int what, boolean isanim) {
        // Only requests made with isanim show the loading dialog.
        if (isanim)
            netDialogUtils.showNetDalog();
        // The request code is passed on so the reply can be routed by the id getData receives.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", url), parameter, what, isanim);
    }

}
