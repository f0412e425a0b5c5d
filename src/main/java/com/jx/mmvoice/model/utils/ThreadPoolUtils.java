/*
 * Holds one shared ThreadPoolExecutor in a static field and forwards task execution and status
 * queries to it. One of the initTreadPool overloads must run before any other method, because each
 * of the others throws NullPointerException while the field is null. After cancel, the same
 * executor stays in place but shut down, so later execute calls are rejected until initTreadPool
 * builds a new one.
 */
package com.jx.mmvoice.model.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
    private static ThreadPoolExecutor mPoolExecutor;

    /**
     * mPoolExecutor初始化
     */
    public static void initTreadPool(int poolSize) {
        // Builds a fixed-size pool: core and maximum are both poolSize, so 4 gives four threads.
        initTreadPool(poolSize, poolSize);
    }

    /**
     * mPoolExecutor初始化
     */
    public static void initTreadPool(int corePoolSize, int maxPoolSize) {
        initTreadPool(corePoolSize, maxPoolSize, 0L);
    }

    /**
     * mPoolExecutor初始化
     */
    public static void initTreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        // The queue holds at most 10 waiting tasks, and threads beyond the core count start only
        // once it is full. When maxPoolSize threads are busy and 10 tasks are waiting, AbortPolicy
        // makes execute throw RejectedExecutionException. For example, with core 2 and max 4, four
        // tasks run and ten wait, so the 15th concurrent task is rejected.
        mPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(10),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }


    public static ThreadFactory getThreadFactory() {
        if (null == mPoolExecutor) {
            throw new NullPointerException("mPoolExecutor is null, must be init method!");
        }
        return mPoolExecutor.getThreadFactory();
    }

    public static boolean isTerminated() {
        if (null == mPoolExecutor) {
            throw new NullPointerException("mPoolExecutor is null, must be init method!");
        }
        return mPoolExecutor.isTerminated();
    }

    public static boolean isTerminating() {
        if (null == mPoolExecutor) {
            throw new NullPointerException("mPoolExecutor is null, must be init method!");
        }
        return mPoolExecutor.isTerminating();
    }

    public static boolean isShutdown() {
        if (null == mPoolExecutor) {
            throw new NullPointerException("mPoolExecutor is null, must be init method!");
        }
        return mPoolExecutor.isShutdown();
    }

    public static int getCorePoolSize() {
        if (null == mPoolExecutor) {
            throw new NullPointerException("mPoolExecutor is null, must be init method!");
        }
        return mPoolExecutor.getCorePoolSize();
    }

    public static int getPoolSize() {
        if (null == mPoolExecutor) {
            throw new NullPointerException("mPoolExecutor is null, must be init method!");
        }
        return mPoolExecutor.getPoolSize();
    }

    public static void execute(Runnable runnable) {
        if (null == mPoolExecutor) {
            throw new NullPointerException("mPoolExecutor is null, must be init method!");
        }

        // A null task is ignored rather than passed to the executor.
        if (null == runnable) {
            return;
        }
        mPoolExecutor.execute(runnable);
    }

    public static void cancel() {
        if (null == mPoolExecutor) {
            throw new NullPointerException("mPoolExecutor is null, must be init method!");
        }
        if (!mPoolExecutor.isShutdown() && !(mPoolExecutor.isTerminated())) {
            // shutdown lets running and queued tasks finish but accepts no new ones.
            mPoolExecutor.shutdown();
        }
    }
}
