/*
 * Shows one LiveRecordsEntity: newInstance stores it under the "param" argument, onCreate reads it
 * back, and onActivityCreated fills the title, presenter line and image list. Images are added
 * only when both the entity and its courseImgs are non-null, because setData dereferences both
 * with !!.
 */
package com.elrevio.coin.live.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil
import com.elrevio.coin.live.entity.LiveRecordsEntity

class LiveDetailFragment : BaseFragment() {

    var entity: LiveRecordsEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            entity = it.getSerializable("param") as LiveRecordsEntity?
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.live_title).text = entity?.liveCourseTitle
        // A missing "param" leaves entity null, so this line reads "主讲人：null".
        requireView().findViewById<TextView>(R.id.live_people).text = "主讲人：${entity?.anchorName}"
        if(null!=entity && null!=entity!!.courseImgs)
            setData()
    }

    fun setData() {
        // Clearing first keeps repeated calls from duplicating images; each URL is loaded with the
        // screen width passed to BitmapUtils.
        requireView().findViewById<LinearLayout>(R.id.img_container).removeAllViews()
        entity!!.courseImgs!!.forEach {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_image, null)
            BitmapUtils.setImageView(context, inflate.findViewById(R.id.img), it.imgUrl, ScreenUtil.getInstance(context).screenWidth)
            requireView().findViewById<LinearLayout>(R.id.img_container).addView(inflate)
        }
    }
    companion object {
        /**
         * Use this factory rather than the constructor so the entity survives fragment recreation
         * through the arguments bundle.
         */
        fun newInstance(entity: LiveRecordsEntity) =
            LiveDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("param", entity)
                }
            }
    }

    override fun onMessage(msg: Message?) {
    }
}
