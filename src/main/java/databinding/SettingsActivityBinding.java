/*
 * Holds the three option buttons as public final fields. A subclass sets them once through this
 * constructor, passing views it has already found.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of settings_activity. As generated, the views live in this abstract class and
 * SettingsActivityBindingImpl finds them.
 */
public abstract class SettingsActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button firstOption;
    @NonNull
    public final Button secondOption;
    @NonNull
    public final Button thirdOption;

    protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button firstOption, Button secondOption, Button thirdOption) {
        // The component is typed Object here, so a subclass's DataBindingComponent passes straight
        // through.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }
}
