/*
 * Builds an address card for a place: a heading, then a street row and a city row when an address
 * is given, then a map preview when a location is given. AddressCard wraps the content in a themed
 * Card with vertical padding only, and renderAddressCard emits the rows and map inside that Card's
 * column. Each row and the map set their own horizontal inset. Both the street row and a tap on
 * the map call openMap with the same AppLocation. MapContent hosts a Google map with a single
 * marker, and IconText switches between a plain row and a link-styled clickable row depending on
 * whether it gets a click handler.
 */
package se.soltador.app.screen.place.details.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * Fixed height of the map preview; it is applied after the side padding, so the map is this tall
 * at the card's full inner width minus the xl insets.
 */
val mapHeight = 196.dp

/**
 * The card only gets vertical content padding, so each child in renderAddressCard adds its own xl
 * horizontal padding to keep text and map on the same inset.
 */
@Composable
fun AddressCard(
    address: PartialAddress?,
    location: AppLocation?,
    openMap: (location: AppLocation) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        contentPadding = PaddingValues(
            vertical = BokaTheme.spacing.large
        ),
        elevation = BokaTheme.shadows.card,
    ) {
        // renderAddressCard can only be called with a ColumnScope receiver, which the Card's
        // content lambda provides here.
        renderAddressCard(
            location = location,
            address = address,
            openMap = openMap,
        )
    }
}

/** The address card's content: heading, street and city rows, then the map. */
@Composable
fun ColumnScope.renderAddressCard(
    location: AppLocation?,
    address: PartialAddress?,
    openMap: (AppLocation) -> Unit,
) {
    // The heading is always drawn, so if both address and location are null the card holds only
    // this title and an empty spacer column.
    Text(
        text = stringResource(R.string.generic_address),
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.xl),
        color = BokaTheme.colors.text.primary,
        style = BokaTheme.typography.title.small,
    )
    // When address is null, this Column has no children and adds only its xs top padding.
    Column(modifier = Modifier.padding(top = BokaTheme.spacing.xs)) {
        address?.let {
            // The street row and its divider appear only for a non-null street, so there is no
            // stray divider above the city row. The row becomes a link only when location is
            // non-null; otherwise onClick is null and IconText draws plain text.
            it.street?.let { street ->
                IconText(
                    Icons.Ui.location,
                    text = street,
                    contentDescription = stringResource(R.string.cdesc_address),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = BokaTheme.spacing.xl, vertical = BokaTheme.spacing.m),
                    onClick = location?.let { loc -> { openMap(loc) } },
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = BokaTheme.spacing.xl),
                )
            }
            // The city row is shown whenever an address exists and is never clickable, so only the
            // street row and the map open the map.
            IconText(
                Icons.Ui.city,
                text = it.city,
                contentDescription = stringResource(R.string.cdesc_city),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = BokaTheme.spacing.xl, vertical = BokaTheme.spacing.m),
                onClick = null,
            )
        }
    }
    // The map is shown only for a non-null location and passes that same location to openMap. The
    // padding comes before clip, so the rounded clip and the secondary background cover only the
    // inset area behind the map.
    location?.let {
        MapContent(
            latLng = LatLng(it.latitude, it.longitude),
            onClick = { openMap.invoke(it) },
            modifier = Modifier
                .padding(start = BokaTheme.spacing.xl, top = BokaTheme.spacing.xs, end = BokaTheme.spacing.xl)
                .fillMaxWidth()
                .height(mapHeight)
                .clip(BokaTheme.shapes.medium)
                .background(BokaTheme.colors.background.secondary, RectangleShape),
        )
    }
}

/**
 * Shows a map centred on latLng at zoom 9 with one marker. The zoom buttons and the map toolbar
 * are hidden.
 */
@Composable
fun MapContent(
    latLng: LatLng,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The initializer sets the camera only when this state is first created; later
        // recompositions keep the remembered position rather than re-centring on a new latLng.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(
                /* target = */ latLng, /* zoom = */ 9f
            )
        }
        val uiSettings = MapUiSettings(
            zoomControlsEnabled = false,
            mapToolbarEnabled = false
        )

        // Remembering the options factory keeps the same lambda across recompositions. onMapClick
        // ignores the tapped coordinates and just calls onClick.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            googleMapOptionsFactory = remember { { GoogleMapOptions() } },
            onMapClick = {
                onClick()
            },
            uiSettings = uiSettings,
        ) {
            Marker(
                state = MarkerState(latLng),
            )
        }
    }
}

/**
 * A row with an icon and text whose look depends on onClick. With null, it uses the caller's
 * modifier, primary text colour and no underline. With a handler, clickable is placed before the
 * caller's modifier, so the touch area also covers the caller's padding, and the text becomes
 * link-coloured and underlined.
 */
@Composable
fun IconText(
    @DrawableRes icon: Int,
    text: String,
    contentDescription: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = when (onClick) {
            null -> modifier
            else -> Modifier
                .clickable(onClick = onClick)
                .then(modifier)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            tint = BokaTheme.colors.text.primary,
        )
        Text(
            text = text,
            style = BokaTheme.typography.body.regular,
            color = when (onClick) {
                null -> BokaTheme.colors.text.primary
                else -> BokaTheme.colors.text.link
            },
            textDecoration = when (onClick) {
                null -> null
                else -> TextDecoration.Underline
            },
        )
    }
}
