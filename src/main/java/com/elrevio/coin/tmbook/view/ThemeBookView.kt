/*
 * Extends BaseBookView with one callback that hands a TMDraftListEntity to the view.
 */
package com.elrevio.coin.tmbook.view

import com.elrevio.coin.tmbook.model.TMDraftListEntity

interface ThemeBookView : BaseBookView {

    /**
     * The result can be null, so implementations must handle that case.
     */
    fun getDetailData(result: TMDraftListEntity?)
}
