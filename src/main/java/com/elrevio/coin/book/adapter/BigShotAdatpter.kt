/*
 * Binds each BigShotEntity to a list row, filling a round head image, a name-and-vocation label, a
 * sentence built around bookNumber and totalNum. Tapping anywhere on the row opens
 * ActivityShotBookDetail for that entity's id.
 */
package com.elrevio.coin.book.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.entity.BigShotEntity
import com.elrevio.coin.book.activity.ActivityShotBookDetail
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter
import java.io.Serializable

class BigShotAdatpter(context: Context, layoutResId: Int, data: List<BigShotEntity>?) : CommonAdapter<BigShotEntity>(context, layoutResId, data) {
    /**
     * Kept so the click listener can build the Intent and start the activity.
     */
    var contxt = context
    override fun onUpdate(helper: BaseAdapterHelper?, item: BigShotEntity?, position: Int) {
        helper?.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.tmbook_comment_bookimg, Utils.returnStr(item!!.headImg))
        // The hyphen is added only when vocation is non-empty, so name "A" with an empty vocation
        // shows "A", and with vocation "B" shows "A-B".
        helper?.setText(R.id.name_profession, Utils.returnStr(item?.name)+(if (TextUtils.isEmpty(item!!.vocation)) "" else "-")+Utils.returnStr(item.vocation))
        helper?.setText(R.id.recommend_book, "向你推荐了${Utils.returnStr(item?.bookNumber)}本书")
        helper?.setText(R.id.bookshop_article_num    ,Utils.returnStr(item?.totalNum))
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper?.view!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
              var intent1= Intent(contxt,ActivityShotBookDetail::class.java)
                // The id is cast to Serializable? so putExtra resolves to its Serializable
                // overload.
                intent1.putExtra("bookId",item?.id as Serializable?)
                contxt.startActivity(intent1)
            }

        })
    }
}
