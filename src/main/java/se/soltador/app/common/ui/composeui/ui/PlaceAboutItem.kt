/*
 * Builds the "about" section of a place details screen in Compose, showing the place's name,
 * optional program text, phones, emails, websites and an address block with a static map image and
 * a directions button. PlaceAbout is the entry point: it turns its callbacks into Android intents
 * and analytics calls, then hands them to PlaceAboutContent, which lays out the rows in a fixed
 * top-to-bottom order. Every row is drawn with the shared IconItem, ProgramItem or ViewMoreItem
 * list-item wrappers. AddressItem builds the static map URL from the screen's resources and the
 * place's coordinates. Intents are started through startActivitySafely, so a missing handler app
 * is ignored rather than crashing.
 */
package se.soltador.app.common.ui.composeui.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.general.RequestURL
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.prod.R
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.SurfaceColor
import se.soltador.design.mp.components.util.showImage
import se.soltador.design.util.rememberThrottledClick

/**
 * Lays out an optional address row, then a clickable static map image, then a directions button;
 * the map and button are shown even when address is null, because only location is needed for
 * them.
 */
@Suppress("LongMethod")
@Composable
internal fun AddressItem(
    location: AppLocation,
    address: PartialAddress?,
    onAddressClick: () -> Unit,
    onOpenMapsClick: () -> Unit,
    onDirectionsClick: () -> Unit
) = Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // A null address skips just this row; formatAddress is an extension brought into scope by
    // with(FormatUtils).
    address?.let {
        IconItem(
            iconRes = Icons.Ui.location,
            text = with(FormatUtils) { it.formatAddress() },
            onClick = onAddressClick
        )
    }

    // Builds the query parameters for the map image from the screen's pixel width and density, so
    // the requested image size depends on the device.
    val mapImageUrl = run {
        val resources = LocalResources.current
        // Margins on both sides are removed from the image width, so the screen_margin dimension
        // is doubled.
        val margins = resources.getDimensionPixelSize(R.dimen.screen_margin) * 2
        val densityDpi = resources.displayMetrics.densityDpi
        // The static map is requested smaller on denser screens
        val width = when {
            // Integer math truncates, e.g. widthPixels 1080 at 480 dpi gives 1080 * 40 / 100 =
            // 432, and then the doubled margin is subtracted.
            densityDpi >= 480 -> resources.displayMetrics.widthPixels * 40 / 100
            // For example, 1080 px wide at 420 dpi lands here and gives 540 before margins; with a
            // 16 px screen_margin the width is 540 - 32 = 508.
            densityDpi >= 320 -> resources.displayMetrics.widthPixels * 50 / 100
            densityDpi >= 240 -> resources.displayMetrics.widthPixels * 80 / 100
            else -> resources.displayMetrics.widthPixels
        } - margins
        // The height test is strict (> 240) while the width test is >= 240, so a screen at exactly
        // 240 dpi gets 80% width but the full configured height.
        val height = when {
            densityDpi > 240 -> resources.getDimensionPixelSize(R.dimen.list_item_details_map_image_height) / 2
            else -> resources.getDimensionPixelSize(R.dimen.list_item_details_map_image_height)
        }

        // The pairs are kept in order as width, height, markers; the markers value is a JSON
        // string with its quotes escaped for the Kotlin literal.
        listOf(
            "width" to width.toString(),
            "height" to height.toString(),
            "markers" to "{\"marker\":\"https://cdn.company.example/marketplace/ios-app/map_pin_v2.png\",\"moy\":20}"
        )
    }.let {
        // The coordinates go in as "lat:lon", e.g. 59.33 and 18.06 become "59.33:18.06", along
        // with the parameter list and the fixed "15" argument.
        RequestURL.buildUrl(
            "https://api.hitta.se/image/v2/0_2x/",
            it,
            "15",
            "${location.latitude}:${location.longitude}"
        )
    }

    // The first modifier carries the clip and the click handler for opening the map, and the
    // second sets the image size; the click goes through rememberThrottledClick rather than
    // calling onOpenMapsClick directly.
    showImage(
        Modifier
            .padding(top = BDTheme.spacing.small)
            .padding(horizontal = BDTheme.spacing.large)
            .clip(BDTheme.shapes.medium)
            .clickable(onClick = rememberThrottledClick(onOpenMapsClick)),
        Modifier
            .height(BDTheme.size.imageHeight)
            .fillMaxWidth(),
        mapImageUrl,
        ContentScale.Fit
    )

    // The directions button takes onDirectionsClick as it is, with no throttling, unlike the map
    // image above.
    SecondaryButton(
        stringResource(id = R.string.get_directions),
        size = ButtonSize.MEDIUM,
        onClick = onDirectionsClick,
        modifier = Modifier.padding(
            vertical = BDTheme.spacing.large,
        )
    )
}

/**
 * Like IconItem, but without a click handler, and with a minimum list-item height and the icon
 * centered vertically, so that multi-line program text keeps the icon aligned.
 */
@Composable
internal fun ProgramItem(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier
) = BDListItem(
    modifier = modifier,
    minHeight = BDTheme.size.listItemHeight,
    leadingContent = {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
    },
    leadingAlignment = Alignment.CenterVertically,
    content = {
        BasicText(
            text = text
        )
    }
)

/**
 * onClick defaults to null and is handed straight to BDListItem, so rows such as the place name
 * are built without a click action.
 */
@Composable
internal fun IconItem(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) = BDListItem(
    modifier = modifier,
    leadingContent = {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
    },
    onClick = onClick,
    content = {
        BasicText(
            text = text,
        )
    }
)

