/*
 * Maps this module's layout resource ids to their generated data binding classes for the androidx
 * data binding runtime. LAYOUT_IDS turns a resource id into a local constant from 1 to 13, and
 * getDataBinder switches on that constant, checks the root view's tag against the expected layout
 * tag string and builds the matching binding. getLayoutId runs the reverse lookup from tag to
 * resource id through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids
 * through InnerBrLookup. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.peldanex.basemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.ConnectBindingImpl;
import app.binding2.ProgressBindingImpl;
import app.binding2.DeviceItemBindingImpl;
import app.binding2.ItemLoadingBindingImpl;
import app.binding2.TextLoadingBindingImpl;
import app.binding2.CircleLoadingBindingImpl;
import app.binding2.ImageLoadingBindingImpl;
import app.binding2.RelativeLayoutBindingImpl;
import app.binding2.RecyclerBindingImpl;
import app.binding2.FirstLayoutBindingImpl;
import app.binding2.FirstLayoutBindingAltImpl;
import app.binding2.SecondLayoutBindingImpl;
import app.binding2.TextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYCONNECT = 1;

  private static final int LAYOUT_BASEDIALOGLOADINGFRAGMENT = 2;

  private static final int LAYOUT_CELLEMPTYBINDING = 3;

  private static final int LAYOUT_CELLERRORBINDING = 4;

  private static final int LAYOUT_CELLFOOTERBINDING = 5;

  private static final int LAYOUT_CELLHORIZONALFOOTER = 6;

  private static final int LAYOUT_CELLLOADINGBINDING = 7;

  private static final int LAYOUT_CELLMAGICHEADER = 8;

  private static final int LAYOUT_CONNECTBLEDIALOG = 9;

  private static final int LAYOUT_DIALOGAUDIOPERMISSION = 10;

  private static final int LAYOUT_DIALOGBLUETOOTHPERMISSION = 11;

  private static final int LAYOUT_DIALOGPHOTOPERMISSION = 12;

  private static final int LAYOUT_UTILTOASTLAYOUT = 13;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants above; the capacity of 13 matches the
   * entries put in the static block.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(13);

  static {
    LAYOUT_IDS.put(R.layout.activity_connect, LAYOUT_ACTIVITYCONNECT);
    LAYOUT_IDS.put(R.layout.base_dialog_loading_fragment, LAYOUT_BASEDIALOGLOADINGFRAGMENT);
    LAYOUT_IDS.put(R.layout.cell_empty_binding, LAYOUT_CELLEMPTYBINDING);
    LAYOUT_IDS.put(R.layout.cell_error_binding, LAYOUT_CELLERRORBINDING);
    LAYOUT_IDS.put(R.layout.cell_footer_binding, LAYOUT_CELLFOOTERBINDING);
    LAYOUT_IDS.put(R.layout.cell_horizonal_footer, LAYOUT_CELLHORIZONALFOOTER);
    LAYOUT_IDS.put(R.layout.cell_loading_binding, LAYOUT_CELLLOADINGBINDING);
    LAYOUT_IDS.put(R.layout.cell_magic_header, LAYOUT_CELLMAGICHEADER);
    LAYOUT_IDS.put(R.layout.connect_ble_dialog, LAYOUT_CONNECTBLEDIALOG);
    LAYOUT_IDS.put(R.layout.dialog_audio_permission, LAYOUT_DIALOGAUDIOPERMISSION);
    LAYOUT_IDS.put(R.layout.dialog_bluetooth_permission, LAYOUT_DIALOGBLUETOOTHPERMISSION);
    LAYOUT_IDS.put(R.layout.dialog_photo_permission, LAYOUT_DIALOGPHOTOPERMISSION);
    LAYOUT_IDS.put(R.layout.util_toast_layout, LAYOUT_UTILTOASTLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single entry, the base adapters mapper, which the data binding runtime can
    // consult alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int layoutId) {
    // The argument is used as a BR variable id despite its name: 0 gives "_all", 1 gives "vm", and
    // any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.cell_footer_binding maps to 5, so the LAYOUT_CELLFOOTERBINDING branch
    // runs, expects tag "layout/cell_footer_binding_0" and builds a TextLoadingBindingImpl.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // A result of 0 means the layout id is not one of this module's 13, so the method skips to
    // returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout must carry its tag to be matched; a missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONNECT: {
          // Only the _0 variant tag is accepted for each layout; any other tag throws
          // IllegalArgumentException naming the tag received, and every case below follows the
          // same pattern.
          if ("layout/activity_connect_0".equals(tag)) {
            return new ConnectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEDIALOGLOADINGFRAGMENT: {
          if ("layout/base_dialog_loading_fragment_0".equals(tag)) {
            return new ProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_loading_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEMPTYBINDING: {
          if ("layout/cell_empty_binding_0".equals(tag)) {
            return new DeviceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_empty_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLERRORBINDING: {
          if ("layout/cell_error_binding_0".equals(tag)) {
            return new ItemLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_error_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLFOOTERBINDING: {
          if ("layout/cell_footer_binding_0".equals(tag)) {
            return new TextLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_footer_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHORIZONALFOOTER: {
          if ("layout/cell_horizonal_footer_0".equals(tag)) {
            return new CircleLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_horizonal_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLOADINGBINDING: {
          if ("layout/cell_loading_binding_0".equals(tag)) {
            return new ImageLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_loading_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMAGICHEADER: {
          if ("layout/cell_magic_header_0".equals(tag)) {
            return new RelativeLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cell_magic_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CONNECTBLEDIALOG: {
          if ("layout/connect_ble_dialog_0".equals(tag)) {
            return new RecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for connect_ble_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUDIOPERMISSION: {
          if ("layout/dialog_audio_permission_0".equals(tag)) {
            return new FirstLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLUETOOTHPERMISSION: {
          if ("layout/dialog_bluetooth_permission_0".equals(tag)) {
            return new FirstLayoutBindingAltImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bluetooth_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTOPERMISSION: {
          if ("layout/dialog_photo_permission_0".equals(tag)) {
            return new SecondLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_UTILTOASTLAYOUT: {
          if ("layout/util_toast_layout_0".equals(tag)) {
            return new TextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for util_toast_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from LAYOUT_IDS, since each known case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty root array gives null before any lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For a known layout only the first root's tag is checked; none of these layouts has a
    // multi-root binding, so the method still returns null after the check.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag not in the table.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded, so an unknown tag such as "layout/other_0" yields 0 rather than a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Sized for its two entries, the BR ids 0 and 1.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }

    /**
     * Private so the class serves only as a holder for the static table.
     */
    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The tag strings here are the same ones getDataBinder compares against, so a tag accepted
     * there resolves to its resource id here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_connect_0", R.layout.activity_connect);
      sKeys.put("layout/base_dialog_loading_fragment_0", R.layout.base_dialog_loading_fragment);
      sKeys.put("layout/cell_empty_binding_0", R.layout.cell_empty_binding);
      sKeys.put("layout/cell_error_binding_0", R.layout.cell_error_binding);
      sKeys.put("layout/cell_footer_binding_0", R.layout.cell_footer_binding);
      sKeys.put("layout/cell_horizonal_footer_0", R.layout.cell_horizonal_footer);
      sKeys.put("layout/cell_loading_binding_0", R.layout.cell_loading_binding);
      sKeys.put("layout/cell_magic_header_0", R.layout.cell_magic_header);
      sKeys.put("layout/connect_ble_dialog_0", R.layout.connect_ble_dialog);
      sKeys.put("layout/dialog_audio_permission_0", R.layout.dialog_audio_permission);
      sKeys.put("layout/dialog_bluetooth_permission_0", R.layout.dialog_bluetooth_permission);
      sKeys.put("layout/dialog_photo_permission_0", R.layout.dialog_photo_permission);
      sKeys.put("layout/util_toast_layout_0", R.layout.util_toast_layout);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
