package com.branovex.bigFinger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.branovex.bigFinger.activity.EntryingGameActivity;
import com.branovex.bigFinger.activity.WebActivity;
import com.branovex.bigFinger.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the screens that host the parts, and a log receiver on this machine.
 */
public final class TestHost {

    /** Runs the main looper while background work lands, until the condition holds (5 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 steps of 10 ms real time; idle runs due tasks without moving the clock.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails here when the condition never held.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A started EntryingGameActivity to host views; it sets no content of its own.
     */
    public static Activity screen() {
        return Robolectric.buildActivity(EntryingGameActivity.class).setup().get();
    }

    /** Shows the adapter on a RecyclerView as the screen's content, measured and laid out. */
    public static RecyclerView showList(Activity screen, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        // Runs the pending layout pass, so view holders exist for
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Opens the web page activity that the intent starts, and returns the link its WebView loaded. */
    public static String shownLink(Intent started) throws ClassNotFoundException {
        // Throws ClassCastException unless the intent names a WebActivity subclass.
        Class<? extends Activity> page = Class.forName(started.getComponent().getClassName()).asSubclass(WebActivity.class);
        FrameLayout content = Robolectric.buildActivity(page, started).setup().get().findViewById(android.R.id.content);
        // WebActivity makes its WebView the content's only child.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    /** A local image file, to load as a picture's link. */
    public static String localImage() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // A 30 by 20 blue PNG in the cache dir, so loading it needs no network.
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Receives the uploads at the log server address that the app's setting names. */
    public static final class LogReceiver implements AutoCloseable {
        private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        private final HttpServer server;

        public LogReceiver() throws IOException {
            Uri url = Uri.parse(Utils.getMetaData(RuntimeEnvironment.getApplication(), "LOG_SERVER_URL"));
            // The URL must name a port; otherwise getPort is -1, which InetSocketAddress rejects.
            server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
            server.createContext(url.getPath(), exchange -> {
                events.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // 204 with length -1 is an empty answer, so the uploader reads no body.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            });
            server.start();
        }

        /** The next upload's form body. */
        public String next() throws InterruptedException {
            // Waits up to 5 s; bodies come out in arrival order.
            String event = events.poll(5, TimeUnit.SECONDS);
            assertNotNull("no upload arrived", event);
            return event;
        }

        @Override
        public void close() {
            // Stops at once, freeing the port for the next test.
            server.stop(0);
        }
    }
}
