/*
 * Builds styled Android dialogs around a caller-supplied root layout and wires their buttons.
 * create makes a title-less Dialog with the custom theme, sizes its window by DialogType and
 * applies the cancel settings. createLoadingDialog inflates the loading layout, tints its spinner
 * and hands the result to create as a non-cancelable SMALL dialog. bindButton works on a dialog
 * that already exists and fills one text view from a DialogButton.
 */
package se.soltador.app.component.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.viewbinding.ViewBindings
import app.dialog.DialogCancelAction
import se.soltador.app.component.dialog.ButtonType.ALERT
import se.soltador.app.component.dialog.DialogType.DEFAULT
import se.soltador.app.component.dialog.DialogType.MEDIUM
import se.soltador.app.component.dialog.DialogType.SMALL
import se.soltador.app.prod.R
import se.soltador.app.screen.location.LocationFragmentThunk

object CustomDialog {

    internal fun create(
        context: Context,
        layout: ConstraintLayout,
        config: DialogConfig,
        type: DialogType = DEFAULT,
        cancelAction: LocationFragmentThunk? = null
    ): Dialog {
        val dialog = Dialog(context, R.style.CustomDialog)
        // The title feature must be requested before setContentView, because Android throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)

        val screenWidth: Int = context.resources.displayMetrics.widthPixels
        // The screen width is multiplied before dividing so integer math keeps its precision: a
        // 1080 px wide screen gives 972 px for DEFAULT and 810 px for MEDIUM.
        val dialogWidth: Int = when (type) {
            DEFAULT -> screenWidth * 90 / 100
            MEDIUM -> screenWidth * 75 / 100
            SMALL -> {
                // SMALL ignores the screen width and uses a fixed dimension resource instead of a
                // fraction of the screen.
                context.resources.getDimensionPixelSize(R.dimen.dialog_loading_progress_size)
            }
        }

        // setLayout is applied after setContentView and overrides the width from the theme, while
        // the height wraps the content.
        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(config.cancelable)
        // Touches outside the dialog never close it, but while cancelable is true the back key
        // still cancels it.
        dialog.setCanceledOnTouchOutside(false)

        // The listener runs only on cancel, from the back key or cancel(), and not on dismiss().
        // Without a cancelAction, no listener is set.
        if (cancelAction != null) {
            dialog.setOnCancelListener(DialogCancelAction(cancelAction))
        }

        return dialog
    }

    @SuppressLint("InflateParams")
    internal fun createLoadingDialog(
        context: Context,
        loadingDialog: LoadingDialog
    ): Dialog {

        // The user cannot cancel a loading dialog, so it stays open until code closes it.
        val dialogConfig = DialogConfig(cancelable = false)
        // The view is inflated without a parent, which is why the lint warning is suppressed. The
        // root must be a ConstraintLayout for the cast below to succeed.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false)
        // If the layout lacks the progress bar id, this fails at once and names the missing
        // resource.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarLoadingDialog)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.progressBarLoadingDialog)
            )
        val layout = view as ConstraintLayout

        // SRC_IN recolours the spinner's indeterminate drawable with the resolved colour and keeps
        // the drawable's alpha shape.
        progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(
                context.getColor(loadingDialog.progressColor),
                BlendModeCompat.SRC_IN
            )

        return create(context, layout, dialogConfig, SMALL)
    }

    internal fun bindButton(dialog: Dialog, button: DialogButton, view: AppCompatTextView) {
        // The button is destructured in declaration order: text, buttonType, clickListener.
        val (text, buttonType, clickListener) = button
        view.text = text

        // Only ALERT changes the styling; any other type keeps the view's existing look.
        if (buttonType == ALERT) {
            view.setTextAppearance(R.style.DialogPositiveButtonDelete)
            view.setBackgroundResource(R.drawable.ripple_dialog_button_alert)
        }

        // Cancelling rather than dismissing also fires any cancel listener set in create, and then
        // the button's own action runs.
        view.setOnClickListener { _ ->
            dialog.cancel()
            clickListener.invoke()
        }
    }
}
