/*
 * Shows a screenshot bitmap enlarged in a dialog whose size comes from a display height. The
 * companion factory stores the bitmap and height on a new instance. onCreateDialog inflates the
 * binding, queues the sizing and image step, and wraps the root view in an AlertDialog. onStart
 * then makes the window wrap its content over a transparent background.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.screenshot

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.databinding.MaximizedScreenshotDialogBinding

class MaximizedScreenshotDialog : DialogFragment() {

    private var _binding: MaximizedScreenshotDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * When null, setScreenshot does nothing, so the image view stays empty and unsized.
     */
    private var screenshot: Bitmap? = null
    private var displayHeight = 0

    private fun setScreenshot() {
        screenshot?.let { screenShotAsBitmap ->
            val height = percentOf(75, displayHeight)
            // Width is half the height with integer division, so a height of 1201 gives a width of
            // 600.
            val width = height.div(2)
            // Posted so the root's layout params are read and replaced later, once the view has
            // been placed in the dialog.
            binding.root.post {
                val containerLayoutParams = binding.root.layoutParams
                containerLayoutParams.height = height
                containerLayoutParams.width = width
                binding.root.layoutParams = containerLayoutParams
                binding.ivMaximizedScreenshot.setImageBitmap(screenShotAsBitmap)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = MaximizedScreenshotDialogBinding.inflate(layoutInflater)
        setScreenshot()
        return AlertDialog.Builder(requireActivity(), R.style.DialogFragmentTheme)
            .setView(binding.root)
            .setCancelable(true)
            .create()
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        // Without a window there is nothing to size, so the method stops here.
        val window = dialog?.window ?: return
        window.setLayout(WRAP_CONTENT, WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        fun create(screenshot: Bitmap, displayHeight: Int): MaximizedScreenshotDialog {
            return MaximizedScreenshotDialog().apply {
                this.screenshot = screenshot
                this.displayHeight = displayHeight
            }
        }
    }
}
