// Stand-in for the okserver download library's manager: downloads a request's URL through
// HttpURLConnection on a background thread into <filesDir>/download/<file name>, telling the
// listener (on the main thread) the progress, the end or the error.
package com.lzy.okserver.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * taskKey, priority and tag go unused in this stub, so each call starts a new download; the
     * library keeps its tasks by taskKey.
     */
    public void addTask(String fileName, String taskKey, GetRequest request, final DownloadListener listener,
                        int priority, Object tag) {
        String url = request.getUrl();
        String name = TextUtils.isEmpty(fileName) ? Uri.parse(url).getLastPathSegment() : fileName;
        File dir = new File(OkGo.getContext().getFilesDir(), "download");
        final DownloadInfo info = new DownloadInfo(url, new File(dir, name).getPath());
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(info, listener);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(info);
                        }
                    });
                } catch (final IOException e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(info, e.getMessage(), e);
                        }
                    });
                }
            }
        });
    }

    private void download(final DownloadInfo info, final DownloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " for " + info.getUrl());
        }
        long total = connection.getContentLengthLong();
        File target = new File(info.getTargetPath());
        target.getParentFile().mkdirs();
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[8192];
        long done = 0;
        int count;
        Runnable progress = new Runnable() {
            @Override
            public void run() {
                listener.onProgress(info);
            }
        };
        try {
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                if (total > 0) {
                    info.mProgress = (float) done / total;
                }
                mMainHandler.post(progress);
            }
        } finally {
            in.close();
            out.close();
        }
        info.mProgress = 1f;
    }
}
