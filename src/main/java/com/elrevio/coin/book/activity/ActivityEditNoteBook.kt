/*
 * Edits an existing book note or creates a new one, both driven by an EditNoteBundle passed in the
 * intent under "edit_note". The bundle's type picks the mode. Type 1 pre-fills the text and saves
 * through UpdateNoteBookView. Type 2 posts the text to "mindMain/bookNoteInsert" through
 * sendRequest, and the answer comes back in getData under request tag 1. Either successful path
 * posts an UpdateEditEvent on EventBus so other screens can reload, then closes the screen.
 */
package com.elrevio.coin.book.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.blockchainV5.entity.EditNoteBundle
import com.elrevio.coin.blockchainV5.view.UpdateNoteBookView
import com.elrevio.coin.book.Event.UpdateEditEvent
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class ActivityEditNoteBook : BaseActivity() {

    var editNoteBook: EditNoteBundle? = null
    /**
     * Mode copied from the bundle: 1 edits an existing note, 2 adds a new one; any other value
     * makes the save button do nothing after validation.
     */
    var type : Int? = 0

    override fun addChildView(): Int {
        return R.layout.activity_note_book
    }

    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_right).text = ResourceUtils.getStringById(R.string.save)
        findViewById<TextView>(R.id.comment_freament_text).text = ResourceUtils.getStringById(R.string.book_note)
        findViewById<TextView>(R.id.comment_freament_right).setTextColor(ResourceUtils.getColorById(R.color.main_color))
        findViewById<TextView>(R.id.comment_freament_right).setOnClickListener(this)
        editNoteBook = intent.getSerializableExtra("edit_note") as EditNoteBundle

        type = editNoteBook?.type
        // Only an existing note has content to show; a new note starts empty.
        if (type == 1) {
            findViewById<EditText>(R.id.et_note).setText(Utils.returnStr(editNoteBook?.content))
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                this.finish()
            }
            R.id.comment_freament_right -> {
                val content = findViewById<EditText>(R.id.et_note).text.toString()
                // Whitespace-only input counts as empty and is rejected with a toast. The
                // untrimmed text is what gets sent.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.show("请您输入要编辑的内容")
                    return
                }
                if (type == 1) {
                    saveNote()
                } else if (type == 2) {
                    addNote()
                }
            }
        }
    }

    /**
     * The request tag 1 passed here is the value getData switches on to recognise this reply.
     */
    fun addNote() {
        val param = HashMap<String, String>()
        param.put("uid",uid.toString())
        param.put("mid",editNoteBook?.mid.toString())
        param.put("content",findViewById<EditText>(R.id.et_note).text.toString())
        // The extract comes from the bundle, so a new note stays tied to the passage it was opened
        // from.
        param.put("extract",editNoteBook!!.extract)
        sendRequest("mindMain/bookNoteInsert", param, 1, true)
    }

    fun saveNote() {
        var updateNoteBean = UpdateNoteBookView()
        // The note id must be present in edit mode. The success listener posts the same refresh
        // event as the insert path, so listeners need not know which mode ran.
        updateNoteBean.updateNote(editNoteBook?.id!!, findViewById<EditText>(R.id.et_note).text.toString(), 0, this, object : UpdateNoteBookView.UpdateNoteListener {
            override fun updateSuccess() {
                val event = UpdateEditEvent();
                EventBus.getDefault().post(event);
                finish()
            }
        })
    }

    /**
     * The type parameter here is the request tag, not the note-mode field of the same name. An
     * outer code of 0 means the request returned; the parsed entity's code of 0 means the server
     * accepted the note. On any other code the screen stays open without a message.
     */
    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        if (code == 0) {
            when (type) {
                1 -> {
                    val baseEntity = ParseJson.getPerson<BaseEntity>(BaseEntity::class.java, data)
                    if (baseEntity.code == 0) {
                        ToastUtils.show("笔记保存成功")
                        val event = UpdateEditEvent();
                        EventBus.getDefault().post(event);
                        finish()
                    }
                }
            }
        }
    }

}
