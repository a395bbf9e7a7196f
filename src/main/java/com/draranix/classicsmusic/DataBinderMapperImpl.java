/*
 * Maps this module's layout resource ids and root-view tags to their generated binding classes.
 * layoutIds turns a resource id into a local constant, getDataBinder checks the view's tag and
 * builds the matching binding, and TagMap does the reverse lookup from tag to layout id.
 * collectDependencies lists the mappers of other modules, so layouts unknown here can be resolved
 * there.
 */
package com.draranix.classicsmusic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ItemHomeStyle0BindingImpl;
import app.databinding.ItemHomeStyle1BindingImpl;
import app.databinding.SplashActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITY_SPLASH = 1;

  private static final int LAYOUT_ITEMHOMESTYLE0 = 2;

  private static final int LAYOUT_ITEMHOMESTYLE1 = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the > 0 checks below reject layouts that
   * belong to other modules.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITY_SPLASH);
    layoutIds.put(R.layout.item_home_style_0, LAYOUT_ITEMHOMESTYLE0);
    layoutIds.put(R.layout.item_home_style_1, LAYOUT_ITEMHOMESTYLE1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.core.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unknown layout ids give 0 and fall through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Builds a binding only when the root's tag names the same layout; a tag that doesn't match
      // throws rather than binding the wrong class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_SPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESTYLE0: {
          if ("layout/item_home_style_0_0".equals(tag)) {
            return new ItemHomeStyle0BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_style_0 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESTYLE1: {
          if ("layout/item_home_style_1_0".equals(tag)) {
            return new ItemHomeStyle1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_style_1 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No case here builds a binding from several roots, so after the tag check this always returns
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // Returns 0 for a null tag or a tag that isn't in TagMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name ("_all"); SparseArray.get returns null for any other id.
    return LocalIdNames.names.get(localId);
  }

  public static class TagMap {

    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

    static {
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/item_home_style_0_0", R.layout.item_home_style_0);
      tagToLayoutId.put("layout/item_home_style_1_0", R.layout.item_home_style_1);
    }

    /**
     * The private constructor blocks instantiation; the class only holds the static map.
     */
    private TagMap() {
    }
  }

  public static class LocalIdNames {

    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }

    private LocalIdNames() {
    }
  }
}
