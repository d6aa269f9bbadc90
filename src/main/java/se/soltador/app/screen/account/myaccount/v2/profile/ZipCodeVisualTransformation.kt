package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.runtime.Stable

@Stable
object ZipCodeVisualTransformation: OutputTransformation{
    // Shows a space after the third digit of the zip code
    override fun TextFieldBuffer.transformOutput() {
        // Display only; the stored text keeps digits alone. For example, "12345" shows as "123
        // 45", while "123" stays unchanged.
        if(length > 3)
            replace(3, 3," ")
    }
}
