/*
 * Gives typed access to the five views of the dialog_temporary_activation_success layout and the
 * static calls that create or attach a binding for it. Inflating passes
 * R.layout.dialog_temporary_activation_success to ViewDataBinding.inflateInternal. Binding an
 * existing root goes through DataBinderMapperImpl, where local id 4 selects
 * DialogTemporaryActivationSuccessBindingImpl after the tag check.
 */
package com.valdetor.hcr.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for dialog_temporary_activation_success. Each view field is set once in the
 * constructor.
 */
public abstract class DialogTemporaryActivationSuccessBinding extends androidx.databinding.ViewDataBinding {

@NonNull public final android.widget.ImageView btnClose;
@NonNull public final android.widget.Button btnOk;
@NonNull public final android.widget.TextView descTv;
@NonNull public final androidx.constraintlayout.widget.ConstraintLayout parent;
@NonNull public final android.widget.TextView titleTv;

    /**
     * Takes five views: parent, the root ConstraintLayout, plus the four views with ids.
     */
    protected DialogTemporaryActivationSuccessBinding(@Nullable java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , android.widget.ImageView btnClose, android.widget.Button btnOk, android.widget.TextView descTv, androidx.constraintlayout.widget.ConstraintLayout parent, android.widget.TextView titleTv
    ) {
            super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.descTv = descTv;
        this.parent = parent;
        this.titleTv = titleTv;
    }
    @NonNull
    public static DialogTemporaryActivationSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates, so every inflate variant ends in
        // inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTemporaryActivationSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<DialogTemporaryActivationSuccessBinding>inflateInternal(inflater, com.valdetor.hcr.R.layout.dialog_temporary_activation_success, root, attachToRoot, component);
    }
    @NonNull
    public static DialogTemporaryActivationSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTemporaryActivationSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Works like the three-argument inflate with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<DialogTemporaryActivationSuccessBinding>inflateInternal(inflater, com.valdetor.hcr.R.layout.dialog_temporary_activation_success, null, false, component);
    }
    @NonNull
    public static DialogTemporaryActivationSuccessBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTemporaryActivationSuccessBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // In the mapper, a root with no tag throws a RuntimeException and a root with another
        // layout's tag throws an IllegalArgumentException. This cast therefore only ever receives
        // the expected type.
        return (DialogTemporaryActivationSuccessBinding)bind(component, view, com.valdetor.hcr.R.layout.dialog_temporary_activation_success);
    }
}
