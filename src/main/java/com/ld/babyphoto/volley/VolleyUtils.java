/*
 * Wraps OkHttp for the app's HTTP calls: GET with or without a disk cache, PUT, POST and DELETE
 * with JSON or form bodies, multipart uploads with progress, and file downloads to external
 * storage. createInstance builds one shared instance and getInstance reads it back. Its only
 * shared state is the optional disk Cache, and only the cached GET uses it. Each request method
 * builds a fresh OkHttpClient, enqueues the call and turns the outcome into calls on a
 * StringCallBack, OkHttpUpLoadPercentCallBack or OkHttpDownLoadPercentCallBack. Asynchronous
 * results and errors for the first two are posted to the main looper. Upload progress and download
 * progress and results run on OkHttp's worker thread.
 */
package com.ld.babyphoto.volley;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.ld.babyphoto.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VolleyUtils {
    private static final String TAG = "VolleyUtils";
    /**
     * Cast from getApplicationContext, so the constructor throws ClassCastException unless the
     * application class is AppContext.
     */
    private AppContext appContext;
    /**
     * Sent as the User-Agent header on every request except downloads.
     */
    private String UserAgent= "Android-BabyHomePhoto";
    /**
     * Disk response cache. It stays null when storage permission was missing at construction, and
     * okGetRequestMethodCache then falls back to the uncached GET.
     */
    private Cache cache;
    /**
     * Shared instance, set once by createInstance. Until then getInstance returns null.
     */
    private static VolleyUtils volleyUtils;

    /**
     * On API 23 and above the cache is created only if both storage permissions are already
     * granted at this moment. A permission granted later does not create it for this instance.
     */
    public VolleyUtils(Context context) {
        appContext = (AppContext) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The disk cache lives on external storage, so only set it up when storage access is granted
                initOkHttpCache(context);
            }
        } else {
            // Below API 23 storage permissions are granted at install time, so the cache is always
            // set up here.
            initOkHttpCache(context);
        }
    }

    /**
     * Returns null for a null context without touching the singleton. Otherwise double-checked
     * locking builds one instance, and later calls ignore their context and return that first
     * instance.
     */
    public static VolleyUtils createInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (volleyUtils == null) {
            synchronized (VolleyUtils.class) {
                if (volleyUtils == null) {
                    volleyUtils = new VolleyUtils(context);
                }
            }
            return volleyUtils;
        }
        return volleyUtils;
    }

    public void initOkHttpCache(Context context){
        // The cache directory is a "cache" folder under the external storage root plus
        // AppContext.OKHTTP_CACHE.
        File cacheFile = new File(Environment.getExternalStorageDirectory().toString() + appContext.OKHTTP_CACHE,"cache");
        // 20 × 1024 × 1024 = 20,971,520 bytes; OkHttp evicts older entries beyond this size.
        int cacheSize=20*1024*1024;
        cache = new Cache(cacheFile,cacheSize);
    }

    public static VolleyUtils getInstance() {
        return volleyUtils;
    }

    /**
     * Deletes every stored response. It does nothing when no cache was made, and an IOException
     * from the deletion is swallowed.
     */
    public void okHttpClearCache(){
        if (cache == null) {
            return;
        }
        try {
            cache.delete();
        } catch (IOException e) {

        }
    }

    /**
     * Plain GET with no disk cache. Only successful responses reach getStringData; other status
     * codes call errorMsg.
     */
    public void okGetRequestMethod(final String url, final StringCallBack callBack) {
        // Logs the URL before the connectivity check, so offline attempts are logged too.
        showUrl(url);
        // When offline, the error reaches the callback synchronously on the caller's thread and no
        // request is made.
        if (!appContext.isNetworkConnected()) {
            if (callBack != null) {
                callBack.errorMsg("网络异常");
            }
            return;
        }

        // A new client per call, so no connection pool or settings are shared with other methods.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).addHeader("User-Agent",UserAgent).build();
        // enqueue runs the call on OkHttp's dispatcher thread. Both handlers below post to the
        // main looper before calling callBack.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        // The body is read here on the worker thread. string() consumes and closes
                        // it, so it can be read only once.
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    // A non-2xx status goes to reportFailure, which closes the body and posts the
                    // same message as a connection failure.
                    reportFailure(response, callBack);
                }
            }
        });

    }

    private final Interceptor NetCacheInterceptor=new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            response=response.newBuilder().header("Cache-Control", "public, max-age=" + 10)
                    .addHeader("Cache-Control", "max-stale=" + 30)
                    .removeHeader("Pragma")
                    .build();
            return response;
        }
    };

    /**
     * Application interceptor: when offline it rewrites the request to only-if-cached and accepts
     * entries up to 10 days stale (10*24*60*60 = 864000 s). With no usable cached entry OkHttp
     * answers 504, which ends in reportFailure.
     */
    final Interceptor OfflineCacheInterceptor=new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!appContext.isNetworkConnected()) {
                request = request.newBuilder()
                        .cacheControl(new CacheControl
                                .Builder()
                                .maxStale(10*24*60*60, TimeUnit.SECONDS)
                                .onlyIfCached()
                                .build())
                        .build();
            }
            Response response = chain.proceed(request);
            return response;
        }
    };

    /**
     * Uses the shared disk cache when it exists. With a null cache it hands the call to
     * okGetRequestMethod and returns.
     */
    public void okGetRequestMethodCache(final String url, final StringCallBack callBack) {
      if (cache==null){
          okGetRequestMethod(url,callBack);
          return;
      }
        showUrl(url);
        // Unlike okGetRequestMethod, this does not return when offline. The error is reported on
        // the caller's thread and the call still goes out, where OfflineCacheInterceptor turns it
        // into a cache-only lookup.
        if (!appContext.isNetworkConnected()) {
            callBack.errorMsg("网络异常");
        }

        // Application interceptors see the request before the cache and network interceptors see
        // responses after it. The 10-second connect and read timeouts are set only on this client.
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .addNetworkInterceptor(NetCacheInterceptor)
                .addInterceptor(OfflineCacheInterceptor)
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).addHeader("User-Agent",UserAgent).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    reportFailure(response, callBack);
                }
            }
        });

    }

    /**
     * Sends the file as one multipart form part named photo1, always labelled image1.png and
     * image/png whatever the file holds. No progress is reported and connectivity is not checked
     * first.
     */
    public void uploadImage(String url ,File file, final StringCallBack callBack){
        OkHttpClient okHttpClient=new OkHttpClient();
        RequestBody requestBody=new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("photo1", "image1.png",
                        RequestBody.create(MediaType.parse("image/png"), file)).build();

        okHttpClient.newCall(new Request.Builder().url(url).post(requestBody).addHeader("User-Agent",UserAgent).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    reportFailure(response, callBack);
                }
            }
        });

    }

    /**
     * Multipart upload with progress. The part's Content-Disposition is written by hand with field
     * name file and the file's own name, and the body reports bytes written through
     * ProgressListener.
     */
    public void uploadImage2(String url , final File file, final OkHttpUpLoadPercentCallBack callBack){
        OkHttpClient okHttpClient = new OkHttpClient();
        String contentDisposition = String.format("form-data;name=file; filename=%s",file.getName());
        OkHttpFileProgressRequestBody requestBody = new OkHttpFileProgressRequestBody(file, "image/png", new OkHttpFileProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                // Percent is bytes written over file length, truncated: 4096 of 10240 bytes gives
                // 40. This runs on the thread writing the body, not the main thread, and one value
                // can repeat over several 2048-byte chunks.
                callBack.getUploadPercent((int) ((num / (float) file.length()) * 100));
            }
        });

        // addPart with explicit headers makes the hand-built Content-Disposition the part's only
        // disposition header.
        RequestBody multipartBody =new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition",contentDisposition),requestBody).build();

        okHttpClient.newCall(new Request.Builder().url(url).post(multipartBody).addHeader("User-Agent",UserAgent).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    // Resolves to the OkHttpUpLoadPercentCallBack overload of reportFailure.
                    reportFailure(response, callBack);
                }
            }
        });

    }

    /**
     * Same flow as uploadImage2, but the part is declared application/octet-stream.
     */
    public void uploadVideo(String url , final File file, final OkHttpUpLoadPercentCallBack callBack){
        OkHttpClient okHttpClient = new OkHttpClient();
        String contentDisposition = String.format("form-data;name=file; filename=%s",file.getName());
        OkHttpFileProgressRequestBody requestBody = new OkHttpFileProgressRequestBody(file, "application/octet-stream", new OkHttpFileProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                // Same truncated percent as uploadImage2, reported from the upload thread.
                callBack.getUploadPercent((int) ((num / (float) file.length()) * 100));
            }
        });

        RequestBody multipartBody =new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition",contentDisposition),requestBody).build();

        okHttpClient.newCall(new Request.Builder().url(url).post(multipartBody).addHeader("User-Agent",UserAgent).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    reportFailure(response, callBack);
                }
            }
        });

    }

    /**
     * PUT with a JSON-typed body; content may be null.
     */
    public void putContent(final String url, @Nullable String content, final StringCallBack callBack){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request;
        if (content!=null){
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            request = new Request.Builder().url(url).put(requestBody).addHeader("User-Agent",UserAgent).build();
        }else {
            // A null content becomes an empty JSON-typed body because OkHttp rejects a PUT with no
            // request body. Both branches end up as the same PUT.
            String body="";
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
            request = new Request.Builder().url(url).method("PUT",requestBody).addHeader("User-Agent",UserAgent).build();
        }

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    reportFailure(response, callBack);
                }
            }
        });

    }

    /**
     * Only the first map in arrayList is sent, as form-encoded fields. An empty list throws
     * IndexOutOfBoundsException on the caller's thread before any request is made.
     */
    public void putContentBody(final String url, ArrayList<HashMap<String, String>> arrayList, final StringCallBack callBack){
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();
        HashMap<String,String> map = arrayList.get(0);
        // Field order follows HashMap iteration, which is unspecified.
        for (Map.Entry<String,String> entry:map.entrySet()){
            builder.add(entry.getKey(),entry.getValue());
        }
        okHttpClient.newCall(new Request.Builder().url(url).put(builder.build()).addHeader("User-Agent",UserAgent).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    reportFailure(response, callBack);
                }
            }
        });

    }

    /**
     * POST counterpart of putContent: a null content is sent as an empty JSON-typed body.
     */
    public void postContent(final String url, String content, final StringCallBack callBack){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request;
        if (content==null){
            String body="";
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
            request = new Request.Builder().url(url).method("POST",requestBody).addHeader("User-Agent",UserAgent).build();
        }else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            request = new Request.Builder().url(url).post(requestBody).addHeader("User-Agent",UserAgent).build();
        }

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // This failure path and postContentBody's log the exception before
                            // reporting; the others do not log.
                            Log.e("异常okPost"," "+String.valueOf(e));
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    reportFailure(response, callBack);
                }
            }
        });

    }

    /**
     * POSTs every entry of hashMap as application/x-www-form-urlencoded fields, in HashMap
     * iteration order.
     */
    public void postContentBody(final String url, HashMap<String,String> hashMap, final StringCallBack callBack){
        OkHttpClient okHttpClient = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();

        for (Map.Entry<String,String> entry : hashMap.entrySet()){
            builder.add(entry.getKey(),entry.getValue());
        }
        okHttpClient.newCall(new Request.Builder().url(url).post(builder.build()).addHeader("User-Agent",UserAgent).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.e("异常okPost"," "+String.valueOf(e));
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    reportFailure(response, callBack);
                }
            }
        });

    }

    public void okDeleteRequestMethod(final String url, String data, final StringCallBack callBack){
        OkHttpClient okHttpClient = new OkHttpClient();
        // The DELETE always carries an empty JSON-typed body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        okHttpClient.newCall(new Request.Builder().url(url).delete(requestBody).addHeader("User-Agent",UserAgent).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack!=null){
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    new Handler(Looper.getMainLooper()).post(runnable);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        final String res = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(res);
                            }
                        };
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                } else {
                    reportFailure(response, callBack);
                }
            }
        });

    }

    /**
     * Downloads url into the external storage root plus dirName plus fileName and reports progress
     * by list position. When storage is not mounted nothing happens and no callback fires. Unlike
     * the other methods, it sets no User-Agent and does not post callbacks to the main looper.
     */
    public <T>void downLoadFile(final String url, final String fileName, String dirName, final int position, final OkHttpDownLoadPercentCallBack callBack) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // dirName is appended to the root path as is, so it needs its own leading separator,
            // e.g. "/photos".
            String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() + dirName;
            String targetPath = localPath;
            File targetFile = new File(targetPath);
            if (!targetFile.exists()) {
                // The result of mkdirs is not checked. If the directory cannot be made, opening
                // the output stream below throws and the catch reports a download failure.
                targetFile.mkdirs();
            }
            final File fileAbs = new File(targetPath, fileName);
            // An existing file with that name counts as done, whatever its size. haveFile fires
            // synchronously on the caller's thread and nothing is downloaded.
            if (fileAbs.exists()) {
               callBack.haveFile("文件已下载");
               return;
            }

            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Runs on OkHttp's worker thread, as do all the callbacks below.
                    Log.e("VolleyUtils",e.toString());
                    callBack.errorMsg("下载失败",position);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // On a non-2xx status the body is closed to free the connection and no file is
                    // created.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        callBack.errorMsg("下载失败",position);
                        return;
                    }
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    long total =0;
                    FileOutputStream fos = null;
                    try {
                        // contentLength is -1 when the server sends no length. Then no percent is
                        // reported, only the final result.
                        long fileSize = response.body().contentLength();
                        is = response.body().byteStream();
                        // Creates fileAbs, or truncates it if it appeared since the exists check.
                        fos = new FileOutputStream(fileAbs);
                        while ((len = is.read(buf)) != -1) {
                            total += len ;
                            fos.write(buf, 0, len);
                            if (fileSize > 0) {
                                // Percent is bytes so far over the total, truncated: 512000 of
                                // 1000000 bytes gives 51. Every 2048-byte read reports, so the
                                // same value repeats many times.
                                float percent = (float)total/(float)fileSize * 100;
                                callBack.getDownloadPercent((int) percent,position);
                            }
                        }
                        fos.flush();
                        // Fires after the flush but before the streams are closed in finally.
                        callBack.getStringData("下载完成",position);
                    } catch (Exception e) {
                        // Any exception inside the try, including one thrown by a callback,
                        // deletes the partial file and reports failure.
                        Log.e("VolleyUtils",e.toString());
                        fileAbs.delete();
                        callBack.errorMsg("下载失败",position);
                    } finally {
                        // Close errors are only logged, since the result callback has already
                        // fired.
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            Log.e("VolleyUtils",e.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Closes the failed response's body to release its connection, then posts the generic error to
     * the main looper.
     */
    private void reportFailure(Response response, final StringCallBack callBack) {
        response.body().close();
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.errorMsg("网络异常");
                }
            });
        }
    }

    /**
     * Same as the StringCallBack overload, for upload callbacks.
     */
    private void reportFailure(Response response, final OkHttpUpLoadPercentCallBack callBack) {
        response.body().close();
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.errorMsg("网络异常");
                }
            });
        }
    }

    private void showUrl(String url){
        // Logs the request URL at info level under the tag "url".
        Log.i("url"," "+url);
    }
}
