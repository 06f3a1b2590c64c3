/*
 * Lets the user search one group's chat history and open that group's image/video and file history
 * screens. onCreate attaches a FragmentChatHistory for the group id into ll_content and keeps that
 * panel hidden. Submitting the search field hides the keyboard and hands the keyword to the
 * fragment. netRequest then swaps the search title panel for the results panel. The clear button
 * reverses that swap and empties the fragment, so the fragment must exist before any search or
 * clear runs.
 */
package com.elrevio.coin.commonpart.chat

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.chat.fragment.FragmentChatHistory
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils

import kotlinx.android.synthetic.main.activity_group_chat_history.*

class ActivityGroupChatHistory : BaseActivity() {


    // Holds the last submitted search text; it is overwritten on every send, but an empty value
    // never reaches netRequest.
    var keyword: String = ""

    // Read from the "title" extra in onCreate and forwarded to the fragment and to both history
    // screens.
    var groupId = ""


    // Created once in onCreate; netRequest dereferences it with !!, so a search must not happen
    // before onCreate has run.
    var chatHistory: FragmentChatHistory? = null

    override fun init() {
        editTextListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the search field focusable in touch mode and focuses it, so it is ready for typing
        // when the screen opens.
        et_search_member.isFocusable = true
        et_search_member.isFocusableInTouchMode = true
        et_search_member.requestFocus()
        image_video.setOnClickListener(this)
        file.setOnClickListener(this)
        clear_text.setOnClickListener(this)
        cancle_search.setOnClickListener(this)


        groupId = intent.getStringExtra("title")
        chatHistory = FragmentChatHistory.newInstance(groupId)
        // The fragment's container stays hidden until a search produces results in netRequest.
        supportFragmentManager.beginTransaction().replace(com.hyphenate.easeui.R.id.ll_content, chatHistory!!).commit()
        ll_content.visibility = View.GONE
    }


    private fun editTextListener() {
        et_search_member.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Reacts to either the IME send action or a hardware Enter key; for Enter, only
                // ACTION_DOWN goes on, so one key press runs one search rather than one for down
                // and one for up.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    // The IME send action may arrive without a key event
                    if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                        keyword = et_search_member.text.toString()
                        if (TextUtils.isEmpty(keyword)) {
                            ToastUtils.show("请输入搜索内容")
                            // Empty input shows a toast and returns false, leaving the event
                            // unconsumed and the panels unchanged.
                            return false
                        }
                        closeEdit()
                        netRequest(keyword)
                        return true
                    }
                    return false
                }
                return false
            }
        })
        et_search_member.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The clear button is visible only while the field holds text, so clearing the field
            // here also hides it.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    clear_text.visibility = View.GONE
                } else {
                    clear_text.visibility = View.VISIBLE
                }
            }
        })
    }

    // Asks the fragment to search, then shows the results panel in place of the search title
    // panel.
    fun netRequest(keyWord: String) {

        Utils.closeKeyboard(this)
        chatHistory!!.searchHistory(keyWord)
        ll_content.visibility = View.VISIBLE
        ll_search_title.visibility = View.GONE
    }

    // Hides the soft keyboard from the window of whichever view has focus; nothing happens if no
    // view has focus or it has no window token.
    private fun closeEdit() {
        val inputMethodManager =
            this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive && this.currentFocus != null) { //关闭输入窗口
            if (this.currentFocus!!.windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    this.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.image_video -> {
                IntentUtils.getIntent(this, ActivityChatImageVideo::class.java, groupId)
            }
            R.id.file -> {
                IntentUtils.getIntent(this, ActivityGroupChatFileHistory::class.java, groupId)
            }
            // Resets the screen to its pre-search state: empties the field, restores the title
            // panel, hides the results and tells the fragment to drop its data.
            R.id.clear_text -> {
                et_search_member.setText("")
                ll_content.visibility = View.GONE
                ll_search_title.visibility = View.VISIBLE
                chatHistory?.removeData()
            }
            R.id.cancle_search -> {
                finish()
            }
        }
    }

    // Supplies this screen's layout to BaseActivity.
    override fun addChildView(): Int {
        return R.layout.activity_group_chat_history
    }
}
