/*
 * Confirms a points-exchange order. onCreate wires the clicks, requests the default delivery
 * address, and fills the product rows from the serializable "ex_shop" extra. The address can be
 * replaced by the result of ActivityCreateOrderAdderss, which uses request and result code 10.
 * Submitting needs an address with a non-zero coAddressId. It then creates the order, shows a
 * confirmation dialog, and on confirm runs the exchange. After the exchange succeeds it posts
 * PurchaseRecordEvent and closes. The fields addressEntity and orderEntity carry this state
 * between the callbacks.
 */
package com.elrevio.coin.better.ui.four

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.AccountIdentityEntity
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.better.entity.BaseWebEntity
import com.elrevio.coin.better.entity.DataEntity
import com.elrevio.coin.better.ui.four.view.ConfirmExchangeView
import com.elrevio.coin.better.ui.four.view.CreateOrderView
import com.elrevio.coin.better.ui.four.view.FindMyAddressView
import com.elrevio.coin.blockchainV5.objObserver.PurchaseRecordEvent
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils

import kotlinx.android.synthetic.main.activity_record_order.*

import org.greenrobot.eventbus.EventBus

/**

 *确认订单页面
 */
class ActivityRecordOrder : BaseActivity() {
    /**
     * Stays null until the address lookup succeeds or the picker returns one; submit checks this
     * before ordering.
     */
    var addressEntity: AccountIdentityEntity? = null
    /**
     * Set only when "ex_shop" is present; submit dereferences it with !! and throws if it was
     * never set.
     */
    var orderEntity: BaseWebEntity? = null


    override fun addChildView(): Int {

        return R.layout.activity_record_order
    }

    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comment_freament_back.setOnClickListener(this)
        comment_freament_back.visibility = View.VISIBLE
        comment_freament_text.text = "确认订单"
        add_address.setOnClickListener(this)
        submit_order.setOnClickListener(this)
        // The address request is asynchronous, so the user can tap submit before it returns; the
        // null check in submit covers that case.
        getReceAdress()
        setShopInfo()

    }

    /**
     * 设置商品信息
     */
    fun setShopInfo() {
        if (intent.extras.getSerializable("ex_shop") != null) {
            orderEntity = intent.extras.getSerializable("ex_shop") as BaseWebEntity
            BitmapUtils.setImageIcon(this, R.mipmap.default_qrcode_gray, shop_icon, orderEntity!!.img)
            shop_name.text = orderEntity!!.title
            shop_number.text = "数量：" + orderEntity!!.num
            // The unit price goes through doubleToString before removeDot, while the totals use
            // removeDot directly. Both total rows show the same totalIntegral.
            shop_record.text = Utils.removeDot(Utils.doubleToString(orderEntity!!.integral))
            total_record.text = Utils.removeDot(orderEntity!!.totalIntegral) + "积分"
            order_record.text = Utils.removeDot(orderEntity!!.totalIntegral) + "积分"
            goods_type.text = "规格：" + orderEntity!!.csName
        }
    }

    /**
     * 获取收货地址
     */
    fun getReceAdress() {
        // On success the address is stored and shown. On failure addressEntity stays null, so
        // submit asks for an address.
        FindMyAddressView().getReceAdress(this, object : FindMyAddressView.AllProvinceListener {
            override fun returnSuccess(entivity: AccountIdentityEntity?) {
                addressEntity = entivity
                setShopInformation(addressEntity!!)
            }

            override fun fail(data: String?) {

            }


        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 10 matches the start in the add_address click. Only result code 10
            // replaces the address; any other result keeps the current one.
            10 ->
                if (resultCode == 10) {
                    addressEntity = data!!.getSerializableExtra("address") as AccountIdentityEntity
                    setShopInformation(addressEntity!!)
                }

        }
    }

    fun setShopInformation(address: AccountIdentityEntity) {
        // Reveals the receiver and phone rows each time an address is shown.
        tv_people.visibility = View.VISIBLE
        shop_telephone.visibility = View.VISIBLE
        // Commas are stripped from region, so "A,B,C" becomes "ABC", followed directly by the
        // street address.
        tv_address.text = "收货地址：" + address.region.replace(",", "") + Utils.returnStr(address.adress)
        tv_people.text = "收货人：" + Utils.returnStr(address.receiverName)
        iv_location.setImageResource(R.mipmap.user_icon_mall_address)
        shop_telephone.text = Utils.returnStr(address.receiverPhone)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {

            R.id.comment_freament_back ->
                finish()
            //获取用户地址id
            R.id.add_address -> {
                val bundle = Bundle()
                // Passes the current address, possibly null, under the "shop" key so the picker
                // can start from it.
                bundle.putSerializable("shop", addressEntity)
                IntentUtils.startActiivtyForResult(this, ActivityCreateOrderAdderss::class.java, bundle, 10)

            }
        //提交订单
            R.id.submit_order -> {
                // A coAddressId of 0 counts as no address, just like a null entity.
                if (addressEntity == null || addressEntity!!.coAddressId == 0) {
                    ToastUtils.show("请填写收货地址")
                    return
                }
                val createorder = CreateOrderView()
                // Ids, goods type, spec id and quantity are sent as strings, with the note from
                // leave_message. A failed order creation is ignored silently.
                createorder.createOrder(this, orderEntity!!.goodsId.toString(), orderEntity!!.goodsType.toString(), orderEntity!!.csId.toString(), orderEntity!!.num.toString(), orderEntity!!.totalIntegral, leave_message.text.toString(), addressEntity!!.coAddressId.toString(), object : CreateOrderView.CreateOrderListener{
                    override fun returnSuccess(entivity: DataEntity?) {
                        // The dialog shows the product title and the total, converted to Double
                        // and formatted by doubleToString.
                        DialogWindowUtils.resumeRecord(this@ActivityRecordOrder, orderEntity!!.title, Utils.doubleToString(orderEntity!!.totalIntegral.toDouble()), object : IDialog {
                            override fun sureButton(postion: Int) {
                                val exChangeView = ConfirmExchangeView()
                                // The exchange uses the order result returned by createOrder
                                // together with the same total.
                                exChangeView.confirmExchange(this@ActivityRecordOrder, orderEntity!!.totalIntegral,entivity!!.result,object : ConfirmExchangeView.ConfirmExchangeListener {
                                    override fun returnSuccess(entivity: BaseEntity?) {
                                        // Posts on the default EventBus before finish so that
                                        // subscribers can refresh purchase records.
                                        EventBus.getDefault().post(PurchaseRecordEvent())
                                        finish()
                                    }

                                    // On failure the message is shown and the page stays open, so
                                    // the user can submit again.
                                    override fun fail(errorMsg: String?) {
                                        ToastUtils.show(errorMsg)
                                    }
                                } )
                            }

                            // Cancel makes no call, so the created order is not exchanged.
                            override fun cancelButton(postion: Int) {

                            }


                        })
                    }

                    override fun fail(data: String?) {
                    }


                } )
            }

        }
    }
}
