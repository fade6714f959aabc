// Stand-in for the okserver download library's service: hands out the one shared download manager.
package com.lzy.okserver.download;

public class DownloadService {
    private static DownloadManager sManager;

    public static synchronized DownloadManager getDownloadManager() {
        if (sManager == null) {
            sManager = new DownloadManager();
        }
        return sManager;
    }
}
