/*
 * Finds the three option buttons in the inflated settings_activity and passes them to
 * SettingsActivityBinding's constructor. Only the pending-rebind flag stays in this class:
 * invalidateAll raises it and a scheduled executeBindings pass lowers it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortafen.naviking.hud.R;

/**
 * The concrete binding of settings_activity, as generated for a layout without variables.
 */
public class SettingsActivityBindingImpl extends SettingsActivityBinding {
    /** Non-zero while a rebind is pending: invalidateAll sets it, executeBindings clears it. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookups run inside the super call because the button fields are final in the parent
        // and must be set by its constructor. Each id must be present in settings_activity, or its
        // button is null.
        super(bindingComponent, root, 0, root.findViewById(R.id.first_option),
                root.findViewById(R.id.second_option), root.findViewById(R.id.third_option));
        // The layout tag only told DataBinderMapperImpl which binding to make; generated bindings
        // clear it so the root's tag is free again.
        root.setTag(null);
        // Stores this binding on the root, where DataBindingUtil.getBinding looks for it.
        setRootTag(root);
        // Narrows the all-ones starting flag to one bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, as the layout is the only thing that can be stale.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized like the writers, so a flag set on another thread is seen here.
            return mDirtyFlags != 0;
        }
    }

    /** The layout declares no variable, so no id names one. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False tells the caller that the id is not a variable of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** No binding expression: a pass only clears the dirty flags. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
