/*
 * Holds one cached thread pool for the whole app, created when the class loads; it starts threads
 * on demand and reuses idle ones.
 */
package cn.melnotec.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ExecutorService(线程池)单例
 * 
 * 
 */
public final class ThreadPool {

    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    public static ExecutorService getThreadPool() {
        return threadPool;
    }
}
