/*
 * Shows a dialog for a failed code unlock, sized to a fixed width and not closed by touches
 * outside it, with texts localized through CocosJniInterface. Callers set the listener, the
 * current code and the close callback before it is shown. Every button runs the close callback and
 * then dismisses. The temporary-unlock button first passes the stored code to the listener.
 */
package org.cocos2dx.cpp.codes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valdetor.hcr.R
import com.valdetor.hcr.databinding.DialogCodeUnlockErrorBinding
import java.util.Locale
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.utils.ValdeTorDialogFragment
import org.cocos2dx.cpp.utils.Utils

class CodeUnlockErrorDialog : ValdeTorDialogFragment() {
    companion object {
        /**
         * Converted to pixels with Utils.toPx when the window is sized; the height wraps the
         * content.
         */
        private const val dialogWidth = 550
    }

    private lateinit var binding: DialogCodeUnlockErrorBinding
    private var onClose: (() -> Unit)? = null
    private var viewListener: ViewFragmentEnterCode? = null
    /**
     * Stays empty until setCurrentCode is called, and is passed unchanged to onUnlockTempClicked.
     */
    private var code: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_code_unlock_error, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The window is sized here, once the view exists, rather than in onCreateView.
        dialog?.window?.setLayout(Utils.toPx(dialogWidth, requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)

        binding.btnTryAgain.setOnClickListener {
            onClose?.invoke()
            dismiss()
        }

        binding.btnUnlockTemp.setOnClickListener {
            // The listener gets the code before onClose runs and the dialog dismisses.
            viewListener?.onUnlockTempClicked(code)
            onClose?.invoke()
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            onClose?.invoke()
            dismiss()
        }

        // Locale.ROOT makes the uppercase form independent of the device locale.
        binding.titleTv.text = CocosJniInterface.getLocalizableString("CODE_UNLOCK_ERROR_TITLE").uppercase(Locale.ROOT)
        binding.descTv.text = CocosJniInterface.getLocalizableString("CODE_UNLOCK_ERROR_DESC")
        binding.btnTryAgain.text = CocosJniInterface.getLocalizableString("CODE_UNLOCK_ERROR_TRY_AGAIN")
        binding.btnUnlockTemp.text = CocosJniInterface.getLocalizableString("CODE_UNLOCK_ERROR_UNLOCK_TEMP")

    }

    fun setViewListener(listener: ViewFragmentEnterCode) {
        viewListener = listener
    }

    fun setCurrentCode(code: String) {
        this.code = code
    }

    /**
     * Replaces any earlier callback; it is invoked by all three buttons.
     */
    fun onClose(callback: () -> Unit) {
        onClose = callback
    }
}
