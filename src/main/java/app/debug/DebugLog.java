/*
 * Each write opens the file in append mode, adds one line and closes it again. Nothing stays open
 * between calls, and lines from earlier runs are kept.
 */
package app.debug;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends time-stamped lines to a log file in the app's files folder, so a run on the road can be
 * read back later. Called from the UI thread and from HudActivity's timer thread.
 */
public final class DebugLog {
    public static final String FILE_NAME = "debug.log";

    private DebugLog() {
    }

    /**
     * Being synchronized on the class keeps lines written from two threads from interleaving in
     * the file.
     */
    public static synchronized void write(Context context, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), FILE_NAME), true)) {
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
            // A failed write only prints the stack trace. The caller never sees the error, and
            // that line is lost.
            e.printStackTrace();
        }
    }
}
