/*
 * Provides the service details screen's actions: going back, handing the chosen slot or service
 * back to the previous screen as a fragment result, reading the screen's model from arguments, and
 * logging the screen-shown event.
 */
package se.soltador.app.screen.place.description.service

import androidx.core.os.bundleOf
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.manager.analytics.Analytic

internal fun ServiceDetailsFragment.onBackClick() {
    parentFragmentManager.popBackStack()
}

internal fun ServiceDetailsFragment.onFooterActionClick() {
    // Slot details return their slot id under "slotId"; every other model returns its service id
    // under "serviceId".
    val result = when (val serviceDetails = getArgsServiceDescriptionModel()) {
        is ServiceDescriptionModel.SlotServiceDetails -> bundleOf(
            "slotId" to serviceDetails.slotId
        )

        else -> bundleOf(
            "serviceId" to serviceDetails.serviceInfo.id
        )
    }
    parentFragmentManager.setFragmentResult("ServiceDetailsFragment", result)
    onBackClick()
}

/**
 * requireArguments throws when the fragment has no arguments, and a missing model throws
 * IllegalArgumentException.
 */
internal fun ServiceDetailsFragment.getArgsServiceDescriptionModel(): ServiceDescriptionModel =
    requireArguments().getParcelableCompat(
        "SERVICE_DESCRIPTION_MODEL",
        ServiceDescriptionModel::class.java
    ) ?: throw IllegalArgumentException("Arguments were null")

internal fun ServiceDetailsViewModel.sendScreenShownEvent() {
    analytics.analyticsManager.logScreenEvent(
        Analytic.Event.SCREEN_SHOWN,
        Analytic.Screen.SERVICE_DETAILS,
        *analytics.eventParams()
    )
}
