package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app on this machine (the README says how): the app runs under Robolectric with
 * HudHost as the Android host and EngineStandIn as the navigation engine. It shows the splash,
 * then the HUD once connected, then runs the script named by -Dhud.script, one command a line
 * ('#' starts a comment):
 *   engine key=value ...   new values for the engine, then one update pushed
 *   tap VIEW_ID [TIMES]    clicks a view of the top activity
 *   choose ITEM            clicks an item of the showing dialog
 *   broadcast ACTION       sends a broadcast, as the engine app does
 *   start ACTIVITY         starts one of the app's activities by class name
 *   disconnect             the engine's service goes away; then 3 s pass
 *   show                   prints what the top window shows
 *   shot FILE.png          saves a screenshot of the top window
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class HudLauncher {

    @Test
    public void run() throws IOException {
        String script = System.getProperty("hud.script");
        List<String> lines = script == null ? List.of() : Files.readAllLines(Paths.get(script));
        HudHost host = new HudHost().start();
        System.out.print(host.show());
        host.follow();
        System.out.print(host.show());
        for (String line : lines) {
            String command = line.replaceAll("#.*", "").trim();
            if (command.isEmpty()) continue;
            System.out.println("> " + command);
            String[] words = command.split("\\s+");
            String[] rest = Arrays.copyOfRange(words, 1, words.length);
            switch (words[0]) {
                case "engine":
                    host.update(rest);
                    break;
                case "tap":
                    host.tap(rest[0], rest.length > 1 ? Integer.parseInt(rest[1]) : 1);
                    break;
                case "choose":
                    host.choose(String.join(" ", rest));
                    break;
                case "broadcast":
                    host.broadcast(rest[0]);
                    break;
                case "start":
                    host.start(new Intent().setClassName(host.application,
                            "com.tortafen.naviking.hud." + rest[0]));
                    break;
                case "disconnect":
                    host.disconnect();
                    break;
                case "show":
                    System.out.print(host.show());
                    break;
                case "shot":
                    shot(host, rest[0]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown command: " + line);
            }
        }
    }

    /** Draws the top activity's window, and a showing dialog's centred on it, into a PNG. */
    private static void shot(HudHost host, String file) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View window = host.activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        Dialog dialog = host.dialog();
        if (dialog != null) {
            View dialogWindow = dialog.getWindow().getDecorView();
            canvas.translate((window.getWidth() - dialogWindow.getWidth()) / 2f,
                    (window.getHeight() - dialogWindow.getHeight()) / 2f);
            dialogWindow.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
