/*
 * Intercepts the back key before the soft keyboard handles it; on release it hides the keyboard
 * for this field's window and drops focus.
 */
package se.soltador.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

/**
 * Hides the keyboard and clears the focus when the back key is released.
 */
class CustomTextInputEditText : TextInputEditText {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the up event counts, so one back press acts once rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(this.windowToken, 0)
            this.clearFocus()
        }

        // Returns the superclass result, so the event still goes on to normal back handling.
        return super.onKeyPreIme(keyCode, event)
    }
}
