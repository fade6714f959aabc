// Stand-in for the NoHttp library's request queue: runs each request through HttpURLConnection on a
// background thread and calls the listener on the main thread. With
// REQUEST_NETWORK_FAILED_READ_CACHE a 2xx body is cached (in <cacheDir>/nohttp) under the full URL
// and served, as a success from the cache, when the network request fails.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(request);
                // Only onSucceed or onFailed is called here, chosen by whether a body came back;
                // the NoHttp library's queue also calls onStart before a request and onFinish
                // after it.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.get() != null) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> Response<T> execute(Request<T> request) {
        String url = request.fullUrl();
        File cacheDir = request.mCacheMode == null ? null : new File(NoHttp.getContext().getCacheDir(), "nohttp");
        int code = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(request.mMethod.name());
            if (request.mMethod == RequestMethod.POST && request.mJsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(request.mJsonBody.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            code = connection.getResponseCode();
            if (code / 100 == 2) {
                String body = new String(readAll(connection.getInputStream()), charsetOf(connection.getContentType()));
                if (request.mCacheMode != null) {
                    writeCache(cacheDir, url, code, body);
                }
                return new Response<T>((T) body, code);
            }
        } catch (IOException e) {
            // network failure: fall through to the cache
        }
        if (request.mCacheMode != null) {
            Response<T> cached = readCache(cacheDir, url);
            if (cached != null) {
                return cached;
            }
        }
        return new Response<T>(null, code);
    }

    private static String charsetOf(String contentType) {
        int index = contentType == null ? -1 : contentType.indexOf("charset=");
        return index < 0 ? "UTF-8" : contentType.substring(index + 8).trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }

    private static File cacheFile(File cacheDir, String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void writeCache(File cacheDir, String url, int code, String body) {
        cacheDir.mkdirs();
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(cacheFile(cacheDir, url)));
            out.writeInt(code);
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        } catch (IOException e) {
            // not cached: the answer itself is still delivered
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> Response<T> readCache(File cacheDir, String url) {
        File file = cacheFile(cacheDir, url);
        if (!file.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            int code = in.readInt();
            String body = new String(readAll(in), StandardCharsets.UTF_8);
            return new Response<T>((T) body, code);
        } catch (IOException e) {
            return null;
        }
    }
}
