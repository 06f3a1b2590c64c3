/*
 * Searches one group's chat history by keyword. onCreate focuses the search field and reads the
 * group id from the extra keyed "title". It then adds a FragmentChatHistory for that group into a
 * container that stays hidden until a search runs. Pressing send or enter with a non-empty keyword
 * hides the keyboard, passes the keyword to the fragment's searchHistory and shows the container.
 * The clear icon appears only while the field has text; it empties the field, hides the container
 * and asks the fragment to drop its results. Cancel closes the screen.
 */
package com.elrevio.coin.commonpart.chat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.chat.fragment.FragmentChatHistory
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils

class ActivityGroupChatFileHistory : BaseActivity() {
    override fun init() {
        editTextListener()
    }

    override fun addChildView() = R.layout.activity_group_chat_history
    /**
     * This is set in onCreate, and netRequest dereferences it with !!, so a search can only run
     * after onCreate.
     */
    var chatHistory: FragmentChatHistory? = null
    /**
     * Holds the keyword read from the field when the last search was submitted.
     */
    var keyword = ""
    var groupId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.et_search_member).isFocusable = true
        findViewById<EditText>(R.id.et_search_member).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.et_search_member).requestFocus()
        findViewById<ImageView>(R.id.clear_text).setOnClickListener(this)
        findViewById<TextView>(R.id.cancle_search).setOnClickListener(this)
        groupId = intent.getStringExtra("title")
        chatHistory = FragmentChatHistory.newInstance(groupId)
        supportFragmentManager.beginTransaction().replace(com.hyphenate.easeui.R.id.ll_content, chatHistory!!).commit()
        findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
    }

    private fun editTextListener(){
        findViewById<EditText>(R.id.et_search_member)!!.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The action id is compared with IME_ACTION_SEND, while the key event is checked
                // for ENTER.
                if (actionId == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // An editor action that arrives without a key event is handled like a key
                    // press.
                    if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                        keyword = this@ActivityGroupChatFileHistory.findViewById<EditText>(R.id.et_search_member).text.toString()
                        // Returning false leaves the event unconsumed, so the editor's default
                        // handling still runs.
                        if (TextUtils.isEmpty(keyword)) { ToastUtils.show("请输入搜索内容")
                            return false
                        }
                        closeEdit()
                        netRequest(keyword)
                        // Returning true marks the action as handled.
                        return true
                    }
                }
                return false
            }
        })
        findViewById<EditText>(R.id.et_search_member).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // The clear icon follows whether the field holds any text.
                if(TextUtils.isEmpty(s.toString()))
                    findViewById<ImageView>(R.id.clear_text).visibility = View.GONE
                else
                    findViewById<ImageView>(R.id.clear_text).visibility = View.VISIBLE
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }
    /**
     * 接口请求
     */
    fun netRequest(keyWord: String){
        // Hides the keyboard once more through Utils, then runs the search in the fragment and
        // reveals the result container.
        Utils.closeKeyboard(this)
        chatHistory!!.searchHistory(keyWord)
        findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
    }

    /**
     * 关闭键盘
     */
    private fun closeEdit(){
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = getCurrentFocus()
        // Hiding needs an active input method and a focused view with a window token. If any of
        // these is missing, nothing happens.
        if (imm.isActive && v != null) {
            if (v.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.cancle_search -> finish()
            R.id.clear_text -> {
                findViewById<EditText>(R.id.et_search_member).setText("")
                findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
                // If no fragment has been created, this call is skipped.
                chatHistory?.removeData()
            }
        }
    }
}
