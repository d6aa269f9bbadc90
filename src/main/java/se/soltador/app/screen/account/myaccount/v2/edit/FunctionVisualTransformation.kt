/*
 * Wraps a plain function as a Compose VisualTransformation, so a lambda can be used wherever a
 * transformation is expected.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

private class FunctionVisualTransformation(
    private val function: (text: AnnotatedString) -> TransformedText
): VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return function(text)
    }

    // Equality is delegated to the wrapped function
    override fun equals(other: Any?): Boolean {
        // Equality needs the same class and equal wrapped functions, whatever the text.
        return other is FunctionVisualTransformation && function == other.function
    }

    /**
     * Hashes the same function that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
