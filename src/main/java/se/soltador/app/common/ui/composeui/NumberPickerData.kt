/*
 * One picker wheel: its rows, selected index and index-change callback.
 */
package se.soltador.app.common.ui.composeui

@Suppress("ktlint:standard:annotation")
data class NumberPickerData(
        val stringList: List<String>,
        val selected: Int,
        val onUpdateIndex: (Int) -> Unit)
