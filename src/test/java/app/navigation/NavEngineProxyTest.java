/*
 * Checks that NavEngineProxy answers with the same fixed defaults both with no engine set and with
 * an engine whose every call throws RemoteException, so the getters below absorb the failure.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.RemoteException;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.hudservice.HudAdapter;

@RunWith(RobolectricTestRunner.class)
public class NavEngineProxyTest {
    private static void assertDefaults(NavEngineProxy proxy) {
        assertEquals(0, proxy.getSpeedValue());
        assertEquals(0, proxy.getSpeedCameraDistance());
        // The fallbacks are not all zero: view mode is 1, guidance index -1 and the road name
        // empty.
        assertEquals(1, proxy.getViewMode());
        assertEquals(-1, proxy.getGuidanceIndex());
        assertEquals("", proxy.getCurrentRoadName());
        assertNull(proxy.getLaneInfo());
        assertNull(proxy.getTurnBitmap());
        assertFalse(proxy.isNavigating());
    }

    @Test
    public void fallsBackToDefaultsWithNoEngineOrAFailingOne() {
        NavEngineProxy proxy = new NavEngineProxy();
        assertDefaults(proxy);
        // A dynamic proxy makes every HudAdapter method throw, so each getter's fallback runs.
        proxy.setEngine((HudAdapter) Proxy.newProxyInstance(HudAdapter.class.getClassLoader(),
                new Class<?>[] {HudAdapter.class}, (self, method, args) -> {
                    throw new RemoteException("engine gone");
                }));
        assertDefaults(proxy);
    }
}
