/*
 * Maps incoming URIs to Deeplink values and builds share links that the parser can read back.
 * parseDeeplink first checks the two app-specific schemes. For https URIs whose host matches the
 * one domain of the given environment, it routes on the number of path segments and their text.
 * buildShareUrl writes the /share/placeId/ids/treatment layout that the share branch of
 * parseDeeplink decodes, so both must keep the same segment order and the dash separator. Any URI
 * that matches no rule yields null.
 */
package se.soltador.app.common.general

import android.net.Uri
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.common.model.Deeplink
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import timber.log.Timber

/**
 * Util-class for parsing deeplinks
 */
object DeeplinkParser {

    var lastUri: Uri? = null

    /**
     * Produces the environment's base URL plus /share/{placeId}/{ids joined by dashes}, and one
     * more segment when treatmentId is non-null; for example placeId 5, ids [1, 2] and treatmentId
     * 7 give .../share/5/1-2/7.
     */
    fun buildShareUrl(
        placeId: Int,
        treatmentId: Int?,
        availabilityIds: ArrayList<Int>,
        appServerEnvironment: AppServerEnvironment
    ): String {

        // These hosts must match the ones parseDeeplink accepts for the same environment, or
        // shared links will not parse back.
        var url = when (appServerEnvironment) {
            AppServerEnvironment.PRODUCTION -> "https://www.booking.example"
            AppServerEnvironment.TEST -> "https://test.mp.booking.example"
            AppServerEnvironment.DEVELOPMENT -> "https://www.booking-dev.example"
        }

        url = "$url/share/$placeId/${availabilityIds.joinToString("-")}"
        treatmentId?.let {
            url = "$url/$it"
        }

        return url
    }