/**
 * Header row that pairs the section title with a view-more button; only the button invokes
 * onClick.
 */
@Composable
internal fun ViewMoreItem(onClick: () -> Unit) = BDListItem(
    modifier = Modifier.padding(start = BDTheme.spacing.medium),
    content = {
        BasicText(
            text = stringResource(id = R.string.place_about_title),
        )
    },
    trailingContent = {
        SecondaryButton(
            stringResource(id = R.string.place_about_view_more),
            size = ButtonSize.MEDIUM,
            onClick = onClick
        )
    }
)

@Composable
internal fun PlaceAbout(
    data: PlaceDetails,
    onViewMoreClicked: () -> Unit,
    onOpenLocationClicked: (MapPlaceModel) -> Unit,
    recordAnalyticsEvent: (String, String) -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // Fixed gap in the primary background color above the surface-colored content.
    Spacer(
        modifier = Modifier
            .height(BDTheme.spacing.extraLarge)
            .fillMaxWidth()
            .background(BDTheme.colors.backgroundPrimary)
    )

    // The context is read once here during composition and captured by the intent-launching
    // lambdas below.
    val context = LocalContext.current

    // onMapClick and onMapAnalyticsClick both receive onOpenLocationClicked, so the address row
    // and the map image lead to the same callback. Each analytics event is recorded before the
    // activity starts, so it is still recorded when no app handles the intent and nothing opens.
    PlaceAboutContent(
        details = data,
        onViewMoreClick = onViewMoreClicked,
        onMapClick = onOpenLocationClicked,
        onMapAnalyticsClick = onOpenLocationClicked,
        onLocationClick = { location ->
            context.startActivitySafely(
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.latitude},${location.longitude}"))
            )
        },
        onPhoneClick = { phone ->
            recordAnalyticsEvent("phone", phone)
            context.startActivitySafely(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        },
        onEmailClick = { email ->
            recordAnalyticsEvent("email", email)
            context.startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
        },
        onWebsiteClick = { website ->
            recordAnalyticsEvent("website", website)
            context.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(website)))
        },
        modifier = Modifier
    )
}

/**
 * Only ActivityNotFoundException is caught; any other exception from startActivity still reaches
 * the caller.
 */
private fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // No app can handle this intent; nothing to open.
    }
}

/**
 * Rows are emitted in a fixed order: header, name, program, phones, emails, websites, then the
 * address block. Each content row is followed by an inset divider, except the final address block.
 */
@Suppress("LongMethod")
@Composable
private fun PlaceAboutContent(
    details: PlaceDetails,
    onViewMoreClick: () -> Unit,
    onMapClick: (MapPlaceModel) -> Unit,
    onMapAnalyticsClick: (MapPlaceModel) -> Unit,
    onLocationClick: (AppLocation) -> Unit,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    onWebsiteClick: (String) -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier.background(
        color = SurfaceColor,
        shape = RectangleShape
    ),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top,
) {
    val contacts = details.contact

    // The header row is always shown, whatever data the place has.
    ViewMoreItem(
        onClick = onViewMoreClick
    )

    // The name row has no onClick, so it is not interactive.
    IconItem(
        iconRes = Icons.Payment.store,
        text = details.about.name
    )
    BDHorizontalDivider(
        modifier = Modifier.padding(horizontal = BDTheme.spacing.large)
    )

    // A null program removes both the row and its divider.
    details.about.program?.let { program ->
        ProgramItem(
            iconRes = Icons.Time.clock,
            text = program
        )
        BDHorizontalDivider(
            modifier = Modifier.padding(horizontal = BDTheme.spacing.large)
        )
    }
    // A null or empty phone list adds nothing; each entry gets its own clickable row plus a
    // divider, and the click passes displayText.
    contacts.phones?.forEach { phone ->
        IconItem(
            iconRes = Icons.Ui.phone,
            text = phone.displayText,
            onClick = {
                onPhoneClick(phone.displayText)
            }
        )
        BDHorizontalDivider(
            modifier = Modifier.padding(horizontal = BDTheme.spacing.large)
        )
    }
    // Each email string is both the shown text and the value passed to onEmailClick.
    contacts.emails?.forEach { email ->
        IconItem(
            iconRes = Icons.Ui.email,
            text = email,
            onClick = {
                onEmailClick(email)
            }
        )
        BDHorizontalDivider(
            modifier = Modifier.padding(horizontal = BDTheme.spacing.large)
        )
    }
    // The website string is passed on unchanged and parsed as the URI of a view intent in
    // PlaceAbout.
    contacts.websites?.forEach { website ->
        IconItem(
            iconRes = Icons.Ui.globe,
            text = website,
            onClick = {
                onWebsiteClick(website)
            }
        )
        BDHorizontalDivider(
            modifier = Modifier.padding(horizontal = BDTheme.spacing.large)
        )
    }
    // Without a location the whole address block, including the map and the directions button, is
    // left out, even when contacts.address is set. Each click builds a new MapPlaceModel from the
    // same name, analytics data and location.
    contacts.location?.let { location ->
        AddressItem(
            location = location,
            address = contacts.address,
            onAddressClick = {
                onMapClick(
                    MapPlaceModel(
                        companyName = details.about.name,
                        companyInfoAnalytics = details.fromPlaceDetails(),
                        companyLocation = location
                    )
                )
            },
            onOpenMapsClick = {
                onMapAnalyticsClick(
                    MapPlaceModel(
                        companyName = details.about.name,
                        companyInfoAnalytics = details.fromPlaceDetails(),
                        companyLocation = location
                    )
                )
            },
            onDirectionsClick = {
                onLocationClick(location)
            }
        )
    }
}
