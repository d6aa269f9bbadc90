package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** The edit field of CustomEditOutlineToolbar (layout_edit_outline_toolbar). */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var hardwareBackButtonListener: (() -> Unit)? = null

    /** Called instead of the default handling when the back key is released while typing here. */
    fun setHardwareBackButtonListener(listener: (() -> Unit)?) {
        hardwareBackButtonListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val listener = hardwareBackButtonListener
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && listener != null) {
            listener()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
