/*
 * Checks that DataBinderMapperImpl refuses a root view whose tag is missing or names another
 * layout than the one asked for.
 */
package com.tortafen.naviking.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void aRootWithoutTheLayoutsOwnTagIsRefused() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        RuntimeException noTag = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.guild_layout));
        assertEquals("view must have a tag", noTag.getMessage());

        view.setTag("layout/junction_layout_0");
        // A tag naming junction_layout when guild_layout is asked for fails with
        // IllegalArgumentException instead of the missing-tag message.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.guild_layout));
    }
}
