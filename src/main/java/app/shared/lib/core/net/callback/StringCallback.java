package app.shared.lib.core.net.callback;

import okhttp3.Request;

/**
 * Result of an HttpClient call, delivered on the main thread.
 */
public abstract class StringCallback<T> {

    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(String response);
}
