/*
 * Maps nine layout resources to their data binding classes. getDataBinder first turns a resource
 * id into a local index 1 to 9 through layoutIdMap, then checks the root view's tag against the
 * expected "layout/<name>_0" string before building the binding. getLayoutId goes the other way,
 * from tag string to resource id through InnerLayoutIdLookup, and convertBrIdToString maps BR ids
 * through InnerBrLookup. collectDependencies adds the library's base adapters mapper alongside
 * this one. A layout missing from layoutIdMap or from the switch makes getDataBinder return null
 * for it.
 */
package com.tortafen.naviking.hud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.GuildLayoutBinding;
import databinding.JunctionLayoutBinding;
import databinding.MainActivityBinding;
import databinding.MainActivityLBinding;
import databinding.RemainLayoutBinding;
import databinding.SettingsActivityBindingImpl;
import databinding.SpeedCameraLayoutBinding;
import databinding.SpeedLimitLayoutBinding;
import databinding.SystemTimeLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the id is not one of these nine.
   */
  private static final int LAYOUT_GUILDLAYOUT = 1;

  private static final int LAYOUT_JUNCTIONLAYOUT = 2;

  private static final int LAYOUT_MAINACTIVITY = 3;

  private static final int LAYOUT_MAINACTIVITYL = 4;

  private static final int LAYOUT_REMAINLAYOUT = 5;

  private static final int LAYOUT_SETTINGSACTIVITY = 6;

  private static final int LAYOUT_SPEEDCAMERALAYOUT = 7;

  private static final int LAYOUT_SPEEDLIMITLAYOUT = 8;

  private static final int LAYOUT_SYSTEMTIMELAYOUT = 9;

  /**
   * Keyed by R.layout id, valued by the local index the switch in getDataBinder uses.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(9);

  static {
    layoutIdMap.put(R.layout.guild_layout, LAYOUT_GUILDLAYOUT);
    layoutIdMap.put(R.layout.junction_layout, LAYOUT_JUNCTIONLAYOUT);
    layoutIdMap.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    layoutIdMap.put(R.layout.main_activity_l, LAYOUT_MAINACTIVITYL);
    layoutIdMap.put(R.layout.remain_layout, LAYOUT_REMAINLAYOUT);
    layoutIdMap.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    layoutIdMap.put(R.layout.speed_camera_layout, LAYOUT_SPEEDCAMERALAYOUT);
    layoutIdMap.put(R.layout.speed_limit_layout, LAYOUT_SPEEDLIMITLAYOUT);
    layoutIdMap.put(R.layout.system_time_layout, LAYOUT_SYSTEMTIMELAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, which skips the tag check and ends at return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout and its variant. A view without one cannot be matched, so
      // this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GUILDLAYOUT: {
          // Only the suffix _0 is accepted. A tag from any other layout inflated under this id
          // throws IllegalArgumentException rather than building the wrong binding.
          if("layout/guild_layout_0".equals(tag)) {
            return new GuildLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guild_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_JUNCTIONLAYOUT: {
          if("layout/junction_layout_0".equals(tag)) {
            return new JunctionLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for junction_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if("layout/main_activity_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYL: {
          if("layout/main_activity_l_0".equals(tag)) {
            return new MainActivityLBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_l is invalid. Received: " + tag);
        }
        case  LAYOUT_REMAINLAYOUT: {
          if("layout/remain_layout_0".equals(tag)) {
            return new RemainLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for remain_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITY: {
          if("layout/settings_activity_0".equals(tag)) {
            return new SettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEEDCAMERALAYOUT: {
          if("layout/speed_camera_layout_0".equals(tag)) {
            return new SpeedCameraLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for speed_camera_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEEDLIMITLAYOUT: {
          if("layout/speed_limit_layout_0".equals(tag)) {
            return new SpeedLimitLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for speed_limit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SYSTEMTIMELAYOUT: {
          if("layout/system_time_layout_0".equals(tag)) {
            return new SystemTimeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for system_time_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before any lookup, so view[0] below always exists.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known id ends at return null after the tag check; none
      // of the nine layouts is bound from a view array.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not in the table, which here means any id other than
    // 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * No layout declares a variable, so the only BR id is 0, which stands for every variable.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the root tags the layouts carry, the same strings getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // These strings must match the tags tested in getDataBinder exactly.
      sKeys.put("layout/guild_layout_0", R.layout.guild_layout);
      sKeys.put("layout/junction_layout_0", R.layout.junction_layout);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/main_activity_l_0", R.layout.main_activity_l);
      sKeys.put("layout/remain_layout_0", R.layout.remain_layout);
      sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
      sKeys.put("layout/speed_camera_layout_0", R.layout.speed_camera_layout);
      sKeys.put("layout/speed_limit_layout_0", R.layout.speed_limit_layout);
      sKeys.put("layout/system_time_layout_0", R.layout.system_time_layout);
    }
  }
}
