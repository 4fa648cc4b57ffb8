/*
 * Maps layout resource ids and view tags to the binding classes of this module's three layouts for
 * the data binding library. A resource id is first turned into a small local id through
 * layoutIdLookup. The view's tag must then match the expected "layout/<name>_0" string before a
 * binding is built. Unknown layouts give null or 0 so lookup can fall through to the mappers
 * returned by collectDependencies. The two nested maps turn BR ids into names and tags back into
 * resource ids.
 */
package com.peldanex.musicxmlmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bralefen.binding.MusicXMLViewBinding;
import bralefen.binding.BraleFenEndRatingBindingImpl;
import bralefen.binding.BraleFenNormalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 therefore
   * means the layout does not belong to this module.
   */
  private static final int layoutIdBraleFenEndRating = 1;

  private static final int layoutIdBraleFenNormal = 2;

  private static final int layoutIdMusicXmlView = 3;

  private static final SparseIntArray layoutIdLookup=new SparseIntArray(3);

  static {
    layoutIdLookup.put(R.layout.score_lecture_end_rating_dialog, layoutIdBraleFenEndRating);
    layoutIdLookup.put(R.layout.score_lecture_normal, layoutIdBraleFenNormal);
    layoutIdLookup.put(R.layout.music_activity_music_xml_view, layoutIdMusicXmlView);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result=new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldanex.basemodule.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Unknown ids give null from SparseArray.get. Known ones are 0 for "_all" and 1 for "vm".
    return BrIdNameMap.brNames.get(localizedLayoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.score_lecture_normal looks up to 2. If the tag equals
    // "layout/score_lecture_normal_0", a BraleFenNormalBindingImpl is returned; any other tag
    // throws.
    int localizedLayoutId=layoutIdLookup.get(layoutId);
    // A result of 0 means a foreign layout, and the method falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag=view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  layoutIdBraleFenEndRating: {
          if("layout/score_lecture_end_rating_dialog_0".equals(tag)) {
            return new BraleFenEndRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for score_lecture_end_rating_dialog is invalid. Received: " + tag);
        }
        case  layoutIdBraleFenNormal: {
          if("layout/score_lecture_normal_0".equals(tag)) {
            return new BraleFenNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for score_lecture_normal is invalid. Received: " + tag);
        }
        case  layoutIdMusicXmlView: {
          if("layout/music_activity_music_xml_view_0".equals(tag)) {
            return new MusicXMLViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for music_activity_music_xml_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null. The first view's tag is still required, but every path
    // ends in null for these layouts.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId=layoutIdLookup.get(layoutId);
    if(localizedLayoutId <= 0) {
      return null;
    }
    final Object tag=views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, matching the "not found" value used by the lookup above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Index 0 is "_all" and 1 is "vm". It is read by convertBrIdToString.
   */
  public static class BrIdNameMap {
    public static final SparseArray<String> brNames = new SparseArray<>(2);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "vm");
    }

    private BrIdNameMap() {}
  }

  public static class LayoutIdMap {
    /**
     * Keys are the same tag strings that getDataBinder checks, so a tag resolves to its resource
     * id and back to its binding.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(3);
    static {
      layoutIds.put("layout/score_lecture_end_rating_dialog_0", com.peldanex.musicxmlmodule.R.layout.score_lecture_end_rating_dialog);
      layoutIds.put("layout/score_lecture_normal_0", com.peldanex.musicxmlmodule.R.layout.score_lecture_normal);
      layoutIds.put("layout/music_activity_music_xml_view_0", com.peldanex.musicxmlmodule.R.layout.music_activity_music_xml_view);
    }

    private LayoutIdMap() {}
  }
}
