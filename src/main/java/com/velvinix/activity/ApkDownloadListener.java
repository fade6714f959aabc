/*
 * Listens to one download. It logs progress and, when the file is complete, opens it with the
 * package installer. On failure it shows the error message as a toast.
 */
package com.velvinix.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;

/**
 * Hands the downloaded ad app to the package installer.
 */
class ApkDownloadListener extends DownloadListener {

    private final RSplashActivity activity;

    ApkDownloadListener(RSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(DownloadInfo info) {
        // The progress is multiplied by 100 and truncated, so 0.456 logs 45%.
        Log.d(RSplashActivity.TAG, "download " + info.getUrl() + ": " + (int) (info.getProgress() * 100) + "%");
    }

    @Override
    public void onFinish(DownloadInfo info) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file Uri with the APK MIME type is what makes the system offer the package installer.
        intent.setDataAndType(Uri.fromFile(new File(info.getTargetPath())),
                "application/vnd.android.package-archive");
        // Needed to start an activity outside the current task's normal flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onError(DownloadInfo info, String errorMsg, Exception e) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
