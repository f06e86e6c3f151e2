/*
 * Maps an inflated view to its generated binding class for twelve layouts. A layout resource id is
 * first turned into a local number through layoutIds. That number picks a switch case, and the
 * view's tag must equal "layout/<name>_0" before that case's BindingImpl is built. Layout ids
 * missing from the table give null. collectDependencies supplies the base-adapters mapper as the
 * only dependency.
 */
package com.selnedex.funnyjokesimages;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityListBindingImpl;
import databinding.ActivityMainBindingImpl;
import databinding.ActivityPagerBindingImpl;
import databinding.ActivitySplashBindingImpl;
import databinding.AdListItemBindingImpl;
import databinding.CatListItemBindingImpl;
import databinding.DiaDownloadBindingImpl;
import databinding.ImageListItemBindingImpl;
import databinding.NativeDialogBindingImpl;
import databinding.NativeGridBindingImpl;
import databinding.NativeListBindingImpl;
import databinding.NativePagerBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The initial capacity of 12 matches the entries below. The local numbers 1 to 12 must stay in
   * step with the case labels in getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(R.layout.activity_list, 1);
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_pager, 3);
    layoutIds.put(R.layout.activity_splash, 4);
    layoutIds.put(R.layout.ad_list_item, 5);
    layoutIds.put(R.layout.cat_list_item, 6);
    layoutIds.put(R.layout.dia_download, 7);
    layoutIds.put(R.layout.image_list_item, 8);
    layoutIds.put(R.layout.native_dialog, 9);
    layoutIds.put(R.layout.native_grid, 10);
    layoutIds.put(R.layout.native_list, 11);
    layoutIds.put(R.layout.native_pager, 12);
  }

  /**
   * Builds a new one-element list on every call, holding only the mapper from the data binding
   * base adapters library.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. So a layout id not registered above fails
    // the > 0 test, and the method returns null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a registered layout, a missing tag is an error rather than a null result, because
      // every case below needs the tag to match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: a view inflated from activity_list must carry the tag
          // "layout/activity_list_0". Any other tag, even another layout's, throws
          // IllegalArgumentException naming the expected layout and the received tag.
          if("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_pager_0".equals(tag)) {
            return new ActivityPagerBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_pager is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/ad_list_item_0".equals(tag)) {
            return new AdListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for ad_list_item is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/cat_list_item_0".equals(tag)) {
            return new CatListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for cat_list_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/dia_download_0".equals(tag)) {
            return new DiaDownloadBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dia_download is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/image_list_item_0".equals(tag)) {
            return new ImageListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for image_list_item is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/native_dialog_0".equals(tag)) {
            return new NativeDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for native_dialog is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/native_grid_0".equals(tag)) {
            return new NativeGridBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for native_grid is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/native_list_0".equals(tag)) {
            return new NativeListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for native_list is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/native_pager_0".equals(tag)) {
            return new NativePagerBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for native_pager is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinders(View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, so an empty input never throws an index
    // error.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a registered layout only the first view's tag is checked, and a missing tag throws. No
    // multi-view binding is ever built, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
