/*
 * A BaseEntity response whose result is one NoteRecordEntity, or null.
 */
package com.elrevio.coin.book.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseNoteRecordEntity :BaseEntity(){

    var result: NoteRecordEntity? = null

}
