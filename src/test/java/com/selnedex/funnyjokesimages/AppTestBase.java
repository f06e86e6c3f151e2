package com.selnedex.funnyjokesimages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Starts the content-server stand-in (stubs/server) once for the test run and gives each test a
 * fresh AdManager, as a new start of the app has.
 */
public abstract class AppTestBase {
    static final int PORT = 8765;

    @Before
    public void freshApp() throws Exception {
        AdManager.instance = null;
        AdManager.categoryIndex = 0;
        startContentServer();
    }

    static synchronized void startContentServer() throws Exception {
        if (serverAnswers())
            return;
        File base = new File(System.getProperty("project.basedir", "."));
        File server = new File(base, "stubs/server");
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "ContentServer.java", String.valueOf(PORT), "content").directory(server).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!serverAnswers() && System.currentTimeMillis() < end)
            Thread.sleep(200);
        assertTrue("content server did not start", serverAnswers());
    }

    static boolean serverAnswers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the loopers, with the clock moving on (Picasso delivers its loads in timed batches), and
     * lets background work (AsyncTask, Picasso, Glide) finish, until done.
     */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Draws the screen frame by frame for a second, as a slide (the drawer's) runs only as it draws. */
    static void drawFrames(View screen, Canvas canvas) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the launcher screen as the manifest does and waits for the config from the backend. */
    static StartingActivity startWithConfig() {
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        waitFor("the config", () -> activity.drawerListView.getAdapter() != null);
        return activity;
    }
}
