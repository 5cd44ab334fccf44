/*
 * Finds junction_image once in the inflated junction_layout and keeps it in a final field. With
 * nothing to bind, the only state is the pending flag: invalidateAll raises it and a scheduled
 * executeBindings pass lowers it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortafen.naviking.hud.R;

/**
 * Binding of junction_layout, as the data-binding compiler generates it for a layout without
 * variables: the views with ids, found once.
 */
public class JunctionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView junctionImage;

    /** Non-zero while a rebind is pending: invalidateAll sets it, executeBindings clears it. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public JunctionLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, since nothing in the layout is observed.
        super(bindingComponent, root, 0);
        // junction_layout must have this id, or the field is left null.
        this.junctionImage = root.findViewById(R.id.junction_image);
        // The layout tag only told DataBinderMapperImpl which binding to make; generated bindings
        // clear it so the root's tag is free again.
        root.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // Replaces the all-ones starting value with a single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized like the writers, so a flag raised on another thread is seen.
            return mDirtyFlags != 0;
        }
    }

    /** The layout declares no variable, so no id names one. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable, so there is never a change to report.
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
