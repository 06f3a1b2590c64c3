/*
 * Supplies ConvenientBanner with a new BannerViewHolder on each createHolder call, serving as
 * ActivityGroupLive's page factory.
 */
package com.elrevio.coin.group.activity

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.elrevio.coin.group.adapter.BannerViewHolder

object BannerHolderCreator : CBViewHolderCreator<Any> {
    //设置初始化 holder
    override fun createHolder(): Any {
        return newHolder()
    }

    fun newHolder(): BannerViewHolder {
        return BannerViewHolder()
    }
}
