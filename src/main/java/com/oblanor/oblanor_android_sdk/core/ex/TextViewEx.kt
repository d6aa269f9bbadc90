/*
 * Sets the text after turning each <br> into a newline and deleting each </br>.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.widget.TextView

fun TextView.setTextWithLineBreaker(text: String) {
    this.text = text.replace("<br>", "\n").replace("</br>", "")
}
