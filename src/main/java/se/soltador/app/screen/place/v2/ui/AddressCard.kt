/*
 * Builds a place's address card. It shows a small map of the location above the address text, and
 * each part appears only when its value is non-null. A tap on the map hands the original
 * `AppLocation` back through `openMap`. `IconText` lays out an icon beside a label. When it gets a
 * click handler, the label is underlined, turns the secondary colour and the whole row takes taps.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.PartialAddress
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme

/**
 * The map keeps this fixed height whatever the card's width, so the card's height does not depend
 * on the map.
 */
private val MapHeight = 196.dp

@Composable
fun AddressCard(
  address: PartialAddress?,
  location: AppLocation?,
  openMap: (AppLocation) -> Unit,
  modifier: Modifier = Modifier,
) {
  Card(
    modifier = modifier,
    padding = PaddingValues(vertical = BokaTheme.dimens.spacingXLarge),
    cornerRadius = BokaTheme.radii.card,
  ) {
    // When both `location` and `address` are null, the card still draws, holding only its vertical
    // padding.
    if (location != null) {
      MapContent(
        lng = LatLng(location.latitude, location.longitude),
        onClick = { openMap(location) },
        modifier = Modifier.fillMaxWidth().height(MapHeight),
      )
    }
    // The displayed text is whatever `PartialAddress.toString()` returns.
    if (address != null) {
      Text(text = address.toString())
    }
  }
}

@Composable
private fun MapContent(
  lng: LatLng,
  onClick: () -> Unit,
  modifier: Modifier,
) {
  Column(modifier = modifier) {
    // The initializer runs only when the state is first created, so a later change to `lng` moves
    // neither the camera nor the marker below. The camera is at zoom 16 with no tilt and no
    // bearing.
    val cameraPositionState = rememberCameraPositionState {
      position = CameraPosition(lng, 16f, 0f, 0f)
    }

    // Lite mode draws a static map image, and scrolling and zoom controls are off, so the map
    // works as a preview whose only interaction is the tap passed to `onClick`.
    GoogleMap(
      modifier = Modifier.fillMaxSize(),
      cameraPositionState = cameraPositionState,
      googleMapOptionsFactory = { GoogleMapOptions().liteMode(true) },
      uiSettings = MapUiSettings(zoomControlsEnabled = false, scrollGesturesEnabled = false),
      onMapClick = { onClick() },
    ) {
      Marker(
        state = rememberMarkerState(position = lng),
      )
    }
  }
}

@Composable
private fun IconText(
  @DrawableRes icon: Int,
  text: String,
  contentDescription: String,
  onClick: (() -> Unit)?,
  modifier: Modifier,
) {
  // Only the label changes colour. The icon below keeps the primary tint in both cases.
  val color = if (onClick == null) BokaTheme.colors.text.primary else BokaTheme.colors.text.secondary

  Row(
    modifier = if (onClick != null) {
      // `clickable` comes before the caller's modifier, so any padding the caller adds falls
      // inside the tappable area.
      Modifier.clickable(onClick = onClick).then(modifier)
    } else {
      modifier
    },
    horizontalArrangement = Arrangement.spacedBy(BokaTheme.dimens.spacingSmall),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Icon(
      painter = painterResource(icon),
      contentDescription = contentDescription,
      tint = BokaTheme.colors.text.primary
    )
    Text(
      text = text,
      color = color,
      style = BokaTheme.typography.body.medium,
      textDecoration = if (onClick != null) TextDecoration.Underline else null
    )
  }
}
