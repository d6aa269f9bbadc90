/*
 * Shares a formatter that groups thousands with spaces, so 1234567 becomes "1 234 567".
 */
@file:JvmName("SearchViewModelKt")

package se.soltador.app.feature.search.shared

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

val decimalFormat = DecimalFormat("#,###", DecimalFormatSymbols().apply { groupingSeparator  = ' ' })
