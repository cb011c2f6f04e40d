/*
 * Logs each HTTP request and its response through DevLog when logging is on, and otherwise passes
 * the request straight through. Before the call proceeds it writes the method, a hash tag, the
 * URL, cache control, body text, connection and headers. After the response returns it writes the
 * status, elapsed time, cache or network origin, headers and up to 1 MiB of the body. A network
 * failure is logged as a warning and then rethrown.
 */
package app.net.interceptor;

import android.util.Log;

import ads.debug.DevLog;
import app.ktx.KotlinUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (!DevLog.isLogEnabled()) {
            return chain.proceed(request);
        }
        long startNanos = System.nanoTime();
        //请求发起的时间
        String method = request.method();
        // The same hash is printed on the request line and on the response line, so a pair can be
        // matched when calls interleave in the log.
        int requestHash = request.hashCode();
        HttpUrl url = request.url();
        String postBody = request.body() != null ? KotlinUtils.bodyToString(request.body()) : null;
        Object connection = chain.connection();
        Headers headers = request.headers();
        DevLog.log("BuyTracker_http", String.format("--> %s [%d]发送请求: %s  %nCacheControl:%s %nBody: %s %non connection: %s %nHeaders:[%n%s]",
                method, requestHash, url, request.cacheControl(), postBody, connection, headers));

        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            String error = String.format("<-- %s [%d] network fail-->url:%s reason:%n %s %s",
                    request.method(), request.hashCode(), request.url().toString(),
                    e.getClass().getSimpleName(), e.getLocalizedMessage());
            if (DevLog.isLogEnabled()) {
                Log.w("BuyTracker_http", error);
            }
            // Rethrowing after logging keeps the failure visible to the caller, so logging never
            // swallows an error.
            throw e;
        }
        long endNanos = System.nanoTime();//收到响应的时间
        // Dividing by 1e6 turns nanoseconds into milliseconds, so 2,500,000 ns prints as 2.5ms.
        // peekBody copies at most 1,048,576 bytes without consuming the body, so the caller can
        // still read the whole response.
        DevLog.log("BuyTracker_http", String.format("<-- END %s [%d]接收响应: %s %n响应码：%d %n耗时：%.1fms, from %s %nCacheControl:%s %nHeaders：[%n%s] %n返回数据:%s",
                request.method(), request.hashCode(), response.request().url(),
                response.code(),
                (endNanos - startNanos) / 1e6d,
                (response.cacheResponse() != null) ? "cache" : "network",
                response.cacheControl(),
                response.headers(),
                response.peekBody(1048576L).string()));
        return response;
    }
}
