/*
 * Sends all requests through one shared OkHttp client. post builds a form body and get adds query
 * parameters; both set the tag and pass the request to enqueue. enqueue runs the call on OkHttp's
 * threads and posts each result to the main looper through one handler. There is one callback per
 * call: onSuccess with the body text for a 2xx answer, or onFailure otherwise, unless the call was
 * cancelled.
 */
package app.shared.lib.core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.shared.lib.core.net.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one HTTP client: post sends a form, get query parameters; OkHttp runs the calls and the
 * callbacks are posted to the main thread. cancel(tag) cancels the calls made with that tag (a screen).
 */
public class HttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Context context, String url, Map<String, String> params, StringCallback<String> callback) {
        // Uses a null tag; use the five-argument form to be able to cancel the call with
        // cancel(tag).
        post(context, url, params, callback, null);
    }

    public static void post(Context context, String url, Map<String, String> params, StringCallback<String> callback, Object tag) {
        FormBody.Builder body = new FormBody.Builder();
        // Fields are form-encoded in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(url).post(body.build()), callback, tag);
    }

    public static void get(Context context, String url, Map<String, String> params, StringCallback<String> callback, Object tag) {
        // HttpUrl.get throws IllegalArgumentException on a malformed address, on the caller's
        // thread and before anything is queued.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(httpUrl.build()), callback, tag);
    }

    /**
     * Cancels every queued or running call made with this tag. Cancelled calls call back nothing.
     */
    public static void cancel(Object tag) {
        // Copies queued and then running calls into one list, so cancelling does not alter the
        // dispatcher lists while they are being iterated. tag must not be null here.
        List<Call> calls = new ArrayList<>(CLIENT.dispatcher().queuedCalls());
        calls.addAll(CLIENT.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static void enqueue(Request.Builder builder, final StringCallback<String> callback, Object tag) {
        final Request request = builder.tag(tag).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls are dropped here. A callback already posted to the main thread
                // before cancel still runs.
                if (!call.isCanceled()) {
                    MAIN_HANDLER.post(() -> callback.onFailure(request, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx answer counts as a failure.
                try (ResponseBody body = response.body()) {
                    // Turns a non-2xx answer into an IOException so it takes the same failure
                    // path; a 404, for example, gives "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read on the network thread before posting, because
                    // try-with-resources closes it when this block ends.
                    final String text = body.string();
                    MAIN_HANDLER.post(() -> callback.onSuccess(text));
                } catch (IOException e) {
                    // Calls this callback's own onFailure, so the cancelled check applies here
                    // too.
                    onFailure(call, e);
                }
            }
        });
    }
}
