/*
 * Finds the nine views with ids in the inflated main_activity once and keeps them in final fields.
 * main_activity is layout mode 0 in HudSettings. MainActivityLBinding has the same fields under
 * the same ids, so code that handles both layouts reaches the same views in either. With no
 * variables, the only state is the pending flag: invalidateAll raises it and the scheduled
 * executeBindings pass lowers it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortafen.naviking.hud.R;
import com.tortafen.widget.GuildView;
import com.tortafen.widget.JunctionView;
import com.tortafen.widget.RemainView;
import com.tortafen.widget.SpeedCameraView;
import com.tortafen.widget.SpeedLimitView;
import com.tortafen.widget.SystemTimeView;
import com.tortafen.widget.speedcam.LargeSpeedAlertView;

/**
 * Binding of main_activity, as the data-binding compiler generates it for a layout without
 * variables: the views with ids, found once.
 */
public class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout extLayout;
    @NonNull
    public final GuildView guildView;
    @NonNull
    public final JunctionView junctionView;
    @NonNull
    public final LargeSpeedAlertView largeSpeedCamera;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RemainView remainView;
    @NonNull
    public final SpeedCameraView speedCameraView;
    @NonNull
    public final SpeedLimitView speedLimitView;
    @NonNull
    public final SystemTimeView systemTimeView;

    /** Non-zero while a rebind is pending: invalidateAll sets it, executeBindings clears it. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: nothing in the layout is observed, so onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        // Each id must be present in main_activity, because findViewById returns null for a
        // missing one. The custom widget types must match the layout, or the assignment fails with
        // a ClassCastException.
        this.extLayout = root.findViewById(R.id.ext_layout);
        this.guildView = root.findViewById(R.id.guild_view);
        this.junctionView = root.findViewById(R.id.junction_view);
        this.largeSpeedCamera = root.findViewById(R.id.large_speed_camera);
        this.mainLayout = root.findViewById(R.id.main_layout);
        this.remainView = root.findViewById(R.id.remain_view);
        this.speedCameraView = root.findViewById(R.id.speed_camera_view);
        this.speedLimitView = root.findViewById(R.id.speed_limit_view);
        this.systemTimeView = root.findViewById(R.id.system_time_view);
        // The layout tag only told DataBinderMapperImpl which binding to make; generated bindings
        // clear it so the root's tag is free again.
        root.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // The flag starts as all ones and is narrowed here to one bit while the first pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, because the whole layout is the only unit that can be stale.
            mDirtyFlags = 0x1L;
        }
        // The base class runs executeBindings later rather than in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock the writers hold, so a flag raised from another thread is
            // visible here.
            return mDirtyFlags != 0;
        }
    }

    /** The layout declares no variable, so no id names one. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that the id names no variable of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** No binding expression: a pass only clears the dirty flags. */
    @Override
    protected void executeBindings() {
        // Lowering the flag is the whole pass; no view is touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
