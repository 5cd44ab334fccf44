package app.hudservice;

import android.graphics.Bitmap;
import app.hudservice.EngineUpdatePreSecond;
import com.tortafen.engine.struct.AiCameraInfo;
import com.tortafen.engine.struct.CodeNameInfo;
import com.tortafen.engine.struct.SectionCameraInfo;

/** The navigation engine's HUD service; NavEngineProxy says what each getter carries. */
interface HudAdapter {
    void registerCallback(EngineUpdatePreSecond callback);
    int getTimeout();
    int getWidth();
    AiCameraInfo getAiCameraInfo();
    int getCount();
    int getMode();
    int getHeight();
    int getLevel();
    String getLabel();
    int getFlags();
    Bitmap getMapImage();
    int getIndex();
    Bitmap getPreviewImage();
    int getStatus();
    int getPriority();
    CodeNameInfo getStructInfo();
    SectionCameraInfo getSectionCameraInfo();
    int getCode();
    int getDriveCount();
    boolean isReady();
    boolean isRunning();
    boolean isVisible();
    boolean isActive();
    boolean isEnabled();
    int getDistance();
    int getType();
}
