/*
 * Downloads the URL in entity.getSkid() into entity.getFilename(), resuming from the current file
 * size through an HTTP Range request. It reports over broadcasts: type 3 progress goes to
 * "to_activity", while type 4 finish and type 9 error go to both "to_activity" and "to_service".
 * DownloadService and InitTask create it, call setRunning(true) and start it on a new thread.
 * setRunning(false) makes the copy loop stop after the current read, and in that case no finish
 * broadcast is sent.
 */
package com.elrevio.coin.thoughtmeeting.task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DownloadThread implements Runnable{

	private boolean isRunning;
	private Context context;
	private DownloadEntity entity;
	private DataSet ds;
	public DownloadThread(Context conext, DownloadEntity entity){
		this.context = conext;
		this.entity = entity;
		ds = new DataSet(conext);
	}

	public void run(){

		Log.i("DownloadThread",entity.getUuid());
		String filename = entity.getFilename();
		File file = new File(filename);
		try {
			if(!file.exists()){
				file.createNewFile();
			}
			FileInputStream fis = new FileInputStream(file);
			FileChannel fc = fis.getChannel();
			// Polls every 100 ms until a shared lock on the whole file can be taken, then releases
			// it at once; the lock only serves as a wait, and the writes below take no lock.
			while (true) {
  
				FileLock fl = fc.tryLock(0, Long.MAX_VALUE, true);
				if (fl != null) {
 
					fl.release();
					fis.close();
					break;
 
				} else {
					TimeUnit.MILLISECONDS.sleep(100);
				}
			} 
			HttpClient client = new DefaultHttpClient();
			HttpGet getrequest = new HttpGet(entity.getSkid());
		    long loaded = 0;
			// createNewFile above means the file exists here, so the Range header is always sent,
			// as "bytes=0-" for an empty file.
			if(file.exists()){
				 loaded = file.length();
				 getrequest.addHeader("Range", "bytes=" + loaded + "-");
			}
		    HttpResponse response = client.execute(getrequest);
		    int code = response.getStatusLine().getStatusCode();
		    if(code == 200 || code == 206){
		    	// A 200 response means the whole body is coming, so the count restarts at 0 and
		    	// the stream opened below overwrites the file instead of appending.
		    	if(code == 200){
		    		loaded = 0;
		    	}
		    	long length = response.getEntity().getContentLength();
		    	// An unknown length (-1) makes total Long.MAX_VALUE; otherwise total is the full
		    	// size, e.g. 4 MB on disk plus 6 MB remaining gives 10 MB.
		    	long total = length < 0 ? Long.MAX_VALUE : loaded+length;
		    	if(loaded < total){
		    		// Progress is sent every 100 reads for totals of 10 MiB or more and every 50
		    		// reads otherwise, with each read up to 1024 bytes. It is loaded*100/total,
		    		// e.g. 5 MB of 20 MB gives 25; with an unknown length it stays near 0.
		    		int checkpoint = total >= 10*1024*1024 ? 100 : 50;
			    	InputStream is = response.getEntity().getContent();
			    	FileOutputStream fout = new FileOutputStream(file, code == 206);
				    byte[] buffer = new byte[1024];
				    int len;
				    int index = 0;
				    while (isRunning && (len = is.read(buffer)) > 0){
				    	fout.write(buffer, 0, len);
				    	index++;
				    	loaded += len;
						if(index >= checkpoint && isRunning){
					    	fout.flush();
					    	Intent intent = new Intent("to_activity");
					    	DownloadBroadCast dbc = new DownloadBroadCast();
					    	dbc.setMusicId(entity.getMusicid());
				    		dbc.setTaskId(this.entity.getUuid());
				    		dbc.setType(3);
				    		dbc.setProgress((int)(loaded*100/total));
				    		intent.putExtra("dbc", dbc);
				    		context.sendBroadcast(intent);
							index = 0;
				    	}
				    }
				    fout.flush();
				    fout.close();
				    // With an unknown length, a loop that ended without being stopped counts as
				    // complete, so total is set to loaded to trigger the finish broadcast below.
				    if(length < 0 && isRunning){
				    	total = loaded;
				    }
		    	}
		    	// A stopped download leaves loaded below total, so nothing is sent.
		    	if(loaded == total){
		    		DownloadBroadCast dbc = new DownloadBroadCast();
		    		dbc.setMusicId(entity.getMusicid());
		    		dbc.setTaskId(this.entity.getUuid());
		    		dbc.setType(4);
					Intent intent = new Intent("to_activity");
					intent.putExtra("dbc", dbc);
					context.sendBroadcast(intent);
					Intent intent2 = new Intent("to_service");
					intent2.putExtra("dbc", dbc);
					context.sendBroadcast(intent2);
			    }
		    }else{
		    	// Any other status code logs the response body and reports type 9 with the code to
		    	// both receivers.
		    	Log.i("DownloadThread", "返回状态码："+code+",失败原因："+EntityUtils.toString(response.getEntity()));
		    	Intent intent = new Intent("to_activity");
		    	DownloadBroadCast dbc = new DownloadBroadCast();
		    	dbc.setMusicId(entity.getMusicid());
	    		dbc.setTaskId(this.entity.getUuid());
	    		dbc.setType(9);
	    		dbc.setError("下载错误，请求状态码为："+code);
	    		intent.putExtra("dbc", dbc);
	    		context.sendBroadcast(intent);
				Intent intent2 = new Intent("to_service");
				intent2.putExtra("dbc", dbc);
				context.sendBroadcast(intent2);
		    }
		    client.getConnectionManager().shutdown();
		}catch (Exception e) {
			// Any exception, such as a network or file error, also reports type 9 to both
			// receivers.
			Log.e("DownloadThread", "下载异常", e);
			Intent intent = new Intent("to_activity");
	    	DownloadBroadCast dbc = new DownloadBroadCast();
	    	dbc.setMusicId(entity.getMusicid());
    		dbc.setTaskId(this.entity.getUuid());
    		dbc.setType(9);
    		dbc.setError("请求异常");
    		intent.putExtra("dbc", dbc);
    		context.sendBroadcast(intent);
			Intent intent2 = new Intent("to_service");
			intent2.putExtra("dbc", dbc);
			context.sendBroadcast(intent2);
		}

	}


	public boolean isRunning() {
		return isRunning;
	}
	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}
	
	
}
