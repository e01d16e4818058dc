/*
 * Runs Retrofit calls off the caller's thread. call queues a task on a static pool shared by all
 * instances, and the task logs the request, executes it synchronously and reports through one of
 * three abstract hooks that subclasses implement. Exceptions thrown by a hook are logged and never
 * reach another hook.
 */
package com.talletia.iot.impl;

import android.content.Context;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.impl.uitls.MyLog;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSink;
import okio.Okio;

import org.slf4j.Logger;

import retrofit2.Call;
import retrofit2.Response;

public abstract class AsyncNetCall<T> {
    protected Logger log = MyLog.getLogger(getClass());
    protected IGeneralListener listener;
    protected Context context;

    public AsyncNetCall(IGeneralListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    private void logRequest(Call request) {
        // POST bodies are copied into memory so they can be logged, while other methods log only
        // the request description.
        if ("POST".equalsIgnoreCase(request.request().method())) {
            try {
                if (request.request().body() != null) {
                    // A contentLength of -1 (unknown) makes this capacity negative. The
                    // constructor then throws, the catch prints the trace, and the body is not
                    // logged.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream((int) request.request().body().contentLength());
                    BufferedSink se = Okio.buffer(Okio.sink(baos));
                    request.request().body().writeTo(se);
                    se.flush();
                    log.info("{} {}", request.request().toString(), baos.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            log.info("" + request.request().toString());
        }
    }

    public void call(Call<T> request) {

        // The Thread is never started; the pool only calls its run method.
        ThreadPoolHolder.submit(new Thread() {
            public void run() {
                logRequest(request);
                try {
                    Response<T> resp = request.execute();
                    log.info("AsyncNetCall resp:" + resp);
                    // Only 2xx statuses go to onNetResp, and other statuses pass their HTTP code
                    // to onServerError.
                    if (resp.isSuccessful()) {
                        try {
                            onNetResp(resp.body());
                        } catch (Exception e) {
                            log.error("get an exception in callback", e);
                        }
                    } else {
                        log.error("AsyncNetCall fail code:{} errorResp:{}", resp.code(), resp.errorBody() != null ? resp.errorBody().toString() : "");
                        try {
                            onServerError(resp.code());
                        } catch (Exception e) {
                            log.error("get an exception in callback", e);
                        }
                    }
                } catch (Exception e) {
                    log.error("AsyncNetCall fail e:{}", e.toString());
                    try {
                        // Reached when execute throws, for example on I/O failures. Hook
                        // exceptions caught above never arrive here.
                        onNetError(e);
                    } catch (Exception e1) {
                        log.error("get an exception in callback", e1);
                    }
                }
            }
        });
    }

    public abstract void onNetResp(T t);

    public abstract void onServerError(int code);

    public abstract void onNetError(Exception e);


    public static class ThreadPoolHolder {
        /**
         * At most five requests run at once, and further submissions wait in the pool's queue.
         */
        private static ExecutorService pool = Executors.newFixedThreadPool(5);

        public static void stop() {
            try {
                // Interrupts running calls. The next submit creates a new pool.
                synchronized (ThreadPoolHolder.class) {
                    // shutdownNow also discards queued tasks, so their listeners receive no
                    // callback.
                    pool.shutdownNow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void submit(Runnable run) {
            try {
                // After stop, a new pool is created before the request is queued.
                synchronized (ThreadPoolHolder.class) {
                    // Holding the class lock means stop cannot shut the pool between this check
                    // and the submit.
                    if (pool.isShutdown()) {
                        pool = Executors.newFixedThreadPool(5);
                    }
                    pool.submit(run);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
