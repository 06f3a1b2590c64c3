/*
 * Binds a MindDetailEntity to a recommendation card with a shadow, cover, title, summary, audio
 * length, virtualNum count and a reason line whose prefix is coloured. A tap opens
 * BookDetailsActivity with the item's mid as "bookId" and a comeType of 1. The adapter is built
 * without a data list.
 */
package com.elrevio.coin.book.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.StringUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity
import com.elrevio.coin.widget.shadow.ShadowDrawable

class RecommendBookAdapter(context: Context, layoutResId: Int) : CommonAdapter<MindDetailEntity>(context, layoutResId) {
    var mContext: Context = context
    override fun onUpdate(helper: BaseAdapterHelper?, item: MindDetailEntity?, position: Int) {
        // The shadow is applied on every bind, so a recycled card always gets the same look, with
        // a transparent fill, dimen5 sizes and a translucent black shadow colour.
        ShadowDrawable.setShadowDrawable(helper!!.getView<View>(R.id.cv), ResourceUtils.getColorById(R.color.transparent),
                ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"),
                ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0)
        // The !! on item makes a null item throw here, and coverImg is passed without
        // Utils.returnStr, unlike the text fields.
        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.tmbook_comment_bookimg, item!!.coverImg)
        helper.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item?.title))
        helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item?.summary))
        helper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item?.audioDuration))
        helper.setText(R.id.tmbook_comment_bookdraft, Utils.returnStr(item?.virtualNum))
        // For reason "X" the text becomes "推荐理由：X" with only the prefix coloured; a null reason is
        // concatenated as "null".
        StringUtils.setSpecifiedTextsColor(helper.getView<TextView>(R.id.recommend_book_reason), 1,
                "推荐理由：" + item?.reason, "推荐理由：", ResourceUtils.getColorById(R.color.color_000000))
        helper.getView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle: Bundle? = Bundle()
                // mid, not an id field, is what is sent as the book id.
                bundle?.putInt("bookId",item.mid)
                bundle?.putInt("comeType", 1)
                // Casting with as Activity? still throws if the context is a non-Activity, so the
                // adapter needs an Activity context.
                IntentUtils.getIntentBundle(mContext as Activity?, BookDetailsActivity :: class.java, bundle)
            }

        })
    }
}
