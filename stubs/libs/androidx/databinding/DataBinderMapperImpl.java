// Stands in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler
// generates in each app: DataBindingUtil loads it and it merges the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.teltanix.hsd_android_v2.DataBinderMapperImpl());
  }
}
