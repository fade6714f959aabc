// Stand-in for the okserver download library's listener (called on the main thread).
package com.lzy.okserver.listener;

import com.lzy.okserver.download.DownloadInfo;

public abstract class DownloadListener {
    public abstract void onProgress(DownloadInfo info);

    public abstract void onFinish(DownloadInfo info);

    public abstract void onError(DownloadInfo info, String errorMsg, Exception e);
}
