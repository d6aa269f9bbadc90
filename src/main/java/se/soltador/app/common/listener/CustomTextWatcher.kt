/*
 * Lets subclasses handle only onTextChanged: the before and after callbacks are final no-ops,
 * while onTextChanged is an open no-op meant to be overridden.
 */
package se.soltador.app.common.listener

import android.text.Editable
import android.text.TextWatcher

abstract class CustomTextWatcher : TextWatcher {
    final override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    final override fun afterTextChanged(editable: Editable?) {}
}
