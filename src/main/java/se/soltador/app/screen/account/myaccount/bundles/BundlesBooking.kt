/*
 * Immutable booking record kept through code shrinking by @Keep; image URL and employee name may
 * be null.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.annotation.Keep

@Keep
data class BundlesBooking(
  val id: Int,
  val imageURL: String?,
  val startTime: String,
  val placeName: String,
  val serviceName: String,
  val employeeName: String?,
)
