/*
 * Shows a rating dialog whose colors come from an OmnichatDesign passed in through newInstance.
 * onStart reads that design from the arguments, or builds a default one, and tints the window
 * background. applyDesign then colors the title and rating stars and wires up the controls. The
 * send button is shown while the rating is above zero and hidden at zero. Pressing it passes the
 * whole-star rating to the parent fragment if that fragment implements CSIDialogListener, then
 * closes the dialog.
 */
package ru.obretec.mobile.ebs.ui.omni_chat

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.rt.omni_ui.models.OmnichatDesign
import ru.obretec.mobile.ebs.databinding.DialogCsiSdkBinding
import ru.obretec.mobile.ebs.gosuslugi.android.R

class CSIDialogFragment : DialogFragment() {

    /**
     * This binds to the view created in onCreateView, so it is only read after that, from onStart.
     */
    private val viewBinding: DialogCsiSdkBinding by viewBinding(DialogCsiSdkBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.CSIDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_csi_sdk, container, false)
    }

    override fun onStart() {
        super.onStart()

        // If the arguments are missing or hold a value of another type, a default design built
        // from the context is used instead.
        val omnichatDesign = (arguments?.getSerializable(OMNICHAT_DESIGN_BUNDLE) as? OmnichatDesign)
            ?: OmnichatDesign.builder(requireContext()).build()

        dialog?.window?.let { window ->
            val background = window.decorView.background
            background.setColorFilter(omnichatDesign.csiDialogBackgorungColor, PorterDuff.Mode.SRC_ATOP)
            window.setBackgroundDrawable(background)
        }

        applyDesign(omnichatDesign)
    }

    private fun applyDesign(designs: OmnichatDesign) {

        with(viewBinding) {
            ocCsiTitle.setTextColor(designs.csiDialogTitleColor)


            // The cast throws if the bar's drawable is not a LayerDrawable. Layer 2 gets the
            // marked-star color and layer 0 the idle color.
            val stars = viewBinding.ocCsiRatingBar.progressDrawable as LayerDrawable

            DrawableCompat.setTint(
                stars.getDrawable(2),
                designs.csiDialogMarkedRatingColor
            )

            DrawableCompat.setTint(
                stars.getDrawable(0),
                designs.csiDialogIdleRatingColor
            )

            viewBinding.ocCsiRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
                if (rating > 0) {
                    ocCsiSendButton.visibility = View.VISIBLE
                } else {
                    ocCsiSendButton.visibility = View.GONE
                }
            }

            ocCsiSendButton.setOnClickListener {
                (parentFragment as? CSIDialogListener)?.onCsiRated(ocCsiRatingBar.rating.toInt())
                dismiss()
            }
        }
    }

    interface CSIDialogListener {
        fun onCsiRated(rating: Int)
    }

    companion object {
        private const val OMNICHAT_DESIGN_BUNDLE = "OMNICHAT_DESIGN_BUNDLE"

        fun newInstance(omnichatDesign: OmnichatDesign): CSIDialogFragment {
            val fragment = CSIDialogFragment()

            val bundle = Bundle().apply {
                putSerializable(OMNICHAT_DESIGN_BUNDLE, omnichatDesign)
            }

            fragment.arguments = bundle
            return fragment
        }
    }
}
