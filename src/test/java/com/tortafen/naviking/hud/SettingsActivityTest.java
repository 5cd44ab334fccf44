/*
 * Checks the settings screen's three option buttons: the button of the stored layout mode gets the
 * normal section background, the first stores mode 0, the second mode 1, and the third leaves the
 * mode as it was. Every click must finish the screen and start MainActivity, so the HUD returns
 * through the splash.
 */
package com.tortafen.naviking.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.HudSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private int background(Button button) {
        // 0 when a button has no background; otherwise the resource id the drawable was created
        // from, so the highlight is compared by id.
        return button.getBackground() == null ? 0 : shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** Clicks a button and checks that the screen went back through the splash; returns the mode. */
    private int clickAndReturn(SettingsActivity settings, Button button) {
        button.performClick();
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        return HudSettings.store.getLayoutMode(application);
    }

    @Test
    public void highlightsStoredModeAndFirstButtonStoresPortrait() {
        HudSettings.store.setLayoutMode(application, 1);
        SettingsActivity settings = open();
        // Stored mode 1 highlights the second button, and the first must not share its background.
        assertEquals(R.drawable.hud_free_navi_section_normal, background(settings.getBinding().secondOption));
        assertNotEquals(R.drawable.hud_free_navi_section_normal, background(settings.getBinding().firstOption));
        assertEquals(0, clickAndReturn(settings, settings.getBinding().firstOption));
    }

    @Test
    public void secondButtonStoresLandscapeAndThirdStoresNothing() {
        SettingsActivity settings = open();
        assertEquals(R.drawable.hud_free_navi_section_normal, background(settings.getBinding().firstOption));
        assertEquals(1, clickAndReturn(settings, settings.getBinding().secondOption));
        settings = open();
        // The third button returns 1 only because the second click stored it just before, which
        // shows it writes nothing.
        assertEquals(1, clickAndReturn(settings, settings.getBinding().thirdOption));
    }
}
