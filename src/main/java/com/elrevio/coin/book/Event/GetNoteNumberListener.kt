/*
 * Callbacks that deliver a note record, a nullable note count, and refresh completion.
 */
package com.elrevio.coin.book.Event

import com.elrevio.coin.book.entity.NoteRecordEntity

interface GetNoteNumberListener {
    fun finishRefresh()
    fun getNoteNumber(noteRecordEntity: NoteRecordEntity)
    fun updateNoteNumber(number: Int?)
}
