/*
 * Groups up to three optional dialog buttons, each slot defaulting to null.
 */
package se.soltador.design.components

data class BDDialogFooterData(
    val noStyleButton: BDDialogButton? =null,
    val leftButton: BDDialogButton? = null,
    val rightButton: BDDialogButton? = null
)
