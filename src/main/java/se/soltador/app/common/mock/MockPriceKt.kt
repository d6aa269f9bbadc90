/*
 * Formats whole-krona amounts with non-breaking-space grouping and a kr suffix.
 */
@file:JvmName("MockPriceKt")

package se.soltador.app.common.mock

import se.soltador.app.utils.FormatUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

val priceFormat: DecimalFormat = DecimalFormat(
    "#,###.##",
    DecimalFormatSymbols
        .getInstance(FormatUtils.LOCALE_SWEDISH).also {
            it.decimalSeparator = '.'
            it.groupingSeparator = Typography.nbsp
        }
)
/**
 * For example, 1234567 becomes "1 234 567 kr" with non-breaking spaces, and an Int never shows
 * decimals.
 */
fun formatPrice(value: Int): String {
    return priceFormat
        .format(value) + "${Typography.nbsp}kr"
}
