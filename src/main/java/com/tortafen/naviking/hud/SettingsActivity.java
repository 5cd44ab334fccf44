/*
 * Lets the user choose between two layout modes, stored through HudSettings.store as 0 or 1, then
 * returns to MainActivity, which runs the splash-to-HUD start again. onCreate goes fullscreen,
 * inflates settings_activity through data binding, highlights the current choice and wires the
 * three buttons, in that order. binding must be set before getBinding is called, since getBinding
 * throws otherwise. The third button leaves without changing the stored mode.
 */
package com.tortafen.naviking.hud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

import databinding.SettingsActivityBinding;

import app.settings.HudSettings;

public final class SettingsActivity extends ComponentActivity {
    /**
     * Null until onCreate sets it; read it through getBinding, which throws instead of returning
     * null.
     */
    public SettingsActivityBinding binding;

    private final void goToMainActivity() {
        // Starts a new MainActivity instance and finishes this one, so back from there does not
        // return to settings.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private final void bindClickListeners() {
        getBinding().firstOption.setOnClickListener((view) -> onFirstOptionClick(this, view));
        getBinding().secondOption.setOnClickListener((view) -> onSecondOptionClick(this, view));
        getBinding().thirdOption.setOnClickListener((view) -> onThirdOptionClick(this, view));
    }

    private static final void onFirstOptionClick(SettingsActivity activity, View view) {
        // The first button stores 0 and the second stores 1; updateSectionBackground reads the
        // same value to pick which button to highlight.
        HudSettings.store.setLayoutMode(activity, 0);
        activity.goToMainActivity();
    }

    private static final void onSecondOptionClick(SettingsActivity activity, View view) {
        HudSettings.store.setLayoutMode(activity, 1);
        activity.goToMainActivity();
    }

    private static final void onThirdOptionClick(SettingsActivity activity, View view) {
        activity.goToMainActivity();
    }

    /**
     * Runs once from onCreate, so the highlight reflects the mode when the screen opened. It sets
     * only one background, and the other button keeps the layout's own.
     */
    private final void updateSectionBackground() {
        // Any stored value other than 0 highlights the second button.
        // Highlights the button of the currently stored option
        (HudSettings.store.getLayoutMode(getBaseContext()) == 0 ? getBinding().firstOption : getBinding().secondOption)
                .setBackgroundResource(R.drawable.hud_free_navi_section_normal);
    }

    private final void setFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void setBinding(SettingsActivityBinding settingsActivityBinding) {
        // Rejects null, so once set, binding cannot be cleared back to null through this setter.
        Intrinsics.checkNotNullParameter(settingsActivityBinding, "<set-?>");
        this.binding = settingsActivityBinding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setFullscreen();
        // Must come before updateSectionBackground and bindClickListeners, which both reach views
        // through getBinding.
        setBinding(DataBindingUtil.setContentView(this, R.layout.settings_activity));
        // Lets any LiveData used in the layout's bindings follow this activity's lifecycle.
        getBinding().setLifecycleOwner(this);
        updateSectionBackground();
        bindClickListeners();
    }

    public final SettingsActivityBinding getBinding() {
        SettingsActivityBinding settingsActivityBinding = this.binding;
        if (settingsActivityBinding != null) {
            return settingsActivityBinding;
        }
        // This call always throws; the throw null after it is never reached and only ends the
        // method without a return value.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
