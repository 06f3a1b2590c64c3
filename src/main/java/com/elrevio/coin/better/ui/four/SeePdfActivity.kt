/*
 * Downloads a PDF from the "url" intent extra into the directory given by
 * FileUtils.getDirPath("pdf") and shows it in a PDFView, with the screen title taken from the
 * "title" extra. onCreate only prepares the header and requests storage write permission. The
 * granted callback starts netData, whose asynchronous callback either shows the no-data view on
 * error or hands the returned path to setPdf. The loading view is hidden on every outcome.
 */
package com.elrevio.coin.better.ui.four

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.OkHttpClientManager
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionUtil
import com.elrevio.coin.commonpart.utils.FileUtils
import com.github.barteksc.pdfviewer.PDFView
import com.squareup.okhttp.Request

import java.io.File

class SeePdfActivity : BaseActivity() {
    override fun init() {

    }

    override fun addChildView(): Int = R.layout.see_pdf

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text: TextView? = findViewById<TextView>(R.id.comment_freament_text)
        text!!.setText(getIntent().getStringExtra("title"))
        val image: ImageView? = findViewById<ImageView>(R.id.comment_freament_back)
        image!!.setVisibility(View.VISIBLE)
        val nodata = findViewById<LinearLayout>(R.id.comment_nodata_linear)
        nodata.visibility = View.GONE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)

        // Nothing is downloaded here: this activity is the listener, and netData runs only from
        // onPermissionGranted.
        PermissionUtil.getInstance().request(
            this, arrayOf<String?>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0,
            this
        )
    }

    public override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.getId()) {
            R.id.comment_freament_back -> finish()
            else -> {}
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        netData()
    }


    fun netData() {
        //网络
        OkHttpClientManager.downloadAsyn(
            intent.getStringExtra("url"), FileUtils.getDirPath("pdf"),
            object : OkHttpClientManager.ResultCallback<String>() {
                override fun onError(request: Request?, e: Exception?) {
                    findViewById<RelativeLayout>(R.id.comment_loadingview)!!.visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.comment_nodata_linear)!!.visibility =
                        View.VISIBLE
                }

                // The response string is used as the local path of the downloaded file, and a null
                // value makes the !! throw.
                override fun onResponse(response: String?) {
                    findViewById<RelativeLayout>(R.id.comment_loadingview)!!.visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.comment_nodata_linear)!!.visibility =
                        View.GONE
                    setPdf(response!!)
                }
            })
    }

    fun setPdf(response: String) {
        findViewById<RelativeLayout>(R.id.comment_loadingview)!!.visibility = View.GONE
        // A path that names no existing file hides the viewer and shows the no-data view, so the
        // PDF library is never given a missing file.
        if (!File(response).exists()) {
            findViewById<PDFView>(R.id.pdfview)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.comment_nodata_linear)!!.visibility = View.VISIBLE
            return
        }
        findViewById<LinearLayout>(R.id.comment_nodata_linear)!!.visibility = View.GONE
        // Loads from page index 1 with horizontal swiping enabled.
        findViewById<PDFView>(R.id.pdfview).fromFile(File(response)).defaultPage(1)
            .swipeHorizontal(true)
            .enableSwipe(true)
            .load()
    }
}
