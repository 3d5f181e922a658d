/*
 * Keeps one shared instance. with() adds its own interceptor before the caller's, so each request
 * passes through processRequest. processRequest adds the token header when the token is set,
 * removes the Domain-Name header, and, if run is on and the name is registered, rewrites scheme,
 * host and port and puts the registered base path in front of the request path. domains is a
 * ConcurrentHashMap, so putDomain can run while requests are on other threads.
 */
package com.ralvito.retrofiturlmanager;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the base URL registered under its Domain-Name header, and adds the
 * signed-in user's token.
 */
public class RetrofitUrlManager {
    /**
     * Retrofit interfaces set this header to choose a base URL, and it is removed before sending.
     */
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String TOKEN_HEADER = "xbxm-Authorization";

    /** The token sent with every request; empty when nobody is signed in. */
    public static String token = "";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile boolean run;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        if (UrlManagerConfig.isDebug()) {
            Log.d(UrlManagerConfig.getPackageName(), message);
        }
    }

    public void putDomain(String domainName, String url) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, and putting the same
        // name again replaces the earlier entry.
        domains.put(domainName, HttpUrl.get(url));
    }

    /** Until this is on, requests keep the base URL Retrofit was built with. */
    public void setRun(boolean run) {
        this.run = run;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder, Interceptor interceptor) {
        // Because this interceptor comes first, the caller's interceptor sees the rewritten URL
        // and the token header.
        return builder.addInterceptor(this.interceptor).addInterceptor(interceptor);
    }

    Request processRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        if (!TextUtils.isEmpty(token)) {
            builder.header(TOKEN_HEADER, token);
        }
        String domainName = request.header(DOMAIN_NAME);
        // Without the header, only the token is added.
        if (domainName == null) {
            return builder.build();
        }
        // The header is removed even when no rewrite follows, so it never reaches the server.
        builder.removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(domainName);
        if (!run || domain == null) {
            return builder.build();
        }
        // Drops one trailing slash before joining, for example base "/v1/" and request
        // "/goods/list" give "/v1/goods/list".
        String basePath = domain.encodedPath().replaceAll("/$", "");
        // The builder starts from the request's own URL, so its query parameters carry over
        // unchanged.
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath(basePath + request.url().encodedPath())
                .build();
        // log writes only when UrlManagerConfig debug is on.
        log(request.url() + " -> " + url);
        return builder.url(url).build();
    }
}
