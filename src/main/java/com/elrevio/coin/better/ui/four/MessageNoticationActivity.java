/*
 * Runs a notification settings screen with a title, a back icon and three tappable rows, each
 * paired with a toggle. onCreate binds the view fields through ButterKnife, init sets the title
 * text and shows the back icon, and onClick flips a row's flag and copies it onto that row's
 * toggle.
 */
package com.elrevio.coin.better.ui.four;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;

/**
 * Settings screen with three notification toggles. Each toggle's state lives only in
 * newMessageNoticeOn, soundOn and vibrateOn, starts on and is not persisted or restored.
 */
public class MessageNoticationActivity extends BaseActivity {
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ToggleButton setupTb1;
    LinearLayout messageLinear1;
    ToggleButton setupTb2;
    LinearLayout messageLinear2;
    ToggleButton setupTb3;
    LinearLayout messageLinear3;

    private boolean newMessageNoticeOn = true;
    private boolean soundOn = true;
    private boolean vibrateOn = true;

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate; findRequiredView throws for any view not yet in the
        // content, so the layout must be in place by this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        commentFreamentText.setText(getResources().getString(R.string.setting4));
        commentFreamentBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected int addChildView() {
        return R.layout.better_ui_messagenotication;
    }

    @Override
    public void onClick(View view) {
        // The rows, not the toggles, carry the click listeners. Example: the first tap on
        // messageLinear2 turns soundOn from true to false and unchecks setupTb2; a second tap
        // checks it again.
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.messageLinear1:
                newMessageNoticeOn = !newMessageNoticeOn;
                setupTb1.setChecked(newMessageNoticeOn);
                break;
            case R.id.messageLinear2:
                soundOn = !soundOn;
                setupTb2.setChecked(soundOn);
                break;
            case R.id.messageLinear3:
                vibrateOn = !vibrateOn;
                setupTb3.setChecked(vibrateOn);
                break;
        }
    }
}
