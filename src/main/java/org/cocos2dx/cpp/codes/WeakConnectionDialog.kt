/*
 * Shows a dialog telling the user the connection is weak, with a localized title, description and
 * try-again label. Both buttons run the callback registered through onClose and then dismiss the
 * dialog. With no callback registered, they only dismiss it.
 */
package org.cocos2dx.cpp.codes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.valdetor.hcr.R
import com.valdetor.hcr.databinding.DialogWeakConnectionBinding

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.utils.ValdeTorDialogFragment
import org.cocos2dx.cpp.utils.Utils

class WeakConnectionDialog : ValdeTorDialogFragment() {
    private lateinit var binding: DialogWeakConnectionBinding

    companion object {
        /**
         * Dialog width before conversion by Utils.toPx; the height wraps its content.
         */
        private const val dialogWidth = 550
    }

    private var onClose: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the window size is set later in onViewCreated, once the
        // dialog exists.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_weak_connection, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setLayout(Utils.toPx(dialogWidth, requireContext()), WindowManager.LayoutParams.WRAP_CONTENT)
        // A touch outside the dialog does not dismiss it, so such a touch never skips the
        // callback.
        dialog?.setCanceledOnTouchOutside(false)

        binding.btnTryAgain.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            onClose?.invoke()
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            onClose?.invoke()
            dismiss()
        }

        binding.titleTv.text = CocosJniInterface.getLocalizableString("BAD_INTERNET_TITLE")
        binding.descTv.text = CocosJniInterface.getLocalizableString("BAD_INTERNET_DESC")
        binding.btnTryAgain.text = CocosJniInterface.getLocalizableString("CODE_UNLOCK_ERROR_TRY_AGAIN")
    }

    /**
     * Stores the callback and replaces any earlier one; it has to be registered before the user
     * can press a button to take effect.
     */
    fun onClose(callback: () -> Unit) {
        onClose = callback
    }
}
