/*
 * Keeps string values by key in a concurrent map and answers each getter by parsing the value
 * under its key, so no result is computed: an unset number gives 0, an unset flag gives false, and
 * the lane, camera and bitmap getters give null unless a key of their group is set. set() with an
 * empty value removes the key. pushUpdate() calls applyUpdate on each registered callback,
 * printing any RemoteException and going on. Each "section." value is written by reflection onto
 * the SectionCameraInfo field named after the prefix, as int, double or else boolean, and an
 * unknown name throws IllegalArgumentException.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.RemoteException;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.hudservice.EngineUpdatePreSecond;
import app.hudservice.HudAdapter;

import com.tortafen.engine.struct.AiCameraInfo;
import com.tortafen.engine.struct.CodeNameInfo;
import com.tortafen.engine.struct.SectionCameraInfo;

/**
 * STAND-IN for the navigation engine app's HUD service, which is a separate program and is not
 * rebuilt here. It computes nothing: each getter returns the value it was last given under the
 * name of the NavEngineProxy getter that reads it (speedValue, speedLimitValue, turnType, ...),
 * and pushUpdate() calls applyUpdate() on every registered callback, as the engine does once a
 * second. Lane info (lane.code, lane.name, lane.distance), the AI camera (aiCamera.remainDist),
 * the section camera (section.<field>) and the junction bitmaps (turnBitmap, signBitmap as
 * WIDTHxHEIGHT) are returned only while one of their values is set. An empty value clears a key.
 */
public class EngineStandIn extends HudAdapter.Stub {
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final List<EngineUpdatePreSecond> callbacks = new CopyOnWriteArrayList<>();

    public void set(String key, String value) {
        if (value.isEmpty()) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void pushUpdate() {
        for (EngineUpdatePreSecond callback : callbacks) {
            try {
                callback.applyUpdate();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private int number(String key) {
        String value = values.get(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    private boolean flag(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    private boolean hasGroup(String prefix) {
        for (String key : values.keySet()) {
            if (key.startsWith(prefix)) return true;
        }
        return false;
    }

    private Bitmap bitmap(String key, int color) {
        String size = values.get(key);
        if (size == null) return null;
        String[] parts = size.split("x");
        Bitmap bitmap = Bitmap.createBitmap(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Override
    public void registerCallback(EngineUpdatePreSecond callback) {
        callbacks.add(callback);
    }

    @Override
    public int getTimeout() {
        return number("speedValue");
    }

    @Override
    public int getWidth() {
        return number("speedLimitValue");
    }

    @Override
    public AiCameraInfo getAiCameraInfo() {
        if (!hasGroup("aiCamera.")) return null;
        AiCameraInfo info = new AiCameraInfo();
        String remainDist = values.get("aiCamera.remainDist");
        info.setRemainDist(remainDist == null ? 0 : Double.parseDouble(remainDist));
        return info;
    }

    @Override
    public int getCount() {
        return number("direction");
    }

    @Override
    public int getMode() {
        return number("arrivalTime");
    }

    @Override
    public int getHeight() {
        return number("turnType");
    }

    @Override
    public int getLevel() {
        return number("routeSpeedLimit");
    }

    @Override
    public String getLabel() {
        return values.get("currentRoadName");
    }

    @Override
    public int getFlags() {
        return number("guidanceIndex");
    }

    @Override
    public Bitmap getMapImage() {
        return bitmap("turnBitmap", Color.rgb(0, 90, 200));
    }

    @Override
    public int getIndex() {
        return number("viewMode");
    }

    @Override
    public Bitmap getPreviewImage() {
        return bitmap("signBitmap", Color.rgb(0, 140, 60));
    }

    @Override
    public int getStatus() {
        return number("remainDistance");
    }

    @Override
    public int getPriority() {
        return number("remainTime");
    }

    @Override
    public CodeNameInfo getStructInfo() {
        if (!hasGroup("lane.")) return null;
        CodeNameInfo info = new CodeNameInfo();
        info.code = number("lane.code");
        info.name = values.getOrDefault("lane.name", "");
        info.distance = number("lane.distance");
        return info;
    }

    @Override
    public SectionCameraInfo getSectionCameraInfo() {
        if (!hasGroup("section.")) return null;
        SectionCameraInfo info = new SectionCameraInfo();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (!entry.getKey().startsWith("section.")) continue;
            try {
                Field field = SectionCameraInfo.class.getField(entry.getKey().substring(8));
                if (field.getType() == int.class) {
                    field.setInt(info, Integer.parseInt(entry.getValue()));
                } else if (field.getType() == double.class) {
                    field.setDouble(info, Double.parseDouble(entry.getValue()));
                } else {
                    field.setBoolean(info, Boolean.parseBoolean(entry.getValue()));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no section camera field " + entry.getKey(), e);
            }
        }
        return info;
    }

    @Override
    public int getCode() {
        return number("currentSpeed");
    }

    @Override
    public int getDriveCount() {
        return number("driveCount");
    }

    @Override
    public boolean isReady() {
        return flag("guiding");
    }

    @Override
    public boolean isRunning() {
        return flag("offRoute");
    }

    @Override
    public boolean isVisible() {
        return flag("muted");
    }

    @Override
    public boolean isActive() {
        return flag("gpsFix");
    }

    @Override
    public boolean isEnabled() {
        return flag("navigating");
    }

    @Override
    public int getDistance() {
        return number("speedCameraDistance");
    }

    @Override
    public int getType() {
        return number("speedCameraType");
    }
}
