package com.elrevio.coin.circlev4.activity;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.circle.Activity_Reward;

/**
 * 问答打赏: rewards the one who asked a question or gave an answer, the way Activity_Reward rewards
 * a topic's author. Extras: "aid" (the question or answer), "toUid" and "name" (who gets it).
 */
public class Activity_RewardQuestion extends Activity_Reward {

    @Override
    protected int addChildView() {
        return R.layout.activity_reward_question;
    }

    @Override
    protected void readTarget() {
        // A missing extra leaves targetId or toUid at 0 and toName null.
        targetId = getIntent().getIntExtra("aid", 0);
        toUid = getIntent().getIntExtra("toUid", 0);
        toName = getIntent().getStringExtra("name");
    }

    @Override
    protected String rewardPath() {
        return "circleQuestions/rewardAnswer_v1_0";
    }
}
