package com.oblanor.oblanor_android_sdk.core.ex

import androidx.appcompat.widget.AppCompatTextView

/**
 * "<br>" becomes a newline and "</br>" is removed.
 */
fun AppCompatTextView.setTextWithLineBreaker(text: String) {
    this.text = text.replace("<br>", "\n").replace("</br>", "")
}
