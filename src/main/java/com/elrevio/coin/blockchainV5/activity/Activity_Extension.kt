/*
 * Collects a promotion request for the item whose id arrives in the launching intent and posts it
 * to NetAdress.PROMOTION. The user picks one of two options. Picking the second reveals a panel
 * with title and link fields, and those fields are checked before sending. Confirming shows a
 * loading dialog and sends the request. getData closes the dialog and finishes the screen only
 * when the parsed reply carries code 0; otherwise it shows a failure toast and the screen stays
 * open.
 */
package com.elrevio.coin.blockchainV5.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.better.entity.CommentEntity
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ToastUtils
import kotlinx.android.synthetic.main.ui_extension.*

/**
 * 申请推广
 */
class Activity_Extension : BaseActivity() {

    // Filled in init from the "id" extra, falling back to 0 when absent, and passed to
    // MapUtils.promotion with the title and link.
    private var cid: Int =0
    // 0 until a choice is made, 1 after lin1 or rb1, 2 after lin2 or rb2; only 2 triggers the
    // title and link checks before sending.
    private var type = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            comment_freament_back.setOnClickListener(this)
            lin1.setOnClickListener(this)
            lin2.setOnClickListener(this)
            rb1.setOnClickListener(this)
            rb2.setOnClickListener(this)
            sure.setOnClickListener(this)
    }

    // Reads the target id and sets up the shared back button and header text.
    override fun init() {
        cid = intent.getIntExtra("id",0)
        comment_freament_back.visibility = View.VISIBLE
        comment_freament_text.text = "申请推广"
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when(view?.id){
            R.id.comment_freament_back->
                finish()
            // With type 0 or 1 no field is checked, and whatever text is in etName and etlink,
            // even empty, is sent.
            R.id.sure ->{
                var title = etName.text.toString()
                val link = etlink.text.toString()
                if (type==2){
                    if (TextUtils.isEmpty(title)){
                        ToastUtils.show("请输入来源")
                        return
                    }
                    if (TextUtils.isEmpty(link)){
                        ToastUtils.show("请输入来源")
                        return
                    }

                    if (!link.startsWith("http")){
                        ToastUtils.show("请输入来源正确地址")
                        return
                    }
                }
                // The dialog stays up until getData dismisses it, whatever the outcome.
                netDialogUtils.showNetDalog()
                sendRequest(NetAdress.PROMOTION,MapUtils.promotion(cid,title,link),1,false)
            }
            R.id.lin1, R.id.rb1 ->{
                type=1
                rb1.isChecked=true
                rb2.isChecked=false
                showLinear.visibility=View.GONE
            }
            R.id.lin2, R.id.rb2 ->{
                type=2
                rb1.isChecked=false
                rb2.isChecked=true
                showLinear.visibility=View.VISIBLE
            }
        }
    }

    // Code 0 means a reply body arrived, and success still depends on the parsed code. Codes -1
    // and -2 give the same failure toast, and any other code only closes the dialog.
    override fun getData(data: String, code: Int, type: Int) {
        super.getData(data, code, type)
        if (netDialogUtils!=null){
            netDialogUtils.DismissNetDalog()
        }
        when(code){
            0->{
                val sateEntity = ParseJson.getPerson(CommentEntity::class.java,data)
                if (sateEntity!=null&&sateEntity.code==0){
                    ToastUtils.show("推广成功")
                    finish()
                }else{
                    ToastUtils.show("推广失败")
                }
            }
            -1->ToastUtils.show("推广失败")
            -2->ToastUtils.show("推广失败")
        }
    }

    override fun addChildView(): Int {
        return R.layout.ui_extension
    }


}
