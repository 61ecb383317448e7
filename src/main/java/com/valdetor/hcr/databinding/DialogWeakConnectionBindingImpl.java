/*
 * Holds the weak-connection dialog's views and keeps an always-empty bind pass. A static table
 * assigns the title, close button, description and try-again button ids to slots 1 to 4, and
 * mapBindings places the root layout in slot 0. The private constructor casts those slots into the
 * inherited fields in the order the base constructor expects. With no variables and no observable
 * fields, construction flags one pending pass, and executeBindings later clears it.
 */
package com.valdetor.hcr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdetor.hcr.R;

public class DialogWeakConnectionBindingImpl extends DialogWeakConnectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.desc_tv, 3);
        // The slot numbers here must match the indexes cast in the private constructor; a mismatch
        // would put the wrong view into a field or fail the cast.
        sViewsWithIds.put(R.id.btn_try_again, 4);
    }

    /**
     * Nonzero means a rebind is pending; access is guarded by this object's lock.
     */
    private long mDirtyFlags = -1L;

    public DialogWeakConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in slot 0 and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogWeakConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the tag used to find the root during mapping; setRootTag then stores this
        // binding on the root view.
        this.parent.setTag(null);
        setRootTag(root);
        // Starts with one pending bind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the count passed up is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed into views; this pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
