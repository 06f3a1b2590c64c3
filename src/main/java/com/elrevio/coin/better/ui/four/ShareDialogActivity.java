/*
 * Shows a dialog-style screen for sharing a book. On creation it registers with AppManger, sends a
 * book share for the bookId extra, and shows a two-button dialog with the content extra as its
 * message. Confirming opens ActivityGenerationPicture, while cancelling or pressing back closes
 * this activity.
 */
package com.elrevio.coin.better.ui.four;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.elrevio.coin.R;
import com.elrevio.coin.book.activity.ActivityGenerationPicture;
import com.elrevio.coin.circlev4.View.BookSharePresenter;
import com.elrevio.coin.commonpart.base.AppManger;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;

public class ShareDialogActivity extends Activity {
    NetDialogUtils netDialogUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        netDialogUtils = new NetDialogUtils(this, "请稍后...");
        AppManger.getAppManager().addActivity(this);
        shareSign();
        DialogWindowUtils.showAuthentication(false, false, ShareDialogActivity.this, "关闭", "晒一下",getIntent().getStringExtra("content"), new IDialog() {
            @Override
            public void sureButton(int position) {
                // The picture screen receives the same content and bookId plus type_id 2, and this
                // activity finishes, so going back does not return to the dialog.
                Intent intent = new Intent(getBaseContext(), ActivityGenerationPicture.class);
                intent.putExtra("content", getIntent().getStringExtra("content"));
                intent.putExtra("bookId", getIntent().getIntExtra("bookId", 0));
                intent.putExtra("type_id", 2);
                startActivity(intent);
                finish();
            }

            @Override
            public void cancelButton(int position) {
                finish();
            }
        }, 0, 0, R.color.color_000000, "", R.color.color_000000, R.color.main_color);
    }

            //晒一晒打卡
    public void shareSign() {
        // Runs before the dialog is shown, so the share is sent whichever button is pressed; a
        // missing bookId extra sends 0.
        BookSharePresenter sharePresenter = new BookSharePresenter();
        sharePresenter.bookShare(getIntent().getIntExtra("bookId", 0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and finishes the activity; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
