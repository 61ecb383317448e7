/*
 * Turns a layout resource id and an inflated root view into the generated binding for one of five
 * dialog layouts. INTERNAL_LAYOUT_ID_LOOKUP first turns the resource id into a small local
 * constant. getDataBinder then switches on that constant and checks the root view's tag before it
 * builds the binding. A layout the lookup does not know gives null, not an exception.
 */
package com.valdetor.hcr;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdetor.hcr.databinding.DialogCodeUnlockErrorBindingImpl;
import com.valdetor.hcr.databinding.DialogNotLoggedInBindingImpl;
import com.valdetor.hcr.databinding.DialogSetUnlockAttentionBindingImpl;
import com.valdetor.hcr.databinding.DialogTemporaryActivationSuccessBindingImpl;
import com.valdetor.hcr.databinding.DialogWeakConnectionBindingImpl;

/**
 * Maps each data-binding layout to its binding. The root view of such a layout carries the tag
 * "layout/<name>_0", which is checked before the binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout.
   */
  private static final int LAYOUT_DIALOGCODEUNLOCKERROR = 1;

  private static final int LAYOUT_DIALOGNOTLOGGEDIN = 2;

  private static final int LAYOUT_DIALOGSETUNLOCKATTENTION = 3;

  private static final int LAYOUT_DIALOGTEMPORARYACTIVATIONSUCCESS = 4;

  private static final int LAYOUT_DIALOGWEAKCONNECTION = 5;

  /**
   * Filled once in the static block below; the capacity of 5 matches the five entries put there.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdetor.hcr.R.layout.dialog_code_unlock_error, LAYOUT_DIALOGCODEUNLOCKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdetor.hcr.R.layout.dialog_not_logged_in, LAYOUT_DIALOGNOTLOGGEDIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdetor.hcr.R.layout.dialog_set_unlock_attention, LAYOUT_DIALOGSETUNLOCKATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdetor.hcr.R.layout.dialog_temporary_activation_success, LAYOUT_DIALOGTEMPORARYACTIVATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdetor.hcr.R.layout.dialog_weak_connection, LAYOUT_DIALOGWEAKCONNECTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_not_logged_in gives 2, while any resource id not put in the
    // static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view of an unrelated layout never
      // throws here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCODEUNLOCKERROR: {
          // equals is called on the literal, so a tag that is not this exact string, including a
          // non-String object, reaches the exception below.
          if ("layout/dialog_code_unlock_error_0".equals(tag)) {
            return new DialogCodeUnlockErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_code_unlock_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTLOGGEDIN: {
          if ("layout/dialog_not_logged_in_0".equals(tag)) {
            return new DialogNotLoggedInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_not_logged_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETUNLOCKATTENTION: {
          if ("layout/dialog_set_unlock_attention_0".equals(tag)) {
            return new DialogSetUnlockAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_unlock_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEMPORARYACTIVATIONSUCCESS: {
          if ("layout/dialog_temporary_activation_success_0".equals(tag)) {
            return new DialogTemporaryActivationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_temporary_activation_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEAKCONNECTION: {
          if ("layout/dialog_weak_connection_0".equals(tag)) {
            return new DialogWeakConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weak_connection is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup, because each of the five switch cases
    // either returns or throws.
    return null;
  }
}
