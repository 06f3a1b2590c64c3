/*
 * Shows a finished withdrawal request. init reads the card, bank, money and type extras from the
 * launching Intent, fills in the formatted amount and the bank, and chooses the arrival notice and
 * the card display by type. The back arrow and the complete button both call onViewClicked, which
 * closes the screen.
 */
package com.elrevio.coin.better.ui.four;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.Utils;

public class Activity_CashComplete extends BaseActivity {
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ImageView commentFreamentEnd;
    TextView commentFreamentRight;
    View commentTabView;
    FrameLayout flTabContext;


    /**
     * Copied from the Intent extras in init; type defaults to 0 when the extra is absent.
     */
    private String card;
    private String bank;
    private String money;
    private int type;
    TextView tvmoney;
    TextView tvbank;
    TextView tvcard;
    TextView tv_accout_time;
    TextView commentFreamentLeft;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("提现进度");
        card = getIntent().getStringExtra("card");
        bank = getIntent().getStringExtra("bank");
        money = getIntent().getStringExtra("money");
        type = getIntent().getIntExtra("type", 0);
        // A missing or non-numeric money extra makes parseDouble throw here.
        tvmoney.setText("¥ "+ Utils.doubleToString(Double.parseDouble(money)));
        tvbank.setText(Utils.returnStr(bank));
        // Only type 2 hides the card row; every other value, including the default 0, takes the
        // else branch.
        if (type == 2){
            tv_accout_time.setText("预计2个小时内到账");
            tvcard .setVisibility(View.GONE);
        }else {
            tv_accout_time.setText("预计1-3个工作日到账");
            // A card of 11 or fewer characters, or no card at all, leaves tvcard untouched.
            if (!TextUtils.isEmpty(card) && card.length() > 11) {
                // mask the card number, keeping only the first and last four digits
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(card, 0, 4);
                // Writing one star per hidden character keeps the original length: a 16-character
                // card gives 4 + 8 + 4, so "1234567890123456" becomes "1234********3456".
                for (int i = 0; i < card.length() - 8; i++) {
                    stringBuffer.append("*");
                }
                stringBuffer.append(card.substring(card.length() - 4));
                tvcard.setText(Utils.returnStr(stringBuffer.toString()));
            }
        }

    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected int addChildView() {
        return R.layout.ui_cash_complete;
    }

    /**
     * Left empty, because this screen handles no messages and takes its clicks through
     * onViewClicked.
     */
    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onClick(View v) {

    }
}
