/*
 * One filter chip: title resource, shown count and the value it selects.
 */
package se.soltador.app.common.ui.composeui

import androidx.annotation.StringRes

@Suppress("ktlint:standard:annotation")
data class FilterRowData<T>(
        val title: Int,
        @StringRes
        val count: Int,
        val value: T)
