/*
 * Builds the layout mode picker without showing it; the caller shows the dialog and handles the
 * chosen index.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tortafen.naviking.hud.R;

/** The layout mode dialog that five taps on the HUD open. */
public final class ModeDialogs {
    private ModeDialogs() {
    }

    /** The modes as single-choice items, currentMode checked; a click goes to listener. */
    public static AlertDialog create(Activity activity, int currentMode, DialogInterface.OnClickListener listener) {
        // The listener receives the clicked item's index. A single-choice click does not close the
        // dialog, so the listener must dismiss it.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.layout_mode_title)
                .setSingleChoiceItems(R.array.layout_modes, currentMode, listener)
                .create();
    }
}
