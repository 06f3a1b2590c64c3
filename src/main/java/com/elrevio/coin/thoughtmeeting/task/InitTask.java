/*
 * Resumes saved downloads once, on a background thread, when DownloadService.onCreate runs it. It
 * reads up to 5 downloadinfo rows with status 0 or 1, taking status 1 first and then ordering by
 * id. For each row it starts a DownloadThread, records it in DownloadService.taskPool under the
 * row's uuid and marks the row DOWNLOADING.
 */
package com.elrevio.coin.thoughtmeeting.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;
import com.elrevio.coin.thoughtmeeting.service.DownloadService;
import com.elrevio.coin.commonpart.utils.Constant;

import java.util.List;

/**
 * 初始化任务 
 * 作用，加载等待中和下载中的任务，放入任务池并开始下载
 *
 */
public class InitTask extends AsyncTask<Context, Integer, Integer>{

	@Override
	protected Integer doInBackground(Context... params) {
		Log.i("InitTask", "初始化任务，加载下载数据");
		DataSet ds = new DataSet(params[0]);
		// Unlike the service's refill query, this one has no uid filter, so rows of any user are
		// resumed.
		String sql = "select * from downloadinfo where (status=0 or status=1) order by status desc,id limit 5";
		List<DownloadEntity> task = ds.selectDownloadby(sql);
		if(task != null){
			for(DownloadEntity ent : task){
				DownloadThread dt = new DownloadThread(params[0], ent);
				dt.setRunning(true);
				DownloadService.taskPool.put(ent.getUuid(), dt);
				new Thread(dt).start();
				ds.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_DOWNLOADING, ent.getUuid());
			}
		}
		return 0;
	}
	

}
