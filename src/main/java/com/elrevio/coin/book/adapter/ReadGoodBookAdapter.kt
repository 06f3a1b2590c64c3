/*
 * Fills a book row from a MindBookV3Entity with its title, summary, audio length, listen count and
 * cover image. A tap on the row passes the item's id under "bookId" through IntentUtils to open
 * BookDetailsActivity.
 */
package com.elrevio.coin.book.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.elrevio.coin.R
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter
import com.elrevio.coin.tmbook.model.MindBookV3Entity
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity

/**
 * The context passed in must be an Activity, because the click handler casts it to one and would
 * throw otherwise.
 */
class ReadGoodBookAdapter(context: Context, layoutResId: Int, data: List<MindBookV3Entity>?) : CommonAdapter<MindBookV3Entity>(context, layoutResId, data) {
    var mContext: Context = context
    override fun onUpdate(helper: BaseAdapterHelper?, item: MindBookV3Entity?, position: Int) {
        // The !! requires the helper to be non-null, so a null helper throws here before any view
        // is touched.
        helper!!.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item?.title))
        helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item?.summary))
        helper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item?.audioDuration))
        // toString() turns a null listenNum into the text "null" before Utils.returnStr sees it.
        helper.setText(R.id.tmbook_comment_bookdraft, Utils.returnStr(item?.listenNum.toString()))
        helper.setImageUrl(R.mipmap.default_qrcode_gray, R.id.tmbook_comment_bookimg, Utils.returnStr(item?.coverImg))
        // The listener is replaced on every bind, so a recycled row opens the book it currently
        // shows.
        helper.getView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle: Bundle = Bundle()
                // item is only dereferenced at click time, so a null item fails on the tap, not
                // during binding.
                bundle.putInt("bookId", item!!.id)
                //跳转到书籍详情
                IntentUtils.getIntentBundle(mContext as Activity, BookDetailsActivity::class.java, bundle)
            }

        })
    }
}
