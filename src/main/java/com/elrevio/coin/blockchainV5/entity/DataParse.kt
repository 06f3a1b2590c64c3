/*
 * Turns a TempQuotationEntity into chart-ready lists. parseMinutes builds MinutesBean points from
 * timeline, and parseKLine and parseKLinePrice build KLineBean lists from dateLine for volume and
 * amount. parseMinutes sets baseValue and permaxmin, which min, max, percentMax and percentMin
 * read, so those getters reflect the last parseMinutes call. volmax is shared by parseMinutes and
 * parseKLine, and pricemax is shared by parseKLinePrice; none of them is ever reset, so they keep
 * the largest value seen across calls. Both K-line parsers write the same xValuesLabel keys.
 */
package com.elrevio.coin.blockchainV5.entity

import android.text.TextUtils
import android.util.SparseArray

class DataParse {

    val datas = ArrayList<MinutesBean>()//分时数据
    private var permaxmin = 0f//分时图最大最小值
    private val code = "sz002081"
    private var baseValue = 0f//分时对比基础值

    /**
     * Largest deviation as a fraction of baseValue: base 10 and permaxmin 0.5 give 0.05. Before
     * parseMinutes sets baseValue, this is 0/0, which is NaN for floats.
     */
    val percentMax: Float
        get() = permaxmin / baseValue

    val percentMin: Float
        get() = -percentMax

    var volmax: Int = 0
        private set//成交量最大值
    var pricemax: Float = 0.toFloat()
        private set//金额最大值
    private var decreasingColor: Int = 0
    private var increasingColor: Int = 0
    private var dayLabels: SparseArray<String>? = null

    //K线数据
    val kVolumLineDatas = ArrayList<KLineBean>()//币币成交量
    val kPriceLineDatas = ArrayList<KLineBean>()//币币成交额
    val xValuesLabel = SparseArray<String>()//X轴的时间文字

    private var stockExchange: String? = null


    private val firstDay = 10

    /**
     * min and max form a band symmetric about baseValue: base 10 with permaxmin 0.5 gives 9.5 to
     * 10.5.
     */
    val min: Float
        get() = baseValue - permaxmin

    val max: Float
        get() = baseValue + permaxmin

    /**
     * 解析分时页面数据
     * @param object
     */
    fun parseMinutes(`object`: TempQuotationEntity) {
        datas.clear()
        // A null timeline throws here. An empty one returns after clearing datas and keeps the
        // previous baseValue and permaxmin.
        val list = `object`.timeline!!
        if(list.size == 0){
            return
        }
        // The first point's close is the reference that every change and percentage is measured
        // against.
        baseValue = list.get(0).close.toFloat()
        val size = list.size
        for (i in 0 until size) {
            val enty = list[i]

            val bean = MinutesBean()
            val minu = enty.minute
            // The minute value is split into hours and minutes: 570 gives 9 and 30, formatted as
            // "09:30", and 600 gives "10:00". Hour 0 gets no padding, so 5 gives "0:05".
            val shi = minu / 60
            val fen = minu - shi * 60
            if (fen == 0) {
                bean.time = (if (shi > 0 && shi < 10) "0$shi" else shi.toString()) + ":00"
            } else {
                bean.time = (if (shi > 0 && shi < 10) "0$shi" else shi.toString()) + ":" + if (fen >= 0 && fen < 10) "0$fen" else fen
            }
            bean.cjprice = enty.price.toFloat()
            // After the first point, total is the raw volume and avprice is a fixed 0.3. For the
            // first point, total uses the bean's existing avprice, and avprice is then total
            // divided by volume, with 1 as the divisor when volume is empty.
            if (i != 0) {
                // An empty volume counts as 0; any other non-numeric text makes Integer.valueOf
                // throw NumberFormatException.
                bean.cjnum = Integer.valueOf(if (TextUtils.isEmpty(enty.volume)) "0" else enty.volume)!!
                bean.total = Integer.valueOf(if (TextUtils.isEmpty(enty.volume)) "0" else enty.volume)!!.toFloat()
                bean.avprice = 0.3f
            } else {
                bean.cjnum = Integer.valueOf(if (TextUtils.isEmpty(enty.volume)) "0" else enty.volume)!!
                bean.total = bean.cjnum * bean.avprice
                bean.avprice = bean.total / Integer.valueOf(if (TextUtils.isEmpty(enty.volume)) "1" else enty.volume)!!
            }
            // Price 10.2 against base 10 gives cha 0.2 and per 0.02.
            bean.cha = bean.cjprice - baseValue
            bean.per = bean.cha / baseValue
            // permaxmin keeps the largest absolute deviation from base on either side, which is
            // what makes min and max symmetric.
            if (Math.abs((bean.cjprice - baseValue).toDouble()) > permaxmin) {
                permaxmin = Math.abs((bean.cjprice - baseValue).toDouble()).toFloat()
            }
            volmax = Math.max(bean.cjnum, volmax)
            datas.add(bean)
        }
        // When every price equals the base, the range falls back to 2% of it: base 10 gives 0.2,
        // so the band is 9.8 to 10.2.
        if (permaxmin == 0f) {
            permaxmin = baseValue * 0.02f
        }
    }

    /**
     * 处理K线数据
     * @param object
     */
    fun parseKLine(`object`: TempQuotationEntity) {
        // The beans are collected in a local list and appended in one step. A null dateLine
        // returns after the clear, leaving the list empty. xValuesLabel is never cleared, so a
        // shorter input leaves older labels at the higher indexes.
        kVolumLineDatas.clear()
        val volumn = ArrayList<KLineBean>()
        val list = `object`.dateLine ?: return
        val size2 = list.size
        for (i in 0 until size2) {
            val enty = list[i]
            val bean = KLineBean()
            volumn.add(bean)
            bean.date = enty.day
            bean.open = enty.open.toFloat()
            bean.close = enty.close.toFloat()
            bean.high = enty.high.toFloat()
            bean.low = enty.low.toFloat()

            // Unlike parseMinutes, there is no fallback here for an empty volume, so an empty or
            // non-numeric volume throws.
            bean.vol = Integer.valueOf(enty.volume)!!
            volmax = Math.max(bean.vol,volmax)
            xValuesLabel.put(i, bean.date)
        }
        kVolumLineDatas.addAll(volumn)
    }

    /**
     * 处理K线成交额数据
     * @param object
     */
    fun parseKLinePrice(`object`: TempQuotationEntity) {
        // Mirrors parseKLine but stores amount as price and raises pricemax, overwriting the same
        // xValuesLabel indexes with the same dates.
        kPriceLineDatas.clear()
        val price = ArrayList<KLineBean>()
        val list = `object`.dateLine ?: return
        val size2 = list.size
        for (i in 0 until size2) {
            val enty = list[i]
            val bean = KLineBean()
            price.add(bean)
            bean.date = enty.day
            bean.open = enty.open.toFloat()
            bean.close = enty.close.toFloat()
            bean.high = enty.high.toFloat()
            bean.low = enty.low.toFloat()

            bean.price = enty.amount.toFloat()
            pricemax = Math.max(bean.price, pricemax)
            xValuesLabel.put(i, bean.date)
        }
        kPriceLineDatas.addAll(price)
    }

}
