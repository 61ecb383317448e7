/*
 * Declares the typed view fields of the dialog_code_unlock_error layout and the static calls that
 * produce a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout's resource id. The bind overloads pass an already inflated root through
 * ViewDataBinding.bind, which reaches DataBinderMapperImpl.getDataBinder and its tag check.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.valdetor.hcr.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for dialog_code_unlock_error. Each view field is set once in the
 * constructor.
 */
public abstract class DialogCodeUnlockErrorBinding extends androidx.databinding.ViewDataBinding {

@NonNull public final android.widget.ImageView btnClose;
@NonNull public final android.widget.Button btnTryAgain;
@NonNull public final android.widget.Button btnUnlockTemp;
@NonNull public final android.widget.TextView descTv;
@NonNull public final androidx.constraintlayout.widget.ConstraintLayout parent;
@NonNull public final android.widget.TextView titleTv;

    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
     * nothing. The views arrive in alphabetical field order, not in the order of their ids.
     */
    protected DialogCodeUnlockErrorBinding(@Nullable java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , android.widget.ImageView btnClose, android.widget.Button btnTryAgain, android.widget.Button btnUnlockTemp, android.widget.TextView descTv, androidx.constraintlayout.widget.ConstraintLayout parent, android.widget.TextView titleTv
    ) {
            super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnTryAgain = btnTryAgain;
        this.btnUnlockTemp = btnUnlockTemp;
        this.descTv = descTv;
        this.parent = parent;
        this.titleTv = titleTv;
    }
    @NonNull
    public static DialogCodeUnlockErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCodeUnlockErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // With attachToRoot false and a non-null root, the root supplies only layout parameters
        // and the view is not added to it.
        return androidx.databinding.ViewDataBinding.<DialogCodeUnlockErrorBinding>inflateInternal(inflater, com.valdetor.hcr.R.layout.dialog_code_unlock_error, root, attachToRoot, component);
    }
    @NonNull
    public static DialogCodeUnlockErrorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCodeUnlockErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no container, so no parent layout parameters are applied to the root view.
        return androidx.databinding.ViewDataBinding.<DialogCodeUnlockErrorBinding>inflateInternal(inflater, com.valdetor.hcr.R.layout.dialog_code_unlock_error, null, false, component);
    }
    @NonNull
    public static DialogCodeUnlockErrorBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCodeUnlockErrorBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // In the mapper this layout id becomes local id 1, and a root not tagged
        // layout/dialog_code_unlock_error_0 throws there before this cast runs.
        return (DialogCodeUnlockErrorBinding)bind(component, view, com.valdetor.hcr.R.layout.dialog_code_unlock_error);
    }
}
