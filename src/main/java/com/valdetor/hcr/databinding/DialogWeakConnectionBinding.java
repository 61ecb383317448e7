/*
 * Declares the views of the weak-connection dialog as public final fields and offers static
 * factories that build a binding for that layout. Both inflate overloads without a component pass
 * the library's default component to their deprecated counterparts, which call inflateInternal
 * with the dialog_weak_connection layout id. The single-argument inflate uses no parent and does
 * not attach. bind wraps a view already inflated from that layout and casts the library's result
 * to this type. Subclasses find the five views and hand them to the constructor, which stores them
 * once.
 */
package com.valdetor.hcr.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogWeakConnectionBinding extends androidx.databinding.ViewDataBinding {

@NonNull public final android.widget.ImageView btnClose;
@NonNull public final android.widget.Button btnTryAgain;
@NonNull public final android.widget.TextView descTv;
@NonNull public final androidx.constraintlayout.widget.ConstraintLayout parent;
@NonNull public final android.widget.TextView titleTv;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the views arrive
     * already found, since the final fields are assigned only here.
     */
    protected DialogWeakConnectionBinding(@Nullable java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , android.widget.ImageView btnClose, android.widget.Button btnTryAgain, android.widget.TextView descTv, androidx.constraintlayout.widget.ConstraintLayout parent, android.widget.TextView titleTv
    ) {
            super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnTryAgain = btnTryAgain;
        this.descTv = descTv;
        this.parent = parent;
        this.titleTv = titleTv;
    }
    @NonNull
    public static DialogWeakConnectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogWeakConnectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<DialogWeakConnectionBinding>inflateInternal(inflater, com.valdetor.hcr.R.layout.dialog_weak_connection, root, attachToRoot, component);
    }
    @NonNull
    public static DialogWeakConnectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the overload below, which inflates with a null parent and attachToRoot
        // false, leaving the caller to add the view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogWeakConnectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<DialogWeakConnectionBinding>inflateInternal(inflater, com.valdetor.hcr.R.layout.dialog_weak_connection, null, false, component);
    }
    @NonNull
    public static DialogWeakConnectionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogWeakConnectionBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Passing the layout id tells the library which layout the view came from; the cast then
        // turns the generic result into this type.
        return (DialogWeakConnectionBinding)bind(component, view, com.valdetor.hcr.R.layout.dialog_weak_connection);
    }
}
