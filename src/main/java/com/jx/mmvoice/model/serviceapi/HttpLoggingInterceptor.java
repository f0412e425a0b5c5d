/*
 * Sits in an OkHttp chain. Unless the level is NONE, it writes two log entries per call: the
 * first, before proceeding, holds the method, URL, headers and any text body; the second holds the
 * status, final URL, elapsed milliseconds, headers and any text body. A call that fails with an
 * IOException logs one failure line and rethrows the same exception. A body is read only when
 * isText accepts its media type.
 */
package com.jx.mmvoice.model.serviceapi;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its answer to the java.util.logging logger named by the tag. BODY logs
 * the headers and the text bodies too; NONE logs nothing.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final Logger mLogger;
    /**
     * Starts at NONE, so nothing is logged until setPrintLevel(Level.BODY) is called.
     */
    private Level mPrintLevel = Level.NONE;
    /**
     * The java.util.logging level every entry is written at; a logger set to a stricter level
     * drops the entries.
     */
    private java.util.logging.Level mColorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        mLogger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        mColorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mPrintLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ')
                .append(request.url()).append('\n').append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            // Copies the request body into a separate buffer so it can be read as text for the
            // log.
            body.writeTo(buffer);
            log.append(buffer.readString(UTF8));
        }
        mLogger.log(mColorLevel, log.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            mLogger.log(mColorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        // Nanoseconds divided by 1,000,000 give whole milliseconds, so 2,500,000 ns logs as 2ms.
        log = new StringBuilder("<-- ").append(response.code()).append(' ')
                .append(response.request().url()).append(" (")
                .append((System.nanoTime() - start) / 1000000).append("ms)\n")
                .append(response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            // peekBody copies the body, so the caller can still read the original response.
            // Long.MAX_VALUE sets no limit on how much is copied into memory.
            log.append(response.peekBody(Long.MAX_VALUE).string());
        }
        mLogger.log(mColorLevel, log.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        // Matches by substring. "application/x-www-form-urlencoded" passes because its subtype
        // contains "form", while "image/png" fails every test and returns false.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("form");
    }
}
