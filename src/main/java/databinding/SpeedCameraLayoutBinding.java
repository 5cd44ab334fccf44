/*
 * Finds the eleven views with ids in the inflated speed_camera_layout once and keeps them in final
 * fields. They cover the camera distance and icon, the section speed and distance texts, the
 * tunnel layouts and the tunnel's CircleProgressView. The layout binds no data, so the only state
 * is the pending flag: invalidateAll raises it and the executeBindings pass that requestRebind
 * schedules lowers it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortafen.naviking.hud.R;
import com.tortafen.widget.speedcam.progress.CircleProgressView;

/**
 * Binding of speed_camera_layout, as the data-binding compiler generates it for a layout without
 * variables: the views with ids, found once.
 */
public class SpeedCameraLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cameraDistance;
    @NonNull
    public final ImageView cameraIcon;
    @NonNull
    public final LinearLayout cameraLayout;
    @NonNull
    public final TextView sectionAverageSpeed;
    @NonNull
    public final LinearLayout sectionLayout;
    @NonNull
    public final TextView sectionRemainDistance;
    @NonNull
    public final LinearLayout speedBackground;
    @NonNull
    public final LinearLayout tunnelLayout;
    @NonNull
    public final LinearLayout tunnelPassLayout;
    @NonNull
    public final CircleProgressView tunnelProgress;
    @NonNull
    public final LinearLayout tunnelTimerLayout;

    /** Non-zero while a rebind is pending: invalidateAll sets it, executeBindings clears it. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SpeedCameraLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, since nothing in the layout is observed.
        super(bindingComponent, root, 0);
        // speed_camera_layout must contain each of these ids, since findViewById returns null for
        // any it lacks.
        this.cameraDistance = root.findViewById(R.id.camera_distance);
        this.cameraIcon = root.findViewById(R.id.camera_icon);
        this.cameraLayout = root.findViewById(R.id.camera_layout);
        this.sectionAverageSpeed = root.findViewById(R.id.section_average_speed);
        this.sectionLayout = root.findViewById(R.id.section_layout);
        this.sectionRemainDistance = root.findViewById(R.id.section_remain_distance);
        this.speedBackground = root.findViewById(R.id.speed_background);
        this.tunnelLayout = root.findViewById(R.id.tunnel_layout);
        this.tunnelPassLayout = root.findViewById(R.id.tunnel_pass_layout);
        // The view under tunnel_progress must be a CircleProgressView, or this assignment fails
        // with a ClassCastException.
        this.tunnelProgress = root.findViewById(R.id.tunnel_progress);
        this.tunnelTimerLayout = root.findViewById(R.id.tunnel_timer_layout);
        // The layout tag only told DataBinderMapperImpl which binding to make; generated bindings
        // clear it so the root's tag is free again.
        root.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // The flag starts as all ones. This narrows it to one bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, because the whole layout is the only unit that can go stale.
            mDirtyFlags = 0x1L;
        }
        // The base class runs executeBindings later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock that every writer holds, so a flag raised on another thread is
            // seen.
            return mDirtyFlags != 0;
        }
    }

    /** The layout declares no variable, so no id names one. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id names a variable here, so every call answers false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to report.
        return false;
    }

    /** No binding expression: a pass only clears the dirty flags. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Lowering the flag is the entire pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
