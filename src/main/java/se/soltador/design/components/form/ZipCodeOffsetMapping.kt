package se.soltador.design.components.form

import androidx.compose.ui.text.input.OffsetMapping

// Zip codes are shown with a space after the third digit.
class ZipCodeOffsetMapping : OffsetMapping {
    /**
     * Offsets after the third digit move one right past the space: 4 becomes 5.
     */
    override fun originalToTransformed(offset: Int): Int {
        return if (offset > 3
        ) offset + 1 else offset
    }

    override fun transformedToOriginal(offset: Int): Int {
        // Transformed 5 maps back to 4.
        return if (offset > 3) {
            offset - 1
        } else {
            offset
        }
    }
}
