/*
 * Adds a JSON Content-Type header to each request. For GET and POST it also adds an X-Signature
 * header, built from the method, path, query and body text and passed to
 * CipherEncoder.encryptBase64 with the appSecret from AppConfig. Requests with any other method
 * proceed with only the Content-Type header added.
 */
package app.net.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import app.userinfo.BuyTracker;
import app.util.AppConfig;
import ads.security.codec.CipherEncoder;

import app.ktx.KotlinUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求签名拦截器
 */

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        //增加通用请求字段
        request = withAddedHeader(request, "Content-Type", "application/json");

        String url = request.url().toString();
        String method = request.method();
        String postBody = KotlinUtils.bodyToString(request.body());
        String signToken = "";
        String signKey = AppConfig.from(BuyTracker.Instance.INSTANCE.getContext()).appSecret;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String query = uri.getQuery();
        if ("GET".equalsIgnoreCase(method)) {
            // For a GET of /x?y=1 the signed text is GET, /x, y=1 and the body text, one per line.
            // A URL with no query puts the word null in that slot, because Uri.getQuery returns
            // null and string concatenation writes it out.
            signToken = "GET" + "\n" + path + "\n" + query + "\n" + postBody;
            signToken = CipherEncoder.encryptBase64(signKey, signToken);
        } else if ("POST".equalsIgnoreCase(method)) {
            signToken = "POST" + "\n" + path + "\n" + query + "\n" + postBody;
            signToken = CipherEncoder.encryptBase64(signKey, signToken);
        }

        // signToken stays empty for methods other than GET and POST, so those requests carry no
        // X-Signature header.
        if (!TextUtils.isEmpty(signToken)) {
            return chain.proceed(withAddedHeader(request, "X-Signature", signToken));
        } else {
            return chain.proceed(request);
        }
    }

    // copies the request with one more header
    private static Request withAddedHeader(Request request, String name, String value) {
        return request.newBuilder().addHeader(name, value).build();
    }
}
