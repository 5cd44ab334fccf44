/*
 * Makes the runtime's mapper hand every layout lookup to the app module's mapper, which creates
 * this app's binding classes.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name. The data-binding compiler would generate it;
 * here it is written by hand and merges the app module's mapper, which brings in its own
 * dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tortafen.naviking.hud.DataBinderMapperImpl());
    }
}
