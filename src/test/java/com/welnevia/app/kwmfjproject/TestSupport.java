package com.welnevia.app.kwmfjproject;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Starts the server stand-in once per sandbox and points ApiUrls at it (through the kwmfj.server
 * setting); waits for work that arrives on the main looper.
 */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /** Call before the app first touches ApiUrls (in @Before). */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("kwmfj.server", "http://localhost:" + server.port() + "/");
        }
        return server;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
