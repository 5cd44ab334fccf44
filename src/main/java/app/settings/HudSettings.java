/*
 * Reads and writes the HUD settings in a private SharedPreferences file through a single static
 * store. The store takes a context on every call instead of holding one.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The HUD's stored settings. The layout mode is 0 for portrait (main_activity) and 1 for
 * landscape (main_activity_l); it is 0 until set.
 */
public final class HudSettings {
    public static final HudSettingsStore store = new HudSettingsStore();

    private HudSettings() {
    }

    public static final class HudSettingsStore {
        private static final String PREFERENCES = "hud_settings";
        private static final String KEY_LAYOUT_MODE = "layout_mode";

        private HudSettingsStore() {
        }

        private SharedPreferences preferences(Context context) {
            return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }

        public int getLayoutMode(Context context) {
            // Returns 0 (portrait) when the key has never been written.
            return preferences(context).getInt(KEY_LAYOUT_MODE, 0);
        }

        public void setLayoutMode(Context context, int mode) {
            // apply writes to disk in the background, but a read straight after already sees the
            // new value in memory.
            preferences(context).edit().putInt(KEY_LAYOUT_MODE, mode).apply();
        }
    }
}
