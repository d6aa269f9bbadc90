package se.soltador.app.screen.account.myaccount

import android.content.Context
import se.soltador.app.utils.GeneralUtils

/**
 * Passes the received string together with the captured context to [GeneralUtils.openLink].
 */
class GeneralUtilsStringAction (
    val context: Context,
    val mode: Int
) : Function1<String, Unit> {
    /**
     * The string is passed on unchanged, with no check for blank or malformed input.
     */
    override fun invoke(value: String) {
        GeneralUtils.openLink(context, value)
    }
}
