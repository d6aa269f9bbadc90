/*
 * Parcelable bundle record whose serviceId picks which checkout service row is paid with the
 * bundle.
 */
package se.soltador.app.screen.booking.checkout.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BundleToApplyInfo(
    val id: Int,
    val serviceId: Int,
    val serviceName: String,
    val currentUsageCount: Int,
    val maxUsages: Int,
) : Parcelable
