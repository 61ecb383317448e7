/*
 * Binds the temporary-activation success dialog layout to its five views. The static table maps
 * four view ids to slots 1 to 4. The public constructor has mapBindings fill a five-slot array,
 * with slot 0 holding the root layout, and the private constructor casts each slot into the base
 * class fields. No variables or observable fields are bound, so a bind pass only clears the dirty
 * flag. The constructor marks it dirty and requests a rebind, executeBindings later resets it to
 * zero, and hasPendingBindings reports true until then.
 */
package com.valdetor.hcr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdetor.hcr.R;

public class DialogTemporaryActivationSuccessBindingImpl extends DialogTemporaryActivationSuccessBinding {

    /**
     * Null because the layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot of the bindings array where mapBindings stores the matching
        // view; the private constructor reads slots 1 to 4 by these same numbers, so both must
        // change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.desc_tv, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }

    /**
     * Any nonzero value means a bind pass is pending; every read and write happens under this
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    public DialogTemporaryActivationSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: slot 0 for the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogTemporaryActivationSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root layout's tag once it has been mapped to slot 0; setRootTag then attaches
        // this binding to the root view.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough since nothing else here can become dirty.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
