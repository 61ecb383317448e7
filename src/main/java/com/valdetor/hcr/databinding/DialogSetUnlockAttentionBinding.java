/*
 * Exposes the views of the dialog_set_unlock_attention layout as public final fields: two texts,
 * two buttons, a close image and the ConstraintLayout root. Static inflate and bind helpers
 * produce the binding. The helpers differ only in where the view comes from: inflate creates it
 * from this layout id, while bind takes an existing root. Both depend on the root's layout tag,
 * which the mapper compares before it constructs DialogSetUnlockAttentionBindingImpl.
 */
package com.valdetor.hcr.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for dialog_set_unlock_attention. Each view field is set once in the
 * constructor.
 */
public abstract class DialogSetUnlockAttentionBinding extends androidx.databinding.ViewDataBinding {

@NonNull public final android.widget.TextView attentionTv;
@NonNull public final android.widget.Button btnCancel;
@NonNull public final android.widget.ImageView btnClose;
@NonNull public final android.widget.Button btnContinue;
@NonNull public final android.widget.TextView messageTv;
@NonNull public final androidx.constraintlayout.widget.ConstraintLayout parent;

    /**
     * Java runs the ViewDataBinding constructor first. After that, each field is assigned once and
     * never changes.
     */
    protected DialogSetUnlockAttentionBinding(@Nullable java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , android.widget.TextView attentionTv, android.widget.Button btnCancel, android.widget.ImageView btnClose, android.widget.Button btnContinue, android.widget.TextView messageTv, androidx.constraintlayout.widget.ConstraintLayout parent
    ) {
            super(bindingComponent, root, localFieldCount);
        this.attentionTv = attentionTv;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.messageTv = messageTv;
        this.parent = parent;
    }
    @NonNull
    public static DialogSetUnlockAttentionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads fill in the default component and delegate to the
        // deprecated variants that take one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSetUnlockAttentionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<DialogSetUnlockAttentionBinding>inflateInternal(inflater, com.valdetor.hcr.R.layout.dialog_set_unlock_attention, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSetUnlockAttentionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSetUnlockAttentionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // No container is given, so the view is inflated detached and gets no layout parameters
        // from a parent.
        return androidx.databinding.ViewDataBinding.<DialogSetUnlockAttentionBinding>inflateInternal(inflater, com.valdetor.hcr.R.layout.dialog_set_unlock_attention, null, false, component);
    }
    @NonNull
    public static DialogSetUnlockAttentionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSetUnlockAttentionBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // For example, bind(view) on an inflated dialog_set_unlock_attention root becomes local id
        // 3 in the mapper, which returns a new binding over that view.
        return (DialogSetUnlockAttentionBinding)bind(component, view, com.valdetor.hcr.R.layout.dialog_set_unlock_attention);
    }
}
