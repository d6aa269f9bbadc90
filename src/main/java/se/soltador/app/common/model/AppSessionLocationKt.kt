@file:JvmName("AppSessionLocationKt")

package se.soltador.app.common.model

import android.content.res.Resources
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

/**
 * The name a location button shows, read from resources: the label of locationLabel outside
 * composition ("" for the default location).
 */
fun locationDisplayName(location: AppSessionLocation, resources: Resources): String =
   when (location) {
      is AppSessionLocation.CurrentAppSessionLocation -> resources.getString(R.string.current_location)
      is AppSessionLocation.DefaultAppSessionLocation -> ""
      is AppSessionLocation.UserDefinedAppSessionLocation -> location.locationResult.label
   }
