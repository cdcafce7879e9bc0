package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, which the data-binding compiler writes per app (it is in no
 * library): it joins the mapper of each module whose layouts are data-bound.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Only the telmera.com.mavi module's mapper is added here.
   */
  DataBinderMapperImpl() {
    addMapper(new telmera.com.mavi.DataBinderMapperImpl());
  }
}
