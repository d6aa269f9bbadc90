@file:JvmName("AppSessionLocationKt")

package se.soltador.app.common.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

/**
 * Composable because stringResource needs composition. The default location has no label and
 * yields null.
 */
@Composable
fun AppSessionLocation.locationLabel(): String? =
   when (this) {
      is AppSessionLocation.CurrentAppSessionLocation -> stringResource(R.string.current_location)
      is AppSessionLocation.DefaultAppSessionLocation -> null
      is AppSessionLocation.UserDefinedAppSessionLocation -> locationResult.label
   }

/**
 * The label of a location the user picked; the other kinds have no name of their own and give "".
 */
fun AppSessionLocation.getDisplayName(): String =
   (this as? AppSessionLocation.UserDefinedAppSessionLocation)?.locationResult?.label.orEmpty()
