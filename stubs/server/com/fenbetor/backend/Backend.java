// Stand-in for the app's backend server, which cannot be had: a small HTTP server on the loopback
// address that does the work of each endpoint the app calls, keeping its state in memory.
// Port: system property backend.port (default 18080); the app's base URL settings point at it.
package com.fenbetor.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {
    public static final int DEFAULT_PORT = 18080;
    private static Backend running;

    public final Store store = new Store();
    public final Api api = new Api(this);
    private final HttpServer http;
    private final List<Runnable> resets = new CopyOnWriteArrayList<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastDone = System.nanoTime();

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        http.setExecutor(task -> {
            busy.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    lastDone = System.nanoTime();
                    busy.decrementAndGet();
                }
            });
        });
        http.createContext("/", api);
        FrameworkEndpoints.register(this);
        OnecardEndpoints.register(this);
        UserEndpoints.register(this);
        ServiceEndpoints.register(this);
        InfomationEndpoints.register(this);
        EsscEndpoints.register(this);
        LongyanEndpoints.register(this);
        WebPages.register(this);
    }

    public static int port() {
        return Integer.getInteger("backend.port", DEFAULT_PORT);
    }

    /** Starts the server once (later calls return the running one). */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend(port());
            running.http.start();
        }
        return running;
    }

    /** Registers what an endpoints class clears when the state is reset (between tests). */
    public void onReset(Runnable reset) {
        resets.add(reset);
    }

    /** Back to the state at start: no accounts, tokens or codes, each area's state cleared. */
    public void reset() {
        store.reset();
        resets.forEach(Runnable::run);
    }

    /** True when no request is being answered and none was answered in the last given milliseconds. */
    public boolean quietFor(long millis) {
        return busy.get() == 0 && System.nanoTime() - lastDone > millis * 1_000_000;
    }

    public HttpServer http() {
        return http;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port() + "/");
    }
}
