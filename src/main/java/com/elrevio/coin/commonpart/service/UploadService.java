/*
 * Sends files and two text fields as a multipart POST on a new background thread and reports the
 * outcome to the caller's Handler. The body of an HTTP 200 reply goes out as msg.obj with what 2
 * when profile is set, or what 1 otherwise. An empty body, a non-200 status or any exception sends
 * an empty message with what 0. The profile flag also picks the part name for each file, and the
 * thread reads it at run time, so setProfile must be called before uploadFileToServer.
 */
package com.elrevio.coin.commonpart.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;

public class UploadService {

	private static ContentType contentType = ContentType.create("text/plain", "UTF-8");
	private String url;
	private Handler handler;
	private boolean profile;

	public UploadService(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	/**
	 * Copies the stream into memory in 1024-byte chunks until read returns -1; on a read error it
	 * returns null, and the later new String(data) then throws, which ends in the what 0 message.
	 */
	public static byte[] readAsByteArr(InputStream inputSteam) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			byte[] buff = new byte[1024];
			int i = 0;
			while ((i = inputSteam.read(buff)) != -1) {
				bout.write(buff, 0, i);
			}
			return bout.toByteArray();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			try {
				bout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setProfile(boolean profile) {
		this.profile = profile;
	}

	public void uploadFileToServer(final Map<String, String> params, final ArrayList<File> files) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// uploadFiles blocks on the network, so it runs here rather than on the thread
					// that called uploadFileToServer.
					String result = uploadFiles(url, params, files);
					if (!TextUtils.isEmpty(result)) {
						Message msg = new Message();
						msg.obj = result;
						if (profile)
							msg.what = 2;
						else
							msg.what = 1;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(0);
					e.printStackTrace();
				}
			}
		}).start();
	}

	private String uploadFiles(String actionUrl, Map<String, String> params, List<File> files) throws IOException {
		HttpClient httpClient = new DefaultHttpClient();

		HttpPost httpPost = new HttpPost(actionUrl);

		MultipartEntityBuilder builder = MultipartEntityBuilder.create();

		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

		// Every file goes under the same part name, profile or images, depending on the flag.
		for (File file : files) {

			if (profile)
				builder.addBinaryBody("profile", file);
			else
				builder.addBinaryBody("images", file);
		}

		// Only the method and fileTypes entries of params are sent; any other keys are ignored.
		builder.addTextBody("method", params.get("method"));
		builder.addTextBody("fileTypes", params.get("fileTypes"));

		httpPost.setEntity(builder.build());
		HttpResponse response = httpClient.execute(httpPost);
		// Any status other than 200 returns an empty string, which run reports as what 0.
		if (response.getStatusLine().getStatusCode() == 200) {
			InputStream inputStream = response.getEntity().getContent();
			byte[] data = readAsByteArr(inputStream);
			return new String(data);
		}
		return "";
	}
}
