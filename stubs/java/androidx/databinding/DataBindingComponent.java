// Stand-in for the interface the Android Gradle plugin's data-binding compiler generates (no
// artifact holds it; this Maven build runs no such compiler). The app declares no instance
// binding adapters, so it has no methods.
package androidx.databinding;

public interface DataBindingComponent {
}
