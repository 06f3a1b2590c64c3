/*
 * Flattens one DataCateGoryEntity header and its DatilsEntity items into positions: position 0
 * returns the header and position n returns item n-1. itemCount is therefore the item count plus
 * one; with two items, getItem(2) returns the second item and getItem(3) throws from the
 * ArrayList.
 */
package com.elrevio.coin.blockchainV5.entity

class Category (mCategoryName: DataCateGoryEntity) {

    private val mCategoryItem: ArrayList<DatilsEntity>
    private val mCategoryName: DataCateGoryEntity

    val itemCount: Int
        get() = mCategoryItem.size + 1

    init {
        mCategoryItem = ArrayList()
        this.mCategoryName = mCategoryName
    }

    fun getmCategoryName(): DataCateGoryEntity {
        return mCategoryName
    }

    fun addItem(pItemName: DatilsEntity) {
        mCategoryItem.add(pItemName)
    }

    fun getItem(pPosition: Int): Any {
        return if (pPosition == 0) mCategoryName else mCategoryItem[pPosition - 1]
    }

}
