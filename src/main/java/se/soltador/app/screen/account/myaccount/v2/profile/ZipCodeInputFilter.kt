/*
 * Removes every non-digit character from zip code input as it is typed or pasted.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.delete
import androidx.compose.runtime.Stable

@Stable
object ZipCodeInputFilter : InputTransformation {
    /**
     * Walks from the last index to the first, so each delete only shifts characters already
     * checked. For example, "1a2b" deletes index 3 and then index 1, leaving "12".
     */
    override fun TextFieldBuffer.transformInput() {
        // Remove any character that is not a digit
        for (i in length - 1 downTo 0) {
            if (!charAt(i).isDigit()) {
                delete(i, i + 1)
            }
        }
    }

    override val keyboardOptions: KeyboardOptions?
        get() = null
}
