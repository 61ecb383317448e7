/*
 * Shows the temporary-unlock success dialog, with its title, description and OK text fetched as
 * localized strings from CocosJniInterface. onCreateView inflates the data-bound layout into
 * binding, and onViewCreated then uses it to size the window, block dismissal by outside touch and
 * wire both buttons. The OK and close buttons behave the same: each runs the callback registered
 * through onClose, if there is one, and then dismisses the dialog.
 */
package org.cocos2dx.cpp.codes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valdetor.hcr.R
import com.valdetor.hcr.databinding.DialogTemporaryActivationSuccessBinding
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.utils.ValdeTorDialogFragment
import org.cocos2dx.cpp.utils.Utils

/**
 * TempActivationSuccessDialog
 *
 * ValdeTorDialogFragment 기반 임시 해금 완료 다이얼로그
 */
class TempActivationSuccessDialog : ValdeTorDialogFragment() {

    private lateinit var binding: DialogTemporaryActivationSuccessBinding
    /**
     * Stays null until onClose is called, and each call replaces the previous callback.
     */
    private var onClose: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the window's width and height are applied in onViewCreated
        // instead.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_temporary_activation_success,
            null,
            false
        )
        return binding.root
    }

    companion object {
        private const val dialogWidth = 550
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The width is dialogWidth converted by Utils.toPx, and the height follows the content.
        dialog?.window?.setLayout(Utils.toPx(dialogWidth, requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)

        binding.run {
            btnOk.setOnClickListener {
                onClose?.invoke()
                dismiss()
            }
            btnClose.setOnClickListener {
                onClose?.invoke()
                dismiss()
            }

            titleTv.text = CocosJniInterface.getLocalizableString("TEMP_UNLOCK_SUCCESS_TITLE")
            descTv.text = CocosJniInterface.getLocalizableString("TEMP_UNLOCK_SUCCESS_DESC")
            btnOk.text  = CocosJniInterface.getLocalizableString("START_CLAYING")// OK 버튼 텍스트
        }
    }

    fun onClose(callback: () -> Unit) {
        onClose = callback
    }
}
