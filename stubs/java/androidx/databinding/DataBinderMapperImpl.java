// Stand-in for the class the Android Gradle plugin's data-binding compiler generates (no artifact
// holds it; this Maven build runs no such compiler). DataBindingUtil creates it by this name; it
// hands every layout to the app's mapper, which adds the library adapters' mapper itself.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenratec.salestrendz.DataBinderMapperImpl());
    }
}
