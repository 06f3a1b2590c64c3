/*
 * Screen for account deletion that first asks the server whether a logout application exists, then
 * switches between two panels. onCreate wires the back, confirm and cancel views to onClick and
 * runs the status check at once without a dialog. The status reply picks the panel by its code.
 * Confirming sends the delete request with a dialog and shows the applied panel on success.
 */
package com.elrevio.coin.better.ui.four.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.better.ui.four.inter.DeleteAccountPresenter
import com.elrevio.coin.better.ui.four.inter.IsDeleteAccountPresenter
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity

/**
 * 注销账号
 */
class DeleteAccountActivity : BaseActivity() {

    var isDeleteAccountPresenter: IsDeleteAccountPresenter? = null

    override fun addChildView(): Int {
        return R.layout.activity_delete_account
    }

    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val commentBack = findViewById(R.id.comment_freament_back) as ImageView
        commentBack.visibility = View.VISIBLE;

        val title = findViewById(R.id.comment_freament_text) as TextView
        title.text = "";

        (findViewById(R.id.comment_freament_back) as ImageView).setOnClickListener(this);
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this);
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this);

        isDeleteAccountPresenter = IsDeleteAccountPresenter()
        // The presenter must be assigned before this call, because isDeleteAccount dereferences it
        // with !!.
        isDeleteAccount(false);
    }

    /**
     * 是否注销过帐号
     */
    fun isDeleteAccount(isShow: Boolean) {
        isDeleteAccountPresenter!!.isDeleteAccount(this, object : ReturnDataListener<BaseEntity> {
            override fun returnFail(msg: String?) {
            }

            override fun returnSuccess(bean: BaseEntity?) {
                // The loading overlay is hidden only on a successful reply; returnFail is empty,
                // so on failure the screen stays as it was.
                val l_loading_view = findViewById(R.id.comment_loadingview) as RelativeLayout
                l_loading_view.visibility = View.GONE
                // Code 0 shows the applied panel and code 1 shows the apply panel; any other code
                // changes only the loading overlay.
                if (bean!!.getCode()==0){
                    (findViewById(R.id.comment_freament_text) as TextView).text = "账号注销";
                    (findViewById(R.id.yes_delete_account) as LinearLayout).visibility = View.VISIBLE;
                    (findViewById(R.id.is_no_delete) as RelativeLayout).visibility = View.GONE;
                }else if (bean.getCode()==1){
                    (findViewById(R.id.comment_freament_text) as TextView).text = "申请注销";
                    (findViewById(R.id.is_no_delete) as RelativeLayout).visibility = View.VISIBLE;
                    (findViewById(R.id.yes_delete_account) as LinearLayout).visibility = View.GONE;
                }
            }
        },isShow);
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Back and cancel both just close the screen; only tv_sure sends a request.
        when (v.id) {
            R.id.comment_freament_back -> {
                finish()
            }
            R.id.tv_cancel ->{
                finish()
            }
            R.id.tv_sure ->{
                (DeleteAccountPresenter()).deleteAccount(this,object : ReturnDataListener<BaseEntity> {
                    override fun returnFail(msg: String?) {
                    }
                    // Success shows the same panel as status code 0, since DeleteAccountPresenter
                    // calls returnSuccess only when the code is 0.
                    override fun returnSuccess(bean: BaseEntity?) {
                        (findViewById(R.id.comment_freament_text) as TextView).text = "账号注销";
                        (findViewById(R.id.yes_delete_account) as LinearLayout).visibility = View.VISIBLE;
                        (findViewById(R.id.is_no_delete) as RelativeLayout).visibility = View.GONE;
                    }
                },true);

            }
        }
    }
}
