/*
 * Shows a month calendar of check-in records and links to a help page. On create it asks the
 * presenter for the current month. When the calendar grid reports a year-month change, it asks for
 * that month unless it lies after the latest month already loaded. Each response with mark entries
 * sets currentMonth from the response timestamp and hands filtered entries to the grid as
 * CalendarInfo items; the share list size toggles two share images.
 */
package com.elrevio.coin.circlev4.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.calendar.GridCalendarView
import com.elrevio.coin.calendar.entity.CalendarInfo
import com.elrevio.coin.circlev4.View.GetBookShareMarkPresenter
import com.elrevio.coin.circlev4.entity.BaseBookShareMarkEntity
import com.elrevio.coin.circlev4.entity.ShareMarkEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.ui.Comment_WebActivity
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.Utils
import java.util.Calendar

class ActivitySignIn : BaseActivity() {
    var bookShareMarkPresenter: GetBookShareMarkPresenter? = null
    /**
     * Holds the timestamp of the last response that had mark entries. While empty, every
     * year-month the grid reports is requested.
     */
    var currentMonth = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_right).setTextColor(ResourceUtils.getColorById(R.color.color_282828))
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "打卡记录"
        findViewById<TextView>(R.id.comment_freament_right).text = "打卡说明"
        findViewById<TextView>(R.id.comment_freament_right).setOnClickListener(this)
        bookShareMarkPresenter = GetBookShareMarkPresenter()
        var c = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12.
        getMarkData(false, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)
        findViewById<GridCalendarView>(R.id.gridMonthView).getYearMonthListener(object :
            ReturnDataListener<String> {
            override fun returnSuccess(entity: String?) {
                if (!TextUtils.isEmpty(entity)) {
                    // Months after the latest loaded month are not requested
                    if (!TextUtils.isEmpty(currentMonth)) {
                        var futureTime = Utils.getMillis(entity!!, "yyyy-M") - Utils.getMillis(
                                currentMonth,
                                "yyyy-M"
                        )
                        if (futureTime > 0) {
                            return
                        }
                    }
                    // The string's first part before "-" is taken as the year and the second as
                    // the month; a string without "-" or with non-numeric parts throws here.
                    getMarkData(true, entity!!.split("-").get(0).toInt(), entity!!.split("-").get(1).toInt())
                }
            }

            override fun returnFail(entity: String?) {

            }
        })
    }

    fun getMarkData(isCurrent: Boolean, year: Int, month: Int) {
        bookShareMarkPresenter?.getBookShareMark(this, year, month, object :
            ReturnDataListener<BaseBookShareMarkEntity> {
            override fun returnSuccess(entity: BaseBookShareMarkEntity?) {
                // entity!! throws if a success arrives with null. Without mark entries,
                // currentMonth and the grid keep their previous values.
                if (entity!!.result?.markData != null && entity.result!!.markData!!.size > 0) {
                    currentMonth = entity.timeStamp
                    setData(entity.result!!.markData!!.toMutableList(), entity.timeStamp,entity.result?.beginDate!!,entity.result?.endDate!!)
                }

                // first_share shows with at least one share entry and two_share with at least two;
                // if shareDryData is null, both keep their current visibility.
                if (entity.result?.shareDryData != null) {
                    findViewById<ImageView>(R.id.first_share).visibility =
                            if (entity.result!!.shareDryData!!.size >= 1) View.VISIBLE else View.GONE
                    findViewById<ImageView>(R.id.two_share).visibility =
                            if (entity.result!!.shareDryData!!.size >= 2) View.VISIBLE else View.GONE
                }
            }

            override fun returnFail(entity: String?) {
            }
        }, isCurrent)

    }


    override fun init() {

    }

    override fun addChildView(): Int {
        return R.layout.activity_sign_in;
    }

    /**
     * Walks the entries in list order and turns each kept one into a CalendarInfo with status 1 if
     * marked, else 3. The loop ends at the first entry dated after currentTime or at today's
     * unmarked entry; entries before begin are skipped.
     */
    private fun setData(list: MutableList<ShareMarkEntity?>, currentTime: String, begin: String,end: String) {
        var res = mutableListOf<CalendarInfo>()
        var c = Calendar.getInstance()
        var nowYear = c.get(Calendar.YEAR)
        var nowMonth = c.get(Calendar.MONTH) + 1
        for (index in list.indices) {
            var date = list.get(index)!!.markDate.split("-")
            var futureTime = Utils.getMillis(list.get(index)!!.markDate, "yyyy-MM-dd") - Utils.getMillis(
                    currentTime,
                    "yyyy-MM-dd HH:mm:ss"
            )
            if (futureTime > 0) {
                // break, not continue, so every entry after the first future one is dropped as
                // well.
                break
            }
            // An empty begin means no lower bound, so no entry is skipped.
            if (!TextUtils.isEmpty(begin)){
                var futureTime = Utils.getMillis(list.get(index)!!.markDate, "yyyy-M-dd") - Utils.getMillis(
                        begin,
                        "yyyy-M-dd"
                )
                if (futureTime < 0) {
                    continue
                }
            }

            // Reformats the server time to the same yyyy-M-dd pattern used to parse mark dates, so
            // it can be matched against markDate below.
            var today = Utils.longToStr(
                    Utils.getMillis(
                            currentTime!!,
                            "yyyy-MM-dd HH:mm:ss"
                    ), "yyyy-M-dd"
            )
            // The match is a substring check on markDate. Stopping at today's unmarked entry
            // leaves today without a status until a check-in exists.
            if (today.contains(list.get(index)!!.markDate) && list.get(index)!!.isMark != 1) {
                break
            }
            res.add(
                    CalendarInfo(
                            date.get(0).toInt(),
                            date.get(1).toInt(),
                            date.get(2).toInt(),
                            "",
                            if (list.get(index)!!.isMark == 1) 1 else 3
                    )
            )
        }
        // Replaces the grid's whole set of infos, so months loaded earlier are not kept.
        findViewById<GridCalendarView>(R.id.gridMonthView).setCalendarInfos(res)
    }

    /**
     * Receives clicks from the back and right header views, which registered this activity as
     * their listener in onCreate.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
            R.id.comment_freament_right -> {
                var helpIntent = Intent(this@ActivitySignIn, Comment_WebActivity::class.java)
                helpIntent.putExtra("title", "打卡说明")
                // Opens the help page with the same title as the header button.
                helpIntent.putExtra("url", NetAdress.SIGN_IN_DETAIL)
                startActivity(helpIntent)
            }

        }
    }
}
