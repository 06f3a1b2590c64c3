/*
 * Screen for creating a delivery address from a receiver name, a phone number, a region picked in
 * a city dialog and a detailed address. A caller may pass an existing entity under the "shop"
 * extra to prefill the fields. Its region ids are then reused unless the user picks a new region.
 * Typing in any of the three text fields sets isEdit, and while it is set both back paths ask for
 * confirmation before closing. Saving validates the fields and sends them through
 * AddReceAdressView. On success it returns the updated entity to the caller with result code 10.
 */
package com.elrevio.coin.better.ui.four

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.AccountIdentityEntity
import com.elrevio.coin.better.entity.DataEntity
import com.elrevio.coin.better.ui.four.view.AddReceAdressView
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.interf.IOnItemClickListener
import com.elrevio.coin.commonpart.utils.CityDialog
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import kotlinx.android.synthetic.main.activity_create_order_adderss.*

/**
 *
 * 新建收货地址
 */
class ActivityCreateOrderAdderss : BaseActivity() {

    // Holds the region ids sent on save and is the object handed back to the caller. It stays null
    // until it is filled from the "shop" extra or replaced by a city dialog pick.
    var cityEntity: AccountIdentityEntity?=null
    // Becomes true after any change to the name, phone or detail field and is never reset. Picking
    // a region does not set it, because the address view has no watcher.
    var isEdit=false

    override fun addChildView(): Int {
        return R.layout.activity_create_order_adderss
    }

    override fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comment_freament_back.setOnClickListener(this)
        comment_freament_back.visibility = View.VISIBLE
        comment_freament_text.text = "新建收货地址"
        Utils.changeTextSize(et_receiver_order,ResourceUtils.getDimenById(R.dimen.x26),ResourceUtils.getDimenById(R.dimen.x30))
        Utils.changeTextSize(et_phone,ResourceUtils.getDimenById(R.dimen.x26),ResourceUtils.getDimenById(R.dimen.x30))
        Utils.changeTextSize(detail_adderess,ResourceUtils.getDimenById(R.dimen.x26),ResourceUtils.getDimenById(R.dimen.x30))
        save.setOnClickListener(this)
        address.setOnClickListener(this)
        // Prefill runs before initListener, so the text set here does not mark the form as edited.
        setHintShop()
        initListener()
    }

    /**
     * 初始化监听事件
     */
    fun initListener() {
        et_receiver_order.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                isEdit=true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                isEdit=true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        detail_adderess.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                isEdit=true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * 设置传入的地址数据
     */
    fun setHintShop() {
        // Fields are prefilled only when the launching intent carries an entity under "shop".
        if (intent.extras.getSerializable("shop")!=null) {
            cityEntity=intent.extras.getSerializable("shop") as AccountIdentityEntity
            et_receiver_order.setText(Utils.returnStr(cityEntity!!.receiverName))
            et_phone.setText(cityEntity!!.receiverPhone)
            // The region is stored comma-separated and shown without the commas, for example
            // "A,B,C" is displayed as "ABC".
            address.setText(cityEntity!!.region.replace(",",""))
            detail_adderess.setText(cityEntity?.adress)
            address.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimenById(R.dimen.x30).toFloat())
        }
    }

    /**
     * 是否继续编辑
     */
    fun isSave() {
        // The sure button closes the screen without saving. The cancel button does nothing, so the
        // user stays on the form.
        DialogWindowUtils.showAuthentication(false,false,this,"继续编辑","选择放弃","未保存修改的信息，放弃保存吗？",
                object :IDialog{
                    override fun sureButton(postion: Int) {
                        finish()
                    }
                    override fun cancelButton(postion: Int) {

                    }
                },1,0,R.color.main_color,"",R.color.color_282828,R.color.color_282828)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
        //返回
            R.id.comment_freament_back -> {
                // Leaves at once when nothing was typed, otherwise asks before discarding.
                if (isEdit) {
                    isSave()
                } else {
                    finish()
                }
            }
            R.id.address -> {
                // The current entity is handed to the dialog. A pick replaces cityEntity entirely,
                // so the ids sent on save come from the latest choice.
                CityDialog().selectCityDialog(this, cityEntity, object : IOnItemClickListener {
                    override fun onItemClick(ads: Any?, position: Int) {
                        cityEntity = ads as AccountIdentityEntity
                        address.setText(cityEntity!!.region.replace(",", ""))
                    }
                })
            }
            R.id.save -> {
                // Checks run in order and stop at the first failure with a toast. The phone format
                // is checked only after all four fields are non-empty.
                if (TextUtils.isEmpty(et_receiver_order.text.toString().trim())) {
                    ToastUtils.show("收货人姓名不能为空")
                    return
                }
                if (TextUtils.isEmpty(et_phone.text.toString().trim())) {
                    ToastUtils.show("收货人手机号码不能为空")
                    return
                }

                if (TextUtils.isEmpty(address.text.toString().trim())) {
                    ToastUtils.show("请选择所在地区")
                    return
                }
                if (TextUtils.isEmpty(detail_adderess.text.toString().trim())) {
                    ToastUtils.show("详细地址不能为空")
                    return
                }
                if (!Utils.isMobileNO(et_phone.text.toString().trim())) {
                    ToastUtils.show("请输入正确的手机号码格式")
                    return
                }

                // The request gets trimmed text plus the three region ids taken from cityEntity.
                AddReceAdressView().addReceAdress(this, detail_adderess.text.toString().trim(),
                        et_receiver_order.text.toString().trim(), cityEntity!!.caPId, cityEntity!!.caCId,
                        cityEntity!!.caAId, et_phone.text.toString().trim(), object : AddReceAdressView.AddReceAdressListener {
                    override fun returnSuccess(entivity: DataEntity?) {
                        ToastUtils.show("保存成功")
                        var intent=Intent()
                        // The returned entity gets the untrimmed field text, while the request
                        // above sent trimmed values.
                        cityEntity!!.adress=detail_adderess.text.toString()
                        cityEntity!!.receiverName=et_receiver_order.text.toString()
                        // The server result is parsed as an Int and becomes the new address id.
                        cityEntity!!.coAddressId=entivity!!.result.toInt()
                        cityEntity!!.receiverPhone=et_phone.text.toString()
                        intent.putExtra("address",cityEntity)
                        // The caller receives result code 10 with the entity under "address".
                        setResult(10,intent)
                        finish()
                    }

                    override fun fail(data: String?) {

                    }

                })

            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With unsaved typing, the hardware back key shows the confirm dialog and consumes the
        // event. Otherwise the default handling closes the screen.
        if(keyCode == KeyEvent.KEYCODE_BACK && isEdit){
            isSave()
            return  true
        }
        return super.onKeyDown(keyCode, event)
    }
}
