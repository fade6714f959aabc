// Stand-in for the small reactive helper com.anthonycr.a (not served by any registry):
// schedulers, a worker thread and the main thread.
package com.anthonycr.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class m {

    private static final m WORKER = new m(Executors.newCachedThreadPool());

    private final Executor executor;

    private m(Executor executor) {
        this.executor = executor;
    }

    /** A worker thread. */
    public static m b() {
        return WORKER;
    }

    /** The main thread. */
    public static m c() {
        return new m(new Handler(Looper.getMainLooper())::post);
    }

    void a(Runnable task) {
        executor.execute(task);
    }
}
