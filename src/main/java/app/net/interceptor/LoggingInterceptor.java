package app.net.interceptor;

import android.util.Log;

import ads.debug.DevLog;

import java.io.EOFException;
import java.io.IOException;

import o.e0;
import o.g0;
import o.h0;
import o.i0;
import o.j0;
import o.m0.f.g;
import o.w;
import o.x;
import o.y;
import o.z;

import p.f;
import p.i_2;

public class LoggingInterceptor implements y {

    @Override
    public h0 a(y.a_2 chain) throws IOException {
        g realChain = (g) chain;
        e0 request = realChain.f;

        if (!DevLog.isLogEnabled()) {
            return realChain.d(request);
        }
        long t1 = System.nanoTime();
        //请求发起的时间
        String method = request.c_3;
        int rHashCode = request.hashCode();
        x url = request.b;
        String postBody;
        if (request.e_4 != null) {
            try {
                // copy of the request as the builder makes it; only its body is written out
                x copyUrl = request.b;
                g0 copyBody = request.e_4;
                w.a_2 headersBuilder = request.d.c();
                if (copyUrl == null) {
                    throw new IllegalStateException("url == null");
                }
                headersBuilder.d();
                f bodyBuffer = new f();
                copyBody.d(bodyBuffer);
                postBody = bodyBuffer.N();
            } catch (IOException e) {
                e.printStackTrace();
                postBody = null;
            }
        } else {
            postBody = null;
        }
        Object connection = realChain.c();
        w headers = request.d;
        DevLog.log("BuyTracker_http", String.format("--> %s [%d]发送请求: %s  %nCacheControl:%s %nBody: %s %non connection: %s %nHeaders:[%n%s]",
                method, rHashCode, url, request.a(), postBody, connection, headers));

        h0 response;
        try {
            response = realChain.d(request);
        } catch (IOException e) {
            String error = String.format("<-- %s [%d] network fail-->url:%s reason:%n %s %s",
                    request.c_3, request.hashCode(), request.b.j_2,
                    e.getClass().getSimpleName(), e.getLocalizedMessage());
            if (DevLog.isLogEnabled()) {
                Log.w("BuyTracker_http", error);
            }
            throw e;
        }
        long t2 = System.nanoTime();//收到响应的时间
        i0 responseBody = response.h;
        if (responseBody == null) {
            throw null;
        }
        i_2 bodySource = responseBody.m().A();
        bodySource.request(1048576L);
        p.f buffer = new p.f();
        long bufferSize = Math.min(1048576L, bodySource.c().b);
        while (bufferSize > 0) {
            long read = bodySource.o(buffer, bufferSize);
            if (read == -1) {
                throw new EOFException();
            } else {
                bufferSize -= read;
            }
        }

        long contentLength = buffer.b;
        z contentType = response.h.i();
        i0 bodyString = new j0(buffer, contentType, contentLength);
        DevLog.log("BuyTracker_http", String.format("<-- END %s [%d]接收响应: %s %n响应码：%d %n耗时：%.1fms, from %s %nCacheControl:%s %nHeaders：[%n%s] %n返回数据:%s",
                request.c_3, request.hashCode(), response.b.b,
                response.e_4,
                (t2 - t1) / 1e6d,
                (response.j_2 != null) ? "cache" : "network",
                response.a(),
                response.g,
                bodyString.q()));
        return response;
    }
}
