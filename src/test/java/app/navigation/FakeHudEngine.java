package app.navigation;

import android.graphics.Bitmap;

import app.hudservice.EngineUpdatePreSecond;
import app.hudservice.HudAdapter;

import com.tortafen.engine.struct.AiCameraInfo;
import com.tortafen.engine.struct.CodeNameInfo;
import com.tortafen.engine.struct.SectionCameraInfo;

/** An engine returning the values a test sets, named after the proxy getter each one feeds. */
public class FakeHudEngine extends HudAdapter.Stub {
    public int speedLimitValue, turnType, routeIndex, guidanceIndex = -1, elapsedTime, driveCount;
    public int speedCameraDistance, speedCameraType;
    public boolean guiding, offRoute, nightMode;
    public Bitmap turnBitmap, signBitmap;
    public AiCameraInfo aiCameraInfo;
    public SectionCameraInfo sectionCamera;

    public NavEngineProxy proxy() {
        NavEngineProxy proxy = new NavEngineProxy();
        proxy.setEngine(this);
        return proxy;
    }

    public void registerCallback(EngineUpdatePreSecond callback) { }
    public int getTimeout() { return 0; }
    public int getWidth() { return speedLimitValue; }
    public AiCameraInfo getAiCameraInfo() { return aiCameraInfo; }
    public int getCount() { return 0; }
    public int getMode() { return 0; }
    public int getHeight() { return turnType; }
    public int getLevel() { return routeIndex; }
    public String getLabel() { return null; }
    public int getFlags() { return guidanceIndex; }
    public Bitmap getMapImage() { return turnBitmap; }
    public int getIndex() { return 0; }
    public Bitmap getPreviewImage() { return signBitmap; }
    public int getStatus() { return 0; }
    public int getPriority() { return 0; }
    public CodeNameInfo getStructInfo() { return null; }
    public SectionCameraInfo getSectionCameraInfo() { return sectionCamera; }
    public int getCode() { return elapsedTime; }
    public int getDriveCount() { return driveCount; }
    public boolean isReady() { return guiding; }
    public boolean isRunning() { return offRoute; }
    public boolean isVisible() { return false; }
    public boolean isActive() { return nightMode; }
    public boolean isEnabled() { return false; }
    public int getDistance() { return speedCameraDistance; }
    public int getType() { return speedCameraType; }
}
