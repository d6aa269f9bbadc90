/*
 * Builds a share URL for a booking and exchanges it for a Firebase short dynamic link. The deep
 * link path comes from the place id, the service ids and the selected employee, if any. Its host,
 * and the short-link domain, come from the server environment. The call suspends until Firebase
 * answers, and any error ends up as a failed Result.
 */
package se.soltador.app.extensions

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.tasks.asDeferred
import kotlin.coroutines.cancellation.CancellationException
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.common.model.BookingPerformer
import se.soltador.app.common.model.MyBookingsBookingPreview
import timber.log.Timber

/**
 * Builds a short share link for this booking. Any failure other than cancellation is logged and
 * returned as a failed Result instead of being thrown.
 */
suspend fun MyBookingsBookingPreview.fetchShareFirebaseDynamicLink(
    environment: AppServerEnvironment,
): Result<String> {
    return runCatching {
        val placeId = this.placePreview.id
        val serviceIds = this.services.map { it.id }

        // Only an explicitly selected performer contributes an id; any other performer leaves this
        // null, and the path then ends at the service segment.
        val employeeId = (this.bookingPerformer as? BookingPerformer.BookingPerformerSelected)
            ?.employeeDetails?.id

        val baseDeepLink = when (environment) {
            AppServerEnvironment.PRODUCTION -> "https://www.soltador.se"
            AppServerEnvironment.TEST -> "https://test.mp.soltador.se"
            AppServerEnvironment.DEVELOPMENT -> "https://www.bddev.se"
        }

        // Example: place 12, services [3, 7] and employee 5 give "<base>/share/12/3-7/5"; with no
        // employee the result is "<base>/share/12/3-7".
        val deepLink =
            "$baseDeepLink/share/$placeId/${serviceIds.joinToString("-")}".let {
                if (employeeId != null) "$it/$employeeId" else it
            }

        // TEST and PRODUCTION share one short-link domain; only DEVELOPMENT differs.
        val baseDynamicLink = when (environment) {
            AppServerEnvironment.DEVELOPMENT -> "https://share-dev.soltador.se/"
            else -> "https://share.soltador.se/"
        }

        // The Firebase Task is turned into a Deferred and awaited, so a failed task throws here
        // and is caught by runCatching.
        val dynamicLink =
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(deepLink))
                .setDomainUriPrefix(baseDynamicLink)
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .setIosParameters(
                    DynamicLink.IosParameters.Builder("1449704181").setAppStoreId("1449704181")
                        .build()
                )
                .setNavigationInfoParameters(
                    DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true)
                        .build()
                )
                .buildShortDynamicLink()
                .asDeferred().await()

        // A missing short link is turned into an exception so the caller sees a failed Result
        // rather than a null string.
        dynamicLink.shortLink?.toString()
            ?: throw IllegalStateException("Returned short link from Firebase was null")
    }.onFailure {
        // runCatching also catches cancellation, so it is rethrown here to keep coroutine
        // cancellation working and unlogged.
        if (it is CancellationException) throw it
        Timber.e(it)
    }
}
