/*
 * Uploads a local file to a server by HTTP POST on a background thread and returns the outcome
 * through the IGetData callback given to the constructor. Each single-request method builds a URL
 * with NetAdress, checks the network with HttpUtils, streams the file in 1024-byte pieces and
 * posts a message to the handler: what 1 carries the response text, 2 an exception, and 3 a
 * failure with empty text. BigUpload instead splits the file into fixed-size blocks and sends them
 * in order with upDataFileBlock on one thread. That path shares state through fields: fileName,
 * taken from each reply's "msg" value, ties later blocks to earlier ones; jsonBig holds the latest
 * reply; isError and isClose stop the loop.
 */
package com.elrevio.coin.commonpart.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elrevio.coin.commonpart.interf.IGetData;
import com.elrevio.coin.commonpart.utils.HttpUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class SendUpFileRequest {
	private Context context;
	private Handler handler;
	/**
	 * Body of the latest successful block reply; BigUpload passes it as the success text after the
	 * loop ends.
	 */
	private String jsonBig;
	/**
	 * Checked before each block and after the loop; when true, BigUpload ends without sending any
	 * message.
	 */
	boolean isClose=false;//关闭
	/**
	 * The "msg" value from the previous block reply. While it is empty, and always for the first
	 * block, the block URL is built with null instead.
	 */
	private String fileName="";
	/**
	 * Set by upDataFileBlock on a non-200 status, an exception or no network; BigUpload checks it
	 * before each block and then reports code 3.
	 */
	private boolean isError=false; 

	public SendUpFileRequest(final Context context, final IGetData mGetData) {
		this.context = context;
		// The handler is created without a Looper argument, so it is bound to the thread that
		// calls the constructor. The callbacks run there, on the main thread when the object is
		// built from the UI. Each instance keeps its own handler.
		handler = new Handler() {
			// Code 2 hands the callback the exception's toString(), and code 3 hands it an empty
			// string, so callers cannot tell a bad status from no network.
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					String json = (String) msg.obj;
					mGetData.getSuccessData(json);
					break;
				case 2:
					Exception e = (Exception) msg.obj;
					mGetData.getFailureData(e.toString());
					break;
				case 3:
					mGetData.getFailureData("");
					break;
				default:
					break;
				}

			};
		};
	}

	/**
	 * Reads until end of stream and returns all bytes, or null if a read fails; only the internal
	 * buffer is closed, so the caller must close the stream.
	 */
	public static byte[] readAsByteArr(InputStream in) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			int len = 0;
			// The last read may return fewer than 1024 bytes, so only len bytes are written.
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Shows a progress dialog that the worker thread dismisses when it finishes, or that is
	 * dismissed at once when offline.
	 */
	public void submitImage(final File file){
		NetDialogUtils netDialogUtils=new NetDialogUtils(context, "图片上传中，请等待......");
		netDialogUtils.showNetDalog();
		// Encoding keeps the name from breaking the query string, e.g. "a b.jpg" becomes
		// "a+b.jpg".
		String fileName=URLEncoder.encode(file.getName());
		long fileSize=file.length();
		// FileSize is the byte count read now, e.g. a 30000-byte file gives FileSize=30000; the
		// remaining image parameters are fixed values.
		String url = NetAdress.getPublicImageUrl(NetAdress.SERVICE_FILE, "UpLoadImage")+"&ChannelNo=muying_android"+"&FileName="
		+fileName+"&FileSize="+fileSize+"&IsReSuffix=true"+"&Height="+"0"+"&Width="+"500"+"&Mark=t&Mode=W";
		if (HttpUtils.isNetworkAvailable(context)){
			new Thread(){
				public void run() {
					// Prepares a Looper for the worker thread; results still reach the callback
					// through handler, which belongs to the constructing thread.
					Looper.prepare();
					FileInputStream fis = null;
					BufferedInputStream bis = null;
					OutputStream os = null;
					HttpURLConnection net =null;
					try {
						fis = new FileInputStream(file);
						bis = new BufferedInputStream(fis);
						net = (HttpURLConnection) new URL(url).openConnection();
						net.setConnectTimeout(15000);
						net.setRequestMethod("POST");
						// 设置器将连接用于输出
						net.setDoOutput(true);
						// 设置请求的内容类型
						net.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded");
						// The declared length is the file size at this moment, so the file must
						// not change while it is being sent.
						net.setRequestProperty("Content-Length",
								file.length()+"");
						net.setRequestProperty("Accept-Charset", "UTF-8");
						os = net.getOutputStream();
						byte[] buf = new byte[1024];
						int len = -1;
						while ((len = bis.read(buf)) != -1) {
							os.write(buf, 0, len);
						}
						os.flush();
						// Only status 200 counts as success; any other status, such as 404 or 500,
						// posts code 3 without reading a body.
						if (net.getResponseCode() == HttpURLConnection.HTTP_OK) {
							
							InputStream is = net.getInputStream();
							byte[] outputbyte = readAsByteArr(is);

							// The bytes are decoded with the platform default charset.
							String response = new String(outputbyte);
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = response;
							handler.sendMessage(msg);
							is.close();
						} else {
							Message msg = Message.obtain();
							msg.what = 3;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = e;
						handler.sendMessage(msg);
						e.printStackTrace();
					}finally{
						// Runs in finally so the dialog closes after success, failure or exception
						// alike.
						netDialogUtils.cancelDilog();
						// Close errors are swallowed so that disconnect below still runs.
						try {
							if (os != null) {
								os.close();
							}
							if (fis != null) {
								fis.close();
							}
							if (bis != null) {
								bis.close();
							}
						} catch (Exception e) {
						}
						if (net != null) {
							net.disconnect();
						}
					}
				}

			}.start();
		}else{
			netDialogUtils.cancelDilog();
			// The offline path still goes through the handler, so the callback runs later on the
			// handler's thread, not inside this call.
			handler.obtainMessage(3).sendToTarget();
		}
		
		
	}
	/**
	 * Same request flow as submitImage, with a different service, no image parameters and no
	 * progress dialog.
	 */
	public void upLoadFile(final File file) {
		String fileName=URLEncoder.encode(file.getName());
		long fileSize=file.length();
		String url = NetAdress.getPublicImageUrl(NetAdress.SERVICE_UPLOADFILE, "UpLoadFile")+"&ChannelNo=muying_android"+"&FileName="
		+fileName+"&FileSize="+fileSize;
		if (HttpUtils.isNetworkAvailable(context)){
			new Thread(){
				public void run() {
					Looper.prepare();
					FileInputStream fis = null;
					BufferedInputStream bis = null;
					OutputStream os = null;
					HttpURLConnection net =null;
					try {
						fis = new FileInputStream(file);
						bis = new BufferedInputStream(fis);
						net = (HttpURLConnection) new URL(url).openConnection();
						net.setConnectTimeout(15000);
						net.setRequestMethod("POST");
						// 设置器将连接用于输出
						net.setDoOutput(true);
						// 设置请求的内容类型
						net.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded");
						net.setRequestProperty("Content-Length",
								file.length()+"");
						net.setRequestProperty("Accept-Charset", "UTF-8");
						os = net.getOutputStream();
						byte[] buf = new byte[1024];
						int len = -1;
						while ((len = bis.read(buf)) != -1) {
							os.write(buf, 0, len);
						}
						os.flush();
						if (net.getResponseCode() == HttpURLConnection.HTTP_OK) {
							
							InputStream is = net.getInputStream();
							byte[] outputbyte = readAsByteArr(is);

							String response = new String(outputbyte);
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = response;
							handler.sendMessage(msg);
							is.close();
						} else {
							Message msg = Message.obtain();
							msg.what = 3;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = e;
						handler.sendMessage(msg);
						e.printStackTrace();
					}finally{
						try {
							if (os != null) {
								os.close();
							}
							if (fis != null) {
								fis.close();
							}
							if (bis != null) {
								bis.close();
							}
						} catch (Exception e) {
						}
						if (net != null) {
							net.disconnect();
						}
					}
				}

			}.start();
		}else{
			handler.obtainMessage(3).sendToTarget();
		}
		
	}
	
	public void upLoadMp3File(final File file) {
		String fileName=URLEncoder.encode(file.getName());
		long fileSize=file.length();
		String url = NetAdress.signMp3( NetAdress.FILE_UP_BIG_URL+ "fileServer/webapi/Attachments/bio?");
		// With an empty signed URL only a toast is shown, and the callback is never called.
		if (TextUtils.isEmpty(url)) {
			ToastUtils.show("路径出错");
			return;
		}
		if (HttpUtils.isNetworkAvailable(context)){
			new Thread(){
				public void run() {
					Looper.prepare();
					FileInputStream fis = null;
					BufferedInputStream bis = null;
					OutputStream os = null;
					HttpURLConnection net =null;
					try {
						fis = new FileInputStream(file);
						bis = new BufferedInputStream(fis);
						net = (HttpURLConnection) new URL(url).openConnection();
						net.setConnectTimeout(15000);
						net.setRequestMethod("POST");
						// 设置器将连接用于输出
						net.setDoOutput(true);
						// 设置请求的内容类型
						net.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded");
						net.setRequestProperty("Content-Length",
								file.length()+"");
						net.setRequestProperty("Accept-Charset", "UTF-8");
						os = net.getOutputStream();
						byte[] buf = new byte[1024];
						int len = -1;
						while ((len = bis.read(buf)) != -1) {
							os.write(buf, 0, len);
						}
						os.flush();
						if (net.getResponseCode() == HttpURLConnection.HTTP_OK) {
							
							InputStream is = net.getInputStream();
							byte[] outputbyte = readAsByteArr(is);

							String response = new String(outputbyte);
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = response;
							handler.sendMessage(msg);
							is.close();
						} else {
							Message msg = Message.obtain();
							msg.what = 3;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = e;
						handler.sendMessage(msg);
						e.printStackTrace();
					}finally{
						try {
							if (os != null) {
								os.close();
							}
							if (fis != null) {
								fis.close();
							}
							if (bis != null) {
								bis.close();
							}
						} catch (Exception e) {
						}
						if (net != null) {
							net.disconnect();
						}
					}
				}

			}.start();
		}else{
			handler.obtainMessage(3).sendToTarget();
		}

	}
	/**
	 * 文件大文件上传
	 * @param file
	 */
	public void BigUpload(final File file){//小包循环上传
		// Resetting both flags keeps a stopped or failed earlier run from ending this one at once.
		isError=false;
		isClose=false;
		new Thread(){
			public void run() {
				Looper.prepare();
				try{
					//设置固定的分割数
					long blockSize=2048000l;
					long fileSize=file.length();
					//计算要上传的次数
					int num =(int) (fileSize/blockSize);
					if(fileSize%blockSize>0){
						num+=1;
					}

					//指定读取位置的流
					RandomAccessFile ranaFile=new RandomAccessFile(file, "r");
					long offset;
					byte[] fileContent;
					boolean isStart=true;

					// Blocks go strictly in order, each waiting for its reply, because
					// upDataFileBlock is synchronous on this thread.
					for(int i=0;i<num;i++){
						if(isClose){
							break;
						}else if(isError){
							break;
						}
						//设置偏移量
						offset=i*blockSize;
						ranaFile.seek(offset);
						// 实例化读取流 要传送的部分
						if(i==num-1){
							// Only the last block is sized to the remainder, e.g. 5,000,000 -
							// 4,096,000 = 904,000 bytes.
							fileContent=new byte[(int) (fileSize-offset)];
						}else{
							fileContent=new byte[(int)blockSize];
						}
						//填充
						ranaFile.read(fileContent);
						// isStart is true only for block 0, which makes upDataFileBlock ignore any
						// earlier fileName.
						upDataFileBlock(fileContent, isStart);
						isStart=false;
					}

					ranaFile.close();
					if(isClose){
						return;
					}
					if(isError){
						handler.obtainMessage(3).sendToTarget();
						return;
					}
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = jsonBig;
					handler.sendMessage(msg);
				}catch (Exception e) {
					e.printStackTrace();
					handler.obtainMessage(3).sendToTarget();
				}
			}}.start();
	}
	/**
	 * 上传一个包
	 * @param outputbyte
	 * @param isStart
	 */
	public void upDataFileBlock(byte[] outputbyte,boolean isStart){
		// With no network no chunk is sent and isError is set.
		if (HttpUtils.isNetworkAvailable(context)){
			HttpURLConnection net =null;
			OutputStream os = null;
			try {
				String url;
				// Later blocks pass the name returned by the previous reply, which links them to
				// the same upload.
				if(!isStart&&!TextUtils.isEmpty(fileName)){
					url = NetAdress.getPublicFileUrl(NetAdress.FILE_UP_BIG_URL+ "fileServer/webapi/Attachments/bio?", (fileName));
				}else{
					url = NetAdress.getPublicFileUrl(NetAdress.FILE_UP_BIG_URL+ "fileServer/webapi/Attachments/bio?", null);
				}
				net = (HttpURLConnection) new URL(url).openConnection();
				net.setConnectTimeout(15000);
				net.setRequestMethod("POST");
				// 设置器将连接用于输出
				net.setDoOutput(true);
				// 设置请求的内容类型
				net.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				// The whole array is written in one call, so the declared length always matches
				// the bytes sent.
				net.setRequestProperty("Content-Length", outputbyte.length+"");
				net.setRequestProperty("Accept-Charset", "UTF-8");
				os = net.getOutputStream();
				os.write(outputbyte);
				os.flush();

				if (net.getResponseCode() ==HttpURLConnection. HTTP_OK) {

					InputStream is = net.getInputStream();
					byte[] outputbyte1 = readAsByteArr(is);

					 // Overwritten by each block, so after the loop it holds the last block's
					 // reply.
					 jsonBig = new String(outputbyte1);
					 JSONObject temp;
						temp = new JSONObject(jsonBig);
					 
					 // A missing "msg" key or a value that is not a string throws, which sets
					 // isError and stops BigUpload before the next block.
					 fileName=(String)temp.get("msg");
					is.close();
				}else {
					// A non-200 reply leaves fileName and jsonBig as they were from the previous
					// block.
					isError=true;
				}
			} catch (Exception e) {
				isError=true;
				e.printStackTrace();
			}finally{
				try {
					if (os!= null) {
						os.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			isError=true;
		}
	}
}
