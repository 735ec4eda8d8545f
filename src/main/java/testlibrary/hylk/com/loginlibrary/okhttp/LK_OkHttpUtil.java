/*
 * Every request funnels into request, which enqueues it on OkHttp's dispatcher. The answer is read
 * and parsed on OkHttp's thread, and only the outcome is posted to the main thread. A non-success
 * status and a parse error both end in onError, while a network failure ends in onFailure. Uploads
 * with a progress listener wrap the multipart body, so byte counts are reported while OkHttp
 * writes it. One instance holds the client, Gson and the handler.
 */
package testlibrary.hylk.com.loginlibrary.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.melroza.circledemo.okhttp.LK_OkhttpException;
import com.melroza.circledemo.okhttp.coreprogress.listener.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import testlibrary.hylk.com.loginlibrary.enums.HttpMethodType;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;

/**
 * <p>描述：网络请求工具类</p>
 * Sends GET, form POST and multipart uploads, parses each answer with Gson into the given class
 * and delivers every callback on the main thread, whichever thread made the call.
 */
public class LK_OkHttpUtil {

    private static LK_OkHttpUtil okHttpUtil;
    /**
     * One client serves all calls, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LK_OkHttpUtil getOkHttpUtil() {
        if (okHttpUtil == null) {
            synchronized (LK_OkHttpUtil.class) {
                okHttpUtil = new LK_OkHttpUtil();
            }
        }
        return okHttpUtil;
    }

    public void get(String url, Class<?> cls, OnRequestListener listener) {
        request(HttpMethodType.GET, url, null, cls, listener);
    }

    /**
     * params must not be null, and a null value is sent as an empty string, never dropped.
     */
    public void post(String url, Map<String, String> params, Class<?> cls, OnRequestListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        request(HttpMethodType.POST, url, form.build(), cls, listener);
    }

    /**
     * Multipart upload: a File value is sent as a file part, any other value as a text field.
     */
    public void upLoad(String url, Map<String, Object> params, Class<?> cls, UIProgressListener progress, OnRequestListener listener) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // File parts carry the file's own name and a generic binary type; the body reads
                // the file when it is written.
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                // Non-file values go as text, and a null value becomes the text "null" through
                // String.valueOf.
                multipart.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        RequestBody body = multipart.build();
        // Without a listener the body is sent as is; with one it is wrapped so each write is
        // counted.
        request(HttpMethodType.POST, url, progress == null ? body : new ProgressRequestBody(body, progress), cls, listener);
    }

    private void request(HttpMethodType type, String url, RequestBody body, final Class<?> cls, final OnRequestListener listener) {
        Request.Builder builder = new Request.Builder().url(url);
        // Only POST attaches the body; for GET it is null and unused.
        if (type == HttpMethodType.POST) builder.post(body);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                Object result = null;
                Exception error = null;
                try {
                    // The body is read in full before the status is checked. On a failure status
                    // the error carries the status line's message, not the body text.
                    String text = response.body().string();
                    if (!response.isSuccessful()) error = new LK_OkhttpException(response.message());
                    else result = gson.fromJson(text, cls);
                } catch (Exception e) {
                    error = e;
                } finally {
                    // Closing here releases the connection whether reading or parsing threw.
                    response.close();
                }
                // Final copies are made for the posted Runnable, which needs final locals.
                final Object parsed = result;
                final Exception failed = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The status code is passed either way, so a 200 whose JSON does not match
                        // cls arrives as onError(200, …).
                        if (failed != null) listener.onError(code, failed);
                        else listener.onSuccess(parsed, code);
                    }
                });
            }
        });
    }

    /**
     * Counts the bytes of a request body as they are written and reports them.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once; done is true only when the running count equals it exactly.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Runs on the thread writing the request. For a 10,000-byte body written as
                    // 8192 then 1808 bytes, the reports are (8192, 10000, false) then (10000,
                    // 10000, true).
                    listener.onProgress(written, total, written == total);
                }
            });
            body.writeTo(counting);
            // The counting buffer holds bytes until flushed; without this the tail would neither
            // reach the sink nor be counted.
            counting.flush();
        }
    }

    /**
     * All three callbacks run on the main thread.
     */
    public interface OnRequestListener {
        void onSuccess(Object result, int statusCode);

        void onError(int statusCode, Exception exception);

        void onFailure(IOException e);
    }
}
