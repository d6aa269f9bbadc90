package se.soltador.app.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Display-ready fields: price, duration and campaign end date are labels, not numbers.
 */
@Parcelize
data class ServiceInfo(
        val id: Int,
        val name: String,
        val price: String?,
        val originalPrice: String?,
        val duration: String?,
        val isAddon: Boolean,
        val description: String?,
        val isSistaMinuten: Boolean,
        val campaignEndDate: String?,
        val supportsWellnessCard: Boolean
) : Parcelable {
    /** An addon is removed on its own; removing its main service first asks about the addons too. */
    val showRemoveServiceAndAddonDialog: Boolean get() = isAddon

    /** Addon rows keep the check icon's space but do not show it. */
    val hideIcon: Boolean get() = isAddon
}