    /**
     * Returns null for any URI that no rule matches, and several branches also return null early
     * when a matched prefix carries a malformed id.
     */
    fun parseDeeplink(uri: Uri, appServerEnvironment: AppServerEnvironment): Deeplink? {
        Timber.d("Trying to parse deeplink with uri: $uri")

        // Handle cases where the deeplink uses one of the app's own schemes
        when (uri.scheme) {
            "se.soltador.android.marketplace.delete" -> {
                // The scheme alone decides these two results; host and path are ignored.
                return Deeplink.MyAccountDeleteDeeplink
            }
            "se.soltador.android.marketplace" -> {
                return Deeplink.MyAccountEditDeeplink
            }
        }

        // Handle cases where the deeplink is a HTTPS deeplink
        if (uri.scheme == "https") {

            // An https URI without a host falls through to the final null.
            uri.host?.let { host ->

                val possibleDomains = arrayListOf<String>()

                // Only one domain is accepted per environment, so a production link is rejected
                // when the app runs against test or development.
                when (appServerEnvironment) {
                    AppServerEnvironment.PRODUCTION -> possibleDomains.add("www.booking.example")
                    AppServerEnvironment.TEST -> possibleDomains.add("test.mp.booking.example")
                    AppServerEnvironment.DEVELOPMENT -> possibleDomains.add("www.booking-dev.example")
                }

                // Check if the domain of the URI is one of the app's domains for the given environment
                if (possibleDomains.contains(host)) {
                    val pathSegments = uri.pathSegments
                    val size = pathSegments.size

                    // lastOrNull gives null when there are no segments, so the waitlist check
                    // below is simply false for the bare domain.
                    val path = pathSegments.lastOrNull()

                    // This check runs before segment counting, so any path ending in vantelista,
                    // at any depth, opens the waitlist.
                    if (path == "vantelista") {
                        return Deeplink.WaitlistDeeplink
                    }

                    // Check whether the uri deeplink is a share url
                    if (pathSegments.firstOrNull() == "share") {
                        val shareSegments = pathSegments.drop(1)
                        // A missing or non-numeric placeId skips this block and ends in the final
                        // null; a link with only a placeId returns the default place details.
                        shareSegments.getOrNull(0)?.toIntOrNull()?.let { placeId ->
                            val availabilityPart = shareSegments.getOrNull(1)
                                ?: return Deeplink.PlaceDetailsDeeplink.DefaultPlaceDetailsDeeplink(placeId)
                            // Dash-separated ids are parsed one at a time and non-numeric pieces
                            // are dropped, so 3-x-8 gives [3, 8].
                            val availabilityStrings = availabilityPart.split("-")
                            val availabilityIds = arrayListOf<Int>()

                            for (availabilityString in availabilityStrings) {
                                availabilityString.toIntOrNull()?.let {
                                    availabilityIds.add(it)
                                }
                            }

                            // If no piece parsed, the link falls back to plain place details
                            // instead of failing.
                            if (availabilityIds.isEmpty()) {
                                return Deeplink.PlaceDetailsDeeplink.DefaultPlaceDetailsDeeplink(placeId)
                            }

                            // A missing or non-numeric third segment leaves this null without
                            // rejecting the link.
                            val treatmentId: Int? = shareSegments.getOrNull(2)?.toIntOrNull()

                            return Deeplink.PlaceDetailsDeeplink.ShareDynamicPlaceDetailsDeeplink(
                                placeId = placeId,
                                serviceIds = availabilityIds,
                                employeeId = treatmentId
                            )
                        }
                    } else if (pathSegments.isEmpty()) {
                        // The bare domain, with no path, opens the home screen.
                        return Deeplink.HomeDeeplink
                    } else if (size == 1) {
                        val firstPath = pathSegments.first()

                        // Single-segment paths other than these two fall through to the final
                        // null.
                        if (firstPath == "bokningar") {
                            return Deeplink.BookingsDeeplink.UpcomingBookingsDeeplink
                        } else if (firstPath == "favoriter") {
                            return Deeplink.FavoritesDeeplink
                        }
                    } else if (size == 2) {
                        // Every named branch returns, so only an unmatched first segment reaches
                        // the var check below.
                        when (pathSegments.first()) {
                            "bokningar" -> {
                                if (pathSegments.last() == "tidigare") {
                                    return Deeplink.BookingsDeeplink.FinishedBookingsDeeplink
                                }
                                return null
                            }
                            "add-giftcard" -> {
                                // The second segment is passed on as text, without parsing.
                                val giftCardId = pathSegments[1]
                                return Deeplink.AddGiftCardDeepLink(giftCardId)
                            }
                            "bokning" -> {
                                val bookingId = pathSegments.last()
                                try {
                                    val id: Int = bookingId.toInt()
                                    // The fragment make-new-booking marks a book-again request;
                                    // for example bokning/55#make-new-booking gives id 55 with
                                    // bookAgain true.
                                    val bookAgain = uri.fragment == "make-new-booking"
                                    return Deeplink.BookingDetailsDeeplink(id, bookAgain)
                                } catch (e: NumberFormatException) {
                                    return null
                                }
                            }
                            "places" -> {
                                val idString = pathSegments.last()
                                // Only the part after the last dash is parsed, so
                                // places/hair-salon-42 gives id 42, and a bare places/42 also
                                // works.
                                val idStringPart = idString.split("-")
                                try {
                                    val id = idStringPart.last().toInt()
                                    // The add-to-favorites fragment selects the favourites
                                    // variant; any other fragment, or none, gives the default
                                    // details.
                                    return if (uri.fragment == "add-to-favorites") {
                                        Deeplink.PlaceDetailsDeeplink.AddToFavoritesPlaceDetailsDeeplink(id)
                                    } else {
                                        Deeplink.PlaceDetailsDeeplink.DefaultPlaceDetailsDeeplink(id)
                                    }
                                } catch (e: NumberFormatException) {
                                    return null
                                }
                            }
                            "promo" -> {
                                if (pathSegments.last() == "klippkort") {
                                    return Deeplink.SearchResultsDeeplink(
                                        filters = setOf(SearchFilterMode.BUNDLES)
                                    )
                                }
                                return null
                            }
                        }
                        // A two-segment path such as stockholm/var becomes a search that uses the
                        // first segment as the query.
                        if (pathSegments.last() == "var") {
                            val location = pathSegments.first()
                            return Deeplink.SearchResultsDeeplink(
                                query = location
                            )
                        }
                    } else if (size == 4) {
                        // For example place/12/klippkort/34 gives placeId 12 and bundleId 34; a
                        // non-numeric id is logged and yields null.
                        if (pathSegments.first() == "place" && pathSegments[2] == "klippkort") {
                            return try {
                                val placeId = pathSegments[1].toInt()
                                val bundleId = pathSegments[3].toInt()
                                Deeplink.PlaceDetailsDeeplink.BuyBundlePlaceDetailsDeeplink(
                                    placeId = placeId,
                                    bundleId = bundleId
                                )
                            } catch (e: NumberFormatException) {
                                DependencyProvider.provideLogger().e(
                                    "Klippkort pathSegment placeId: ${pathSegments[1]} and/or bundleId: ${pathSegments[3]} caused bug when opening deeplink",
                                    throwable = e
                                )
                                null
                            }
                        } else if (pathSegments.first() == "places" && pathSegments.last() == "buy" && (pathSegments[2] == "giftcards" || pathSegments[2] == "valuecards")) {
                            // A parse failure here is swallowed, and the method ends at the final
                            // null.
                            val idStringPart = pathSegments[1].split("-")
                            try {
                                val id = idStringPart.last().toInt()
                                // The whole incoming URI string is passed on as previewImageUrl.
                                val previewImageUrl: String = uri.toString()
                                return Deeplink.PlaceDetailsDeeplink.GiftValueCardPlaceDetailsDeeplink(
                                    id,
                                    previewImageUrl
                                )
                            } catch (e: NumberFormatException) {
                                // do nothing
                            }
                        }
                    }
                }
            }
        }

        // Every path that no rule claims ends here, including three-segment paths and paths longer
        // than four that do not end in vantelista.
        return null
    }
}
