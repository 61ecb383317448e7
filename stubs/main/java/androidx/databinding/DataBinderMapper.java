// Stand-in for the data binding runtime's layout-to-binding mapper (androidx.databinding.DataBinderMapper).
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for a view inflated from layoutId, or null if this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
