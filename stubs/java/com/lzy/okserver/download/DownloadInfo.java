// Stand-in for the okserver download library's task state: URL, target file, progress (0..1).
package com.lzy.okserver.download;

public class DownloadInfo {
    private final String mUrl;
    private final String mTargetPath;
    volatile float mProgress;

    DownloadInfo(String url, String targetPath) {
        mUrl = url;
        mTargetPath = targetPath;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTargetPath() {
        return mTargetPath;
    }

    public float getProgress() {
        return mProgress;
    }
}
