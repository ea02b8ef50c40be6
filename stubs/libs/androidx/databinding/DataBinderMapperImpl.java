// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler
// generates for the app: the mapper DataBindingUtil loads, holding the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.teltanix.hsd_android_v2.DataBinderMapperImpl());
  }
}
