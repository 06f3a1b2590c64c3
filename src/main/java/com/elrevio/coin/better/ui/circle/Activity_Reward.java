package com.elrevio.coin.better.ui.circle;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.HashMap;

/**
 * 打赏话题作者. Extra "toPic" (ToPicEntity, in the bundle). The user picks an amount or types one;
 * the server books the reward as an order (rewardPath) and answers its number, which the pay
 * screen Comment_Pay_Activity pays (kind 2, a plain payment). Once paid the screen closes with
 * RESULT_OK, and the topic screen counts one reward more.
 */
public class Activity_Reward extends BaseActivity {

    /**
     * The amounts on offer, in yuan.
     */
    private static final int[] AMOUNTS = {2, 5, 10, 20, 50, 100};
    /**
     * Paired index by index with AMOUNTS; init walks AMOUNT_IDS up to AMOUNTS.length, so both
     * arrays must keep the same length and order.
     */
    private static final int[] AMOUNT_IDS = {R.id.reward_amount_1, R.id.reward_amount_2, R.id.reward_amount_3,
            R.id.reward_amount_4, R.id.reward_amount_5, R.id.reward_amount_6};
    /**
     * The screen closes only when this request comes back with RESULT_OK.
     */
    private static final int REQUEST_PAY = 1;

    /**
     * What is rewarded and who gets it.
     */
    protected int targetId;
    protected int toUid;
    protected String toName;
    protected String toHead;

    private TextView[] amountViews;
    private EditText etOtherAmount;
    /**
     * The chosen amount; 0 while none is chosen.
     */
    private int amount;

    @Override
    protected int addChildView() {
        return R.layout.activity_reward;
    }

    @Override
    protected void init() {
        // Must run first, because toHead and toName are read just below.
        readTarget();
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("打赏");
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, (ImageView) findViewById(R.id.reward_head), toHead);
        ((TextView) findViewById(R.id.reward_name)).setText(Utils.returnStr(toName));
        etOtherAmount = (EditText) findViewById(R.id.reward_other_amount);
        amountViews = new TextView[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) {
            amountViews[i] = (TextView) findViewById(AMOUNT_IDS[i]);
            amountViews[i].setText(AMOUNTS[i] + "元");
            // The tag carries the amount. setChecked compares tags with the chosen amount, and
            // onClick treats any view with an Integer tag as an amount button.
            amountViews[i].setTag(AMOUNTS[i]);
            amountViews[i].setOnClickListener(this);
        }
        findViewById(R.id.reward_submit).setOnClickListener(this);
        // 0 matches no tag, so every button starts unmarked and amount starts at 0.
        setChecked(0);
    }

    /**
     * The topic and its author, from the "toPic" extra.
     */
    protected void readTarget() {
        ToPicEntity toPic = (ToPicEntity) getIntent().getSerializableExtra("toPic");
        targetId = toPic.getId();
        toUid = toPic.getUid();
        toName = toPic.getRealName();
        toHead = toPic.getHeadPhotoUrl();
    }

    /**
     * The path that books the reward; it takes uid, toUid, id and money and answers the order number.
     */
    protected String rewardPath() {
        return "circle/rewardCircleTopic_v1_0";
    }

    /**
     * Marks the amount (0 for none) as the chosen one.
     */
    private void setChecked(int checked) {
        amount = checked;
        for (TextView view : amountViews) {
            // The amounts are distinct, so at most one button is marked.
            boolean isChecked = (Integer) view.getTag() == checked;
            view.setBackgroundColor(ResourceUtils.getColorById(isChecked ? R.color.main_color : R.color.white));
            view.setTextColor(ResourceUtils.getColorById(isChecked ? R.color.white : R.color.color_282828));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.reward_submit:
                reward();
                break;
            default:
                if (v.getTag() instanceof Integer) {
                    // A typed amount wins in reward(), so picking a button has to clear it.
                    etOtherAmount.setText("");
                    setChecked((Integer) v.getTag());
                }
                break;
        }
    }

    /**
     * A typed amount goes before a chosen one.
     */
    private void reward() {
        // With 10 picked and "3.5" typed, 3.5 is sent. Text that does not parse counts as 0 and
        // shows the prompt; it does not fall back to the picked button.
        double money = amount;
        String other = etOtherAmount.getText().toString().trim();
        if (!TextUtils.isEmpty(other)) {
            try {
                money = Double.parseDouble(other);
            } catch (NumberFormatException e) {
                money = 0;
            }
        }
        if (money <= 0) {
            ToastUtils.show("请选择打赏金额");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("toUid", toUid + "");
        map.put("id", targetId + "");
        // money is a double, so a picked 10 goes out as "10.0".
        map.put("money", money + "");
        sendRequest(rewardPath(), map, 1, true);
    }

    @Override
    public void getData(String data, int status, int requestcode) {
        // The reply can arrive after the screen has been destroyed.
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        if (status != 0) {
            ToastUtils.show(data);
            return;
        }
        RewardOrderEntity entity = ParseJson.getPerson(RewardOrderEntity.class, data);
        if (entity != null && entity.getCode() == 0 && entity.result != null) {
            // The pay screen gets the amount from the server's answer, not the amount entered
            // here.
            pay(entity.result.orderNumber, entity.result.money);
        } else if (entity != null) {
            ToastUtils.show(entity.getMessage());
        }
    }

    private void pay(String orderNumber, double money) {
        Intent intent = new Intent(this, Comment_Pay_Activity.class);
        intent.putExtra("pay", 2);
        intent.putExtra("pricenumber", money);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("itemId", targetId);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            ToastUtils.show("打赏成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * The booked reward: its order number and amount.
     */
    static class RewardOrderEntity extends BaseEntity {
        RewardOrder result;
    }

    static class RewardOrder {
        String orderNumber;
        double money;
    }
}
