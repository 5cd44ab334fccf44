/*
 * Wraps one optional HudAdapter so callers can poll navigation values without handling a missing
 * or failing engine. setEngine installs the adapter and clearEngine drops it. Each getter reads
 * the engine field once into a local and returns its fallback if that is null. Otherwise it
 * forwards to one adapter method whose name differs from the getter's, catching any Exception and
 * printing its stack trace. Fallbacks are 0 or false for most values, -1 for getGuidanceIndex, 1
 * for getViewMode, an empty string for the road name and null for objects and bitmaps.
 */
package app.navigation;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.hudservice.EngineUpdatePreSecond;
import app.hudservice.HudAdapter;

import com.tortafen.engine.struct.AiCameraInfo;
import com.tortafen.engine.struct.CodeNameInfo;
import com.tortafen.engine.struct.SectionCameraInfo;

/**
 * Navigation Engine Proxy
 *
 * Every call falls back to a default value when no engine is set or the engine call throws.
 */
public final class NavEngineProxy {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_SIZE = 8;
    /**
     * Null until setEngine is called and again after clearEngine. Each method reads it once into a
     * local, so the null check and the forwarded call use the same reference even if the field is
     * swapped in between.
     */
    private HudAdapter engine;

    /**
     * Registers the callback with the current adapter only. With no engine the callback is
     * dropped, not stored, so a later setEngine does not pick it up and the caller must add it
     * again.
     */
    public final void addCallback(EngineUpdatePreSecond callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return;
        try {
            qHudAdapter.registerCallback(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the adapter's getTimeout(). A real 0 from the adapter can't be told apart from
     * the fallback for a missing engine or a failed call.
     */
    public final int getSpeedValue() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getTimeout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final int getSpeedLimitValue() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Callers must check for null: it comes back when no engine is set, when the adapter call
     * throws, and whenever the adapter itself returns null.
     */
    public final AiCameraInfo getAiCameraInfo() {
        AiCameraInfo result;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return null;
        try {
            result = qHudAdapter.getAiCameraInfo();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public final int getDirection() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final int getArrivalTime() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final int getTurnType() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final int getRouteSpeedLimit() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getLevel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Never returns null, because a null label from the adapter is also turned into an empty
     * string, unlike the object getters in this class.
     */
    public final String getCurrentRoadName() {
        String str;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return "";
        try {
            str = qHudAdapter.getLabel();
            if (str == null) {
                str = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * Defaults to -1 rather than 0, both for a missing engine and for a failed call. An adapter
     * value of -1 therefore can't be told apart from either case.
     */
    public final int getGuidanceIndex() {
        int i = -1;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return -1;
        try {
            i = qHudAdapter.getFlags();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Passes the adapter's getMapImage() result through as returned, or null when there is no
     * engine or the call throws.
     */
    public final Bitmap getTurnBitmap() {
        Bitmap result;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return null;
        try {
            result = qHudAdapter.getMapImage();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Defaults to 1, not 0, on a missing engine or a failed call, so a 1 here does not prove the
     * adapter answered.
     */
    public final int getViewMode() {
        int i = 1;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 1;
        try {
            i = qHudAdapter.getIndex();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final Bitmap getSignBitmap() {
        Bitmap result;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return null;
        try {
            result = qHudAdapter.getPreviewImage();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public final int getRemainDistance() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final int getRemainTime() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getPriority();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Lane data comes from the adapter's getStructInfo(). The result is null when there is no
     * engine or the call fails, so callers must check before use.
     */
    public final CodeNameInfo getLaneInfo() {
        CodeNameInfo result;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return null;
        try {
            result = qHudAdapter.getStructInfo();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public final SectionCameraInfo getSectionCamera() {
        SectionCameraInfo result;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return null;
        try {
            result = qHudAdapter.getSectionCameraInfo();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Reads the adapter's getCode(). SpeedHudModel treats the result as the speed it displays and
     * clamps it there.
     */
    public final int getCurrentSpeed() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final int getSpeedCameraDistance() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getDistance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final int getSpeedCameraType() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public final int getDriveCount() {
        int i = 0;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return 0;
        try {
            i = qHudAdapter.getDriveCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * isGuiding, isOffRoute, isMuted, hasGpsFix and isNavigating each forward to a differently
     * named adapter flag. Each reports false when there is no engine or the call throws.
     */
    public final boolean isGuiding() {
        boolean z = false;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return false;
        try {
            z = qHudAdapter.isReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    public final boolean isOffRoute() {
        boolean z = false;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return false;
        try {
            z = qHudAdapter.isRunning();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * Only checks that an adapter is set, not that its calls succeed. The getters can still fall
     * back after this returns true.
     */
    public final boolean hasEngine() {
        return engine != null;
    }

    public final boolean isMuted() {
        boolean z = false;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return false;
        try {
            z = qHudAdapter.isVisible();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    public final boolean hasGpsFix() {
        boolean z = false;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return false;
        try {
            z = qHudAdapter.isActive();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    public final boolean isNavigating() {
        boolean z = false;
        HudAdapter qHudAdapter = engine;
        if (qHudAdapter == null) return false;
        try {
            z = qHudAdapter.isEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * Callbacks already registered with the old adapter stay with it; nothing here unregisters
     * them.
     */
    public final void clearEngine() {
        engine = null;
    }

    /**
     * Rejects null through Kotlin's parameter check, which throws rather than clearing the field;
     * clearEngine is the way to drop the adapter. Any previous adapter is replaced without being
     * notified.
     */
    public final void setEngine(HudAdapter qHudAdapter) {
        Intrinsics.checkNotNullParameter(qHudAdapter, "engine");
        engine = qHudAdapter;
    }

    /**
     * Has no members. The public constructor taking a DefaultConstructorMarker only delegates to
     * the private one, so the static Companion field can be built with a null marker.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
