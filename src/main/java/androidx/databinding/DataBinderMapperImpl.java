package androidx.databinding;

/** What the data binding compiler generates for an app: the app's mapper, merged with its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Registers the app module's mapper so its binding layouts can be resolved.
   */
  DataBinderMapperImpl() {
    addMapper(new com.draranix.classicsmusic.DataBinderMapperImpl());
  }
}
