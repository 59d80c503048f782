/*
 * Builds a POST from a URL, a caller tag and key-value params, using either a form body or a
 * multipart body carrying one file, and sends both kinds down a single enqueue path. That path
 * parses the reply on OkHttp's worker thread and switches to the main looper only to deliver the
 * result, either directly on success or through deliverFailure. All calls share one client and one
 * Gson instance. clearOnApplicationQuit cancels every call when BridgeFactory destroys the
 * bridges.
 */
package com.pellara.xdxmjz.bridge.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pellara.xdxmjz.bridge.BridgeLifeCycleListener;
import com.pellara.xdxmjz.capabilities.http.ITRequestResult;
import com.pellara.xdxmjz.capabilities.http.Param;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Description : 网络请求管理(OkHttp)
 * <p>
 * Every request is a POST whose call is tagged with the caller's tag (BasePresenter#getName), so
 * cancelActivityRequest(tag) can drop it. The JSON reply is mapped with Gson onto the bean class.
 * Results always reach the ITRequestResult on the main thread: onSuccessful(bean) then
 * onCompleted(), or onFailure(message) then onCompleted() for an IO error, a non-2xx status or a
 * body that does not parse. A cancelled call delivers nothing.
 */
public class OkHttpManager implements BridgeLifeCycleListener {

    /** Form-field name of the uploaded file when the caller passes an empty one. */
    private static final String DEFAULT_FILE_KEY = "image";

    /**
     * One client serves every request; its dispatcher is the one that cancelActivityRequest and
     * clearOnApplicationQuit search, so calls made on any other client would escape both.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Gson mGson = new Gson();

    public OkHttpManager() {
    }

    @Override
    public void initOnApplicationCreate(Context context) {
    }

    @Override
    public void clearOnApplicationQuit() {
        // Cancels queued and running calls of every tag, for example when BridgeFactory.destroy
        // runs at application exit.
        mOkHttpClient.dispatcher().cancelAll();
    }

    /**
     * POST 表单请求(x-www-form-urlencoded), null 值按 "" 发送
     */
    public <T> void requestAsyncPostByTag(String url, String tag, ITRequestResult<T> requestResult,
                                          Class<T> clazz, Param... params) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null varargs array, from an explicit null argument, means no fields; an empty form is
        // still posted.
        if (params != null) {
            for (Param param : params) {
                builder.add(param.key, valueOf(param.value));
            }
        }
        // cancelActivityRequest finds calls by comparing this tag with equals, so it must be the
        // same string the page later cancels with.
        Request request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
        enqueue(request, requestResult, clazz);
    }

    /**
     * POST multipart/form-data 请求: 参数加一个文件
     *
     * @param filePath 本地文件路径
     * @param fileName 文件部分的文件名
     * @param fileKey  文件部分的表单字段名, 为空时用 "image"
     */
    public <T> void requestAsyncPostByTag(String url, String tag, String filePath, String fileName,
                                          String fileKey, ITRequestResult<T> requestResult,
                                          Class<T> clazz, Param... params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Param param : params) {
                builder.addFormDataPart(param.key, valueOf(param.value));
            }
        }
        String key = (fileKey == null || "".equals(fileKey)) ? DEFAULT_FILE_KEY : fileKey;
        // The type is guessed from fileName, not filePath, so the two should share an extension;
        // when no type is known, the part is sent as application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        // The file is read when OkHttp writes the body, not here, so a missing path surfaces later
        // as an IO failure through onFailure.
        builder.addFormDataPart(key, fileName,
                RequestBody.create(MediaType.parse(contentType), new File(filePath)));
        Request request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
        enqueue(request, requestResult, clazz);
    }

    /**
     * 取消 tag 对应的所有请求(排队中和进行中)
     */
    public void cancelActivityRequest(String tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // tag must be non-null because equals is called on it; calls whose request tag is null
            // never match.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private <T> void enqueue(Request request, final ITRequestResult<T> requestResult,
                             final Class<T> clazz) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here with an IOException; returning early keeps a
                // destroyed page from getting a callback.
                if (call.isCanceled()) {
                    return;
                }
                // Some IOExceptions have a null message, so toString, which gives the class name
                // plus any message, is used instead.
                deliverFailure(requestResult, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                T bean;
                try {
                    // Non-2xx replies count as failures even when their body is JSON; for example,
                    // a 404 with reason Not Found gives "HTTP 404 Not Found".
                    if (!response.isSuccessful()) {
                        deliverFailure(requestResult, "HTTP " + response.code() + " " + response.message());
                        return;
                    }
                    String body = response.body().string();
                    bean = mGson.fromJson(body, clazz);
                    // Gson returns null for an empty body, so an empty reply becomes the "empty
                    // response" failure rather than a null bean.
                    if (bean == null) {
                        deliverFailure(requestResult, "empty response");
                        return;
                    }
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        deliverFailure(requestResult, e.getMessage() != null ? e.getMessage() : e.toString());
                    }
                    return;
                } catch (RuntimeException e) {
                    // Gson's JsonParseException and friends: the body is not the expected JSON.
                    deliverFailure(requestResult, e.getMessage() != null ? e.getMessage() : e.toString());
                    return;
                } finally {
                    // Runs on every path above, including the early returns, so the response is
                    // released even when nothing is delivered.
                    response.close();
                }
                // The call can be cancelled while the body is read and parsed; checking again here
                // keeps a cancelled page from receiving the result.
                if (call.isCanceled()) {
                    return;
                }
                final T result = bean;
                // The callbacks may touch views, so they are posted to the main thread, and
                // onCompleted runs right after onSuccessful in the same runnable.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        requestResult.onSuccessful(result);
                        requestResult.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Every failure path uses this; posting both calls in one runnable keeps onFailure and then
     * onCompleted together and in order on the main thread.
     */
    private static <T> void deliverFailure(final ITRequestResult<T> requestResult, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestResult.onFailure(message);
                requestResult.onCompleted();
            }
        });
    }
}
