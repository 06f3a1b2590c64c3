/*
 * Runs at most taskCount downloads at a time as a background service driven by broadcasts with
 * action "to_service". Each broadcast carries a DownloadBroadCast whose type selects start, stop,
 * remove, finish or error, and these handlers refill the shared taskPool from the downloadinfo
 * table through updateDownloadPool. DownloadThread workers send their finish (type 4) and error
 * (type 9) results back on the same action, which frees a slot for the next waiting row. onCreate
 * registers the receiver, then lets InitTask resume saved work; onDestroy unregisters it.
 */
package com.elrevio.coin.thoughtmeeting.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.elrevio.coin.commonpart.utils.Constant;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;
import com.elrevio.coin.thoughtmeeting.task.DownloadBroadCast;
import com.elrevio.coin.thoughtmeeting.task.DownloadThread;
import com.elrevio.coin.thoughtmeeting.task.InitTask;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadService extends Service {

	private DataSet ds = null;
	//任务池
	public static Map<String, DownloadThread> taskPool = new ConcurrentHashMap<String, DownloadThread>();
	/**
	 * User id, re-read from preferences on every refill; 0 when none is stored.
	 */
	private int uid;
	/**
	 * Maximum number of concurrent downloads, set in onCreate from Constant.DOWNLOAD_TASK_COUNT;
	 * while it is 0, a refill starts nothing.
	 */
	private int taskCount = 0;
	/**
	 * 系统创建Service时回调
	 */
	public void onCreate() {

		//注册要接收的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("to_service");
		// From Android 13 a runtime receiver must declare its export state; RECEIVER_NOT_EXPORTED
		// limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(broadcastReceiver, filter);
		}

		ds = new DataSet(this);
		// InitTask fills the pool on a background thread with up to 5 saved tasks, a limit that
		// does not depend on taskCount.
		new InitTask().execute(this);
		taskCount = Constant.DOWNLOAD_TASK_COUNT;
		super.onCreate();
	}
	
	/**
	 * 系统销毁Service时回调
	 */
	public void onDestroy() {
		this.unregisterReceiver(broadcastReceiver);
		
		super.onDestroy();
	}
	

    /**
     * 系统启动Service时回调
     * @param intent 系统包装有Service的Intent
     * @param flags
     * @param startId
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    public IBinder onBind(Intent intent) {
		return null;
	}

    public void onLowMemory() {
        super.onLowMemory();
    }

    public void onTrimMemory(int level) {
        // Stops every pooled download at any trim level and marks each row with
        // DOWNLOAD_STATUS_WAIT; removing keys while iterating does not throw because the pool is a
        // ConcurrentHashMap.
        for (String key : taskPool.keySet()) {
            DownloadThread task = taskPool.get(key);
            if (task != null) {
                task.setRunning(false);
                taskPool.remove(key);
                ds.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_WAIT, key);
            }
        }
        super.onTrimMemory(level);
    }

	/**
	 * Fills free slots with the oldest status-0 rows of the current user, asking only for as many
	 * rows as there are free slots. Example: taskCount 3 with 1 running gives "limit 2", so two
	 * new threads start.
	 */
	private synchronized  void updateDownloadPool(){

		uid = PreferencesUtil.getInt("user_id", 0);
		if(taskPool.size() < taskCount){
			String sql = "select * from downloadinfo where (status=0 and uid="+uid+") order by id limit " + (taskCount - taskPool.size());
			List<DownloadEntity> task = ds.selectDownloadby(sql);
			if(task != null){
				for(DownloadEntity ent : task){
					// A thread already pooled under this uuid is stopped and replaced, so the pool
					// keeps one thread per uuid.
					DownloadThread oldDT = taskPool.get(ent.getUuid());
					if((oldDT != null )){
						oldDT.setRunning(false);
						taskPool.remove(ent.getUuid());
					}

					DownloadThread dt = new DownloadThread(DownloadService.this, ent);
					dt.setRunning(true);
					taskPool.put(ent.getUuid(), dt);
					new Thread(dt).start();
					ds.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_DOWNLOADING, ent.getUuid());
				}
			}
		}
	}
	/**
	 * 开始下载
	 */
	private void start(){
		updateDownloadPool();
	}
	
	/**
	 * 停止下载
	 * @param taskid
	 */
	private void stop(String taskid){
		
		// Only a task found in the pool is stopped and its slot refilled; the row status is not
		// changed here.
		DownloadThread dt = taskPool.get(taskid);
		if(dt != null){
			dt.setRunning(false);
			taskPool.remove(taskid);
			updateDownloadPool();
		}

	}

	/**
	 * Reached through a type 4 broadcast after the thread has ended, so only the pool entry and
	 * the row status change before the refill.
	 */
	private void finish(String taskid){
		taskPool.remove(taskid);
		ds.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_FINISH, taskid);
		updateDownloadPool();
	}

	private void error(String taskid){
		taskPool.remove(taskid);
		ds.updatastatus("downloadinfo", Constant.DOWNLOAD_STATUS_ERROR, taskid);
		updateDownloadPool();
	}

	private void remove(String taskid, String filepath){
		
		DownloadThread dt = taskPool.get(taskid);
		if(dt != null){
			dt.setRunning(false);
			taskPool.remove(taskid);
			// The file is deleted on a background task after 2 seconds, giving the stopped thread
			// time to leave its write loop; an InterruptedException skips the delete.
			final File file = new File(filepath);
			if(file.exists()){
				new AsyncTask<File, String, String>(){
					@Override
					protected String doInBackground(File... params) {
						try {
							Thread.sleep(2000);
							params[0].delete();
						} catch (InterruptedException e) {
						};
						return "";
					}
				}.execute(file);
			}
		}
		// The refill runs even when the task was not in the pool.
		updateDownloadPool();
	}

	/**
	 * 接收主程序发来的广播
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String ac = intent.getAction();
			// Type codes handled: 1 start, 2 stop, 5 remove, 4 finish, 9 error; any other type,
			// such as progress type 3, is ignored.
			if(ac.equals("to_service")){
				DownloadBroadCast dbc = (DownloadBroadCast) intent.getParcelableExtra("dbc");
				int type = dbc.getType();
				String taskid = dbc.getTaskId();
				if(type == 1){
					Log.i("DownloadService","收到开始下载广播");
					start();
				}else if(type == 2){
					stop(taskid);
				}else if(type == 5){
					remove(taskid, dbc.getFilename());
				}else if(type == 4){
					finish(taskid);
				}else if(type == 9){
					error(taskid);
				}
			}
		}
	};

}
