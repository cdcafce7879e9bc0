/*
 * Connects five activity layouts to their binding classes for the data binding library.
 * getDataBinder first turns a layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag and builds the binding
 * implementation that matches. getLayoutId goes the other way, from a tag string to a resource id.
 * convertBrIdToString turns binding variable ids into names. collectDependencies hands the
 * library's base adapters mapper to the framework.
 */
package telmera.com.mavi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import telmera.com.mavi.databinding.ActivityEolBindingImpl;
import telmera.com.mavi.databinding.ActivityNearEolBindingImpl;
import telmera.com.mavi.databinding.ActivityNewVersionBindingImpl;
import telmera.com.mavi.databinding.ActivityOfflineBindingImpl;
import telmera.com.mavi.databinding.ActivityWhatsNewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYEOL = 1;

  private static final int LAYOUT_ACTIVITYNEAREOL = 2;

  private static final int LAYOUT_ACTIVITYNEWVERSION = 3;

  private static final int LAYOUT_ACTIVITYOFFLINE = 4;

  private static final int LAYOUT_ACTIVITYWHATSNEW = 5;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 can
   * mean "not a layout of this mapper".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eol, LAYOUT_ACTIVITYEOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near_eol, LAYOUT_ACTIVITYNEAREOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_version, LAYOUT_ACTIVITYNEWVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline, LAYOUT_ACTIVITYOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whats_new, LAYOUT_ACTIVITYWHATSNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module gives 0 here, skips the switch and ends at the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be matched, so it throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEOL: {
          // The tag must equal this exact string. A view that reaches this case with any other tag
          // throws instead of falling through to null.
          if ("layout/activity_eol_0".equals(tag)) {
            return new ActivityEolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEAREOL: {
          if ("layout/activity_near_eol_0".equals(tag)) {
            return new ActivityNearEolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_near_eol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWVERSION: {
          if ("layout/activity_new_version_0".equals(tag)) {
            return new ActivityNewVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINE: {
          if ("layout/activity_offline_0".equals(tag)) {
            return new ActivityOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHATSNEW: {
          if ("layout/activity_whats_new_0".equals(tag)) {
            return new ActivityWhatsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whats_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked. No case here builds a binding, so
    // the method still returns null.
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
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The keys here must stay the same as the tag strings compared in getDataBinder, or a tag
    // would resolve one way and bind another.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table. For example, 1 gives "ui" and 5
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns the library's own mapper so that its variable ids and layouts can also be resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, it is initialized only when sKeys is first read. Index 0 holds
   * "_all" and index 1 holds "ui".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ui");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_eol_0", R.layout.activity_eol);
      sKeys.put("layout/activity_near_eol_0", R.layout.activity_near_eol);
      sKeys.put("layout/activity_new_version_0", R.layout.activity_new_version);
      sKeys.put("layout/activity_offline_0", R.layout.activity_offline);
      sKeys.put("layout/activity_whats_new_0", R.layout.activity_whats_new);
    }
  }
}
