package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app's mappers, merged.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valdetor.hcr.DataBinderMapperImpl());
  }
}
