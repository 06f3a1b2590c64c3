/*
 * Runs HTTP requests asynchronously through one shared OkHttpClient and delivers their results on
 * the main thread. getAsyn and postAsyn build a Request and pass it to deliverString, which reads
 * the body as a string. downloadAsyn streams the body into a file and returns the file's path.
 * Both paths finish in sendSuccess or sendFailed, which post the callback to a main-looper
 * Handler. A non-2xx reply becomes an IOException whose message is the status code, and the caller
 * receives it through onError.
 */
package com.elrevio.coin.commonpart.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <p>描述：okhttp 异步请求，结果在主线程回调<p><br/>
 * A reply whose status is not 2xx is reported through onError with the status code as the
 * exception's message ("404", "502", ...), which SendHttpRequest.getErrorMessage turns into text.
 */
public class OkHttpClientManager {
    /**
     * Created lazily by getInstance, so every request shares one client and its connect timeout.
     */
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so runnables posted here leave OkHttp's worker thread and
     * callbacks run on the UI thread.
     */
    private Handler mDelivery;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that two threads calling this first at the same moment cannot create two
     * instances.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * 异步 GET，回调返回响应字符串
     */
    public static void getAsyn(String url, ResultCallback<String> callback) {
        Request request = new Request.Builder().url(url).build();
        // Enqueues the request and returns at once; the result arrives later through the callback.
        getInstance().deliverString(request, callback);
    }

    /**
     * 异步 POST 表单，回调返回响应字符串；值为 null 的参数不发送
     */
    public static void postAsyn(String url, ResultCallback<String> callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or a null value are dropped; for example {a:"1", b:null}
                // sends the body a=1.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // When params is null or empty, the request is still a POST, with an empty form body.
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getInstance().deliverString(request, callback);
    }

    /**
     * 异步下载到 destFileDir，文件名取地址的最后一段，回调返回文件的路径
     */
    public static void downloadAsyn(final String url, final String destFileDir, final ResultCallback<String> callback) {
        final Request request = new Request.Builder().url(url).build();
        // Uses the client directly rather than deliverString, because the body is copied to a file
        // instead of being read as a string.
        getInstance().mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                getInstance().sendFailed(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        // Thrown into the catch below, so a bad status takes the same onError path
                        // as a network failure.
                        throw new IOException(String.valueOf(response.code()));
                    }
                    // The path of the final request is used, so after a redirect the name comes
                    // from the redirected address; "/files/app.apk" gives "app.apk", and
                    // percent-escapes stay as written.
                    String path = response.request().httpUrl().encodedPath();
                    // FileOutputStream replaces any existing file of the same name in destFileDir.
                    File file = new File(destFileDir, path.substring(path.lastIndexOf("/") + 1));
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // Copies in chunks of 2048 bytes until read returns -1 at the end of the body.
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Only the absolute path is handed on; the streams are closed in finally after
                    // the callback has been posted.
                    getInstance().sendSuccess(file.getAbsolutePath(), callback);
                } catch (IOException e) {
                    getInstance().sendFailed(request, e, callback);
                } finally {
                    // Both streams are closed on success and on failure; errors raised while
                    // closing are ignored.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    private void deliverString(final Request request, final ResultCallback<String> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFailed(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // The body is closed here because string() will not be called to consume
                        // it.
                        response.body().close();
                        throw new IOException(String.valueOf(response.code()));
                    }
                    // string() reads the whole body on OkHttp's thread; an IOException it throws
                    // is reported through onError.
                    sendSuccess(response.body().string(), callback);
                } catch (IOException e) {
                    sendFailed(request, e, callback);
                }
            }
        });
    }

    /**
     * A null callback makes the request fire-and-forget; the runnable still runs but calls
     * nothing.
     */
    private void sendFailed(final Request request, final Exception e, final ResultCallback<String> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onError(request, e);
            }
        });
    }

    private void sendSuccess(final String result, final ResultCallback<String> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onResponse(result);
            }
        });
    }

    /**
     * 请求回调，两个方法都在主线程执行
     */
    public static abstract class ResultCallback<T> {
        /**
         * For a non-2xx reply, e.getMessage() is the status code as text, such as "404".
         */
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
