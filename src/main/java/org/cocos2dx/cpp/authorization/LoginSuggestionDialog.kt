/*
 * Shows a fixed-width modal about going on without a social login, filled with localized texts
 * fetched through CocosJniInterface. onCreateView only inflates the layout. onViewCreated then
 * sizes the window, wires the buttons and sets the texts, since the dialog window and the bound
 * views both exist by that point. Each of the three buttons closes the dialog, and touches outside
 * it do not.
 */
package org.cocos2dx.cpp.authorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.valdetor.hcr.R
import com.valdetor.hcr.databinding.DialogNotLoggedInBinding

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.utils.ValdeTorDialogFragment
import org.cocos2dx.cpp.utils.Utils

class LoginSuggestionDialog : ValdeTorDialogFragment() {
    companion object {
        /**
         * Passed through Utils.toPx before being given to setLayout, while the height wraps its
         * content.
         */
        private const val dialogWidth = 550
    }

    private lateinit var binding: DialogNotLoggedInBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent and without attaching, so the dialog hosts the
        // returned root itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_not_logged_in, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The width set here replaces whatever width the layout declares.
        dialog?.window?.setLayout(Utils.toPx(dialogWidth, requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnLogIn.setOnClickListener {
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Kotlin's uppercase() uses the invariant locale, so the title's casing does not follow
        // the device language.
        binding.attentionTv.text = CocosJniInterface.getLocalizableString("Attention").uppercase()
        binding.messageTv.text = CocosJniInterface.getLocalizableString("WithoutSocialAttention")
        binding.btnCancel.text = CocosJniInterface.getLocalizableString("CANCEL_NO_SYNC")
        binding.btnLogIn.text = CocosJniInterface.getLocalizableString("LOG_IN_BUTTON")
    }
}
