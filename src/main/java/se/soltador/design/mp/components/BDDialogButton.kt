/*
 * Label, click action and destructive styling for one dialog footer button.
 */
package se.soltador.design.mp.components

data class BDDialogButton(
    val text: String,
    val onClick: () -> Unit,
    val destructive: Boolean,
)
