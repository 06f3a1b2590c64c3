/*
 * Process-wide singleton holding one fixed pool of five worker threads. execute ignores null
 * tasks, and shutdown stops the pool from accepting work and waits up to one second for running
 * tasks to finish.
 */
package com.elrevio.coin.commonpart.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ThreadBusiness {
    private final ExecutorService executorService;

    /**
     * Created eagerly and never replaced, so once shutdown has run, later execute calls are
     * rejected by the pool.
     */
    private static ThreadBusiness INSTANCE = new ThreadBusiness(5);

    public static ThreadBusiness getInstance(){
        return INSTANCE;
    }

    private ThreadBusiness(int maxThreadNumber) {
        this.executorService = Executors.newFixedThreadPool(maxThreadNumber);
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        executorService.execute(runnable);
    }

    public void shutdown() {
        try {
            executorService.shutdown();
            executorService.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }
    }
}
