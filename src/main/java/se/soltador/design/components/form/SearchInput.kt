/*
 * Holds a file-private 30-percent rounded shape and a public zero-valued constant.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

private val dpCompanion = Dp
private val roundedCornerShape: RoundedCornerShape = RoundedCornerShape(30)

val defaultValue = 0
