package se.soltador.design.mp.components

/**
 * Holds data to display buttons in the BD dialog footer.
 * A `null` button parameter means the button won't be displayed.
 *
 * @property noStyleButton The button shown without style.
 * @property leftButton The inverted button on the left; shown as destructive when [BDDialogButton.destructive] is set.
 * @property rightButton The "confirm action" button.
 *
 */
data class BDDialogFooterData(
    val noStyleButton: BDDialogButton? = null,
    val leftButton: BDDialogButton? = null,
    val rightButton: BDDialogButton? = null,
)
