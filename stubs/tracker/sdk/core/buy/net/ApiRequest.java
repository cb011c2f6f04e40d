// Stand-in for the tracker SDK's HTTP request base (tracker.sdk.core.buy.net): a JSON POST to the
// tracker server through the client that runs the app's SignInterceptor and LoggingInterceptor.
// The servers are ad services that cannot be reached here: TrackerServerStandIn answers on the
// client, so no request leaves the device.
package tracker.sdk.core.buy.net;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignInterceptor;
import app.util.AppConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class ApiRequest<T> {
    private static OkHttpClient client;

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new SignInterceptor())
                    .addInterceptor(new LoggingInterceptor())
                    .addInterceptor(new TrackerServerStandIn())
                    .build();
        }
        return client;
    }

    protected abstract Object body(Context context);

    protected abstract Class<T> responseType();

    public T send(Context context) throws IOException {
        Gson gson = new Gson();
        Request request = new Request.Builder().url(AppConfig.from(context).serverUrl)
                .post(RequestBody.create(MediaType.get("application/json"), gson.toJson(body(context))))
                .build();
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            T result = gson.fromJson(response.body().string(), responseType());
            if (result == null) {
                throw new IOException("empty answer");
            }
            return result;
        }
    }
}
