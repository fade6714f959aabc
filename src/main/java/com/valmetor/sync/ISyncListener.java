/*
 * Callbacks for an asynchronous sync: cancellation, progress counts, and completion with a
 * Throwable.
 */
package com.valmetor.sync;

/**
 * 收藏等等异步获取的时候的接口
 *
 */
public interface ISyncListener {
    public void onSyncCancelled();
    public void onSyncProgress(int progress, int total, int folderSizeCompleted);
    public void onSyncEnd(Throwable e);
}
