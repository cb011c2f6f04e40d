package app.net.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import app.userinfo.BuyTracker;
import app.util.AppConfig;
import ads.security.codec.CipherEncoder;

import core.util.KotlinUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import o.e0;
import o.g0;
import o.h0;
import o.m0.f.g;
import o.w;
import o.x;
import o.y;

/**
 * 请求签名拦截器
 */

public class SignInterceptor implements y {

    @Override
    public h0 a(y.a_2 chain) throws IOException {
        g realChain = (g) chain;
        e0 request = realChain.f;
        e0 modifiedRequest;
        //增加通用请求字段
        modifiedRequest = withAddedHeader(request, "Content-Type", "application/json");
        request = modifiedRequest;

        String url = request.b.j_2;
        String method = request.c_3;
        String postBody = KotlinUtils.bodyToString(request.e_4);
        String signToken = "";
        String signKey = AppConfig.from(((BuyTracker.Holder) null).instance.getContext()).appSecret;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String query = uri.getQuery();
        if ("GET".equalsIgnoreCase(method)) {
            signToken = "GET" + "\n" + path + "\n" + query + "\n" + postBody;
            signToken = CipherEncoder.encryptBase64(signKey, signToken);
        } else if ("POST".equalsIgnoreCase(method)) {
            signToken = "POST" + "\n" + path + "\n" + query + "\n" + postBody;
            signToken = CipherEncoder.encryptBase64(signKey, signToken);
        }

        if (!TextUtils.isEmpty(signToken)) {
            modifiedRequest = withAddedHeader(request, "X-Signature", signToken);
            return realChain.d(modifiedRequest);
        } else {
            return realChain.d(request);
        }
    }

    // copies the request with one more header, as the request builder does
    private static e0 withAddedHeader(e0 request, String name, String value) {
        x url = request.b;
        String method = request.c_3;
        g0 body = request.e_4;
        Map tags;
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f_3);
        }
        w.a_2 headersBuilder = request.d.c();
        headersBuilder.a(name, value);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        w headers = headersBuilder.d();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = n.n.g.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return new e0(url, method, headers, body, immutableTags);
    }
}
