/*
 * A plain wrapper, not a BaseEntity, whose result is a nullable NoteVoEntity list.
 */
package com.elrevio.coin.book.entity

class BaseNoteEntity {

    var result: MutableList<NoteVoEntity>? = null

}
