/*
 * Each public entry point passes an enum constant's name to upload. upload builds the form body of
 * event, channel and any extras on the calling thread, then queues the POST on one shared
 * single-thread executor. Because there is a single worker, uploads are sent one at a time in the
 * order they were queued, and the caller never learns the outcome.
 */
package com.branovex.bigFinger.utils;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads the app's events and clicks, each with its extras and the channel, to the log server
 * that the manifest's LOG_SERVER_URL meta-data names. Uploads run in order off the main thread;
 * a failed one is only logged.
 */
public class LogUploadHelper {
    private static final String TAG = "LogUploadHelper";
    /**
     * This one worker thread is shared by every upload, which keeps the uploads in queue order.
     */
    private static final ExecutorService UPLOADER = Executors.newSingleThreadExecutor();

    public enum Event {
        CALL_LOGIN_VIVO, CALL_LOGIN_HUAWEI
    }

    public enum Click {
        CLICK_THIRD_MENU_ALIPAY, CLICK_THIRD_MENU_WECHAT, CLICK_THIRD_MENU_TELECOM,
        CLICK_THIRD_MENU_MOBLILE, CLICK_THIRD_MENU_UNION, CLICK_APP_GAME_SUBJECT,
        CLICK_ACTIVITY_DIALOG, CLICK_DISMISS_ACTIVITY_DIALOG
    }

    public static void onEvent(Context context, Event event) {
        upload(context, event.name(), null);
    }

    public static void clickBtn(Context context, Click click) {
        upload(context, click.name(), null);
    }

    public static void clickBtn(Context context, Click click, HashMap<String, String> extras) {
        upload(context, click.name(), extras);
    }

    private static void upload(Context context, String name, Map<String, String> extras) {
        // The address and channel are read on the calling thread, because reading them needs the
        // Context.
        final String url = Utils.getMetaData(context, "LOG_SERVER_URL");
        // Uri.Builder percent-encodes each key and value, so the encoded query is a ready form
        // body, for example event=CLICK_APP_GAME_SUBJECT&channel=vivo&subject_id=b0.
        Uri.Builder body = new Uri.Builder()
                .appendQueryParameter("event", name)
                .appendQueryParameter("channel", ChannelUtils.getChannel(context));
        // Extras follow event and channel in the map's iteration order, and a HashMap gives no
        // fixed order among several extras.
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                body.appendQueryParameter(extra.getKey(), extra.getValue());
            }
        }
        // The body is built before queuing, so the worker needs no Context or caller map. The
        // encoded query is ASCII, so the platform charset in getBytes does not change it.
        final byte[] form = body.build().getEncodedQuery().getBytes();
        UPLOADER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // With doOutput set, HttpURLConnection sends a POST instead of a GET.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form);
                    }
                    // getResponseCode waits for the server's answer, so the log line records that
                    // the request actually completed.
                    EgameLog.d(TAG, name + " uploaded: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    EgameLog.d(TAG, name + " not uploaded: " + e);
                }
            }
        });
    }
}
