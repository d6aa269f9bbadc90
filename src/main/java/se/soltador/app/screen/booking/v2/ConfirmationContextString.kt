/*
 * Adapts a Context into a function that resolves a string resource id to its text.
 */
package se.soltador.app.screen.booking.v2

import android.content.Context

internal class ConfirmationContextString(val context: Context) :
    (Int) -> String {
    override fun invoke(resId: Int): String = context.getString(resId)
}
