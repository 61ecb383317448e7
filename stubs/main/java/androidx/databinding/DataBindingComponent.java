// Stand-in for the data binding runtime's component type (androidx.databinding.DataBindingComponent): the app has no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
