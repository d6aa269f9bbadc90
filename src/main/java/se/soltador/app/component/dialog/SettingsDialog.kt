/*
 * Holds content for a settings prompt dialog: a required title, subtitle and button, plus an image
 * drawable that defaults to the Icons settings image.
 */
package se.soltador.app.component.dialog

import androidx.annotation.DrawableRes
import se.soltador.design.icons.Icons

data class SettingsDialog(
    val title: String,
    val subtitle: String,
    val positiveButton: DialogButton,
    @DrawableRes
    val imageResource: Int = Icons.Ui.settingsImage
)
