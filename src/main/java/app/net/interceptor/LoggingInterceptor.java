package app.net.interceptor;

import android.util.Log;

import ads.debug.DevLog;

import java.io.EOFException;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();

        if (!DevLog.isLogEnabled()) {
            return realChain.proceed(request);
        }
        long t1 = System.nanoTime();
        //请求发起的时间
        String method = request.method();
        int rHashCode = request.hashCode();
        HttpUrl url = request.url();
        String postBody;
        if (request.body() != null) {
            try {
                // copy of the request as the builder makes it; only its body is written out
                HttpUrl copyUrl = request.url();
                RequestBody copyBody = request.body();
                Headers.Builder headersBuilder = request.headers().newBuilder();
                if (copyUrl == null) {
                    throw new IllegalStateException("url == null");
                }
                headersBuilder.build();
                Buffer bodyBuffer = new Buffer();
                copyBody.writeTo(bodyBuffer);
                postBody = bodyBuffer.readUtf8();
            } catch (IOException e) {
                e.printStackTrace();
                postBody = null;
            }
        } else {
            postBody = null;
        }
        Object connection = realChain.connection();
        Headers headers = request.headers();
        DevLog.log("BuyTracker_http", String.format("--> %s [%d]发送请求: %s  %nCacheControl:%s %nBody: %s %non connection: %s %nHeaders:[%n%s]",
                method, rHashCode, url, request.cacheControl(), postBody, connection, headers));

        Response response;
        try {
            response = realChain.proceed(request);
        } catch (IOException e) {
            String error = String.format("<-- %s [%d] network fail-->url:%s reason:%n %s %s",
                    request.method(), request.hashCode(), request.url().toString(),
                    e.getClass().getSimpleName(), e.getLocalizedMessage());
            if (DevLog.isLogEnabled()) {
                Log.w("BuyTracker_http", error);
            }
            throw e;
        }
        long t2 = System.nanoTime();//收到响应的时间
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw null;
        }
        BufferedSource bodySource = responseBody.source().peek();
        bodySource.request(1048576L);
        Buffer buffer = new Buffer();
        long bufferSize = Math.min(1048576L, bodySource.getBuffer().size());
        while (bufferSize > 0) {
            long read = bodySource.read(buffer, bufferSize);
            if (read == -1) {
                throw new EOFException();
            } else {
                bufferSize -= read;
            }
        }

        long contentLength = buffer.size();
        MediaType contentType = response.body().contentType();
        ResponseBody bodyString = ResponseBody.create(contentType, contentLength, buffer);
        DevLog.log("BuyTracker_http", String.format("<-- END %s [%d]接收响应: %s %n响应码：%d %n耗时：%.1fms, from %s %nCacheControl:%s %nHeaders：[%n%s] %n返回数据:%s",
                request.method(), request.hashCode(), response.request().url(),
                response.code(),
                (t2 - t1) / 1e6d,
                (response.cacheResponse() != null) ? "cache" : "network",
                response.cacheControl(),
                response.headers(),
                bodyString.string()));
        return response;
    }
}
