/*
 * Dispatches url by kind: 0 passes it to callPhoneNumber, 1 to sendEmail, 2 opens it in a custom
 * tab with the default animation, and any other kind hands it to openInMaps.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.GeneralUtils

@Suppress("FunctionName")
class FragmentLinkAction(
    private val kind: Int,
    private val fragment: PlaceFragment,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        // requireContext throws when the fragment is not attached, so invoke only while the
        // fragment is attached.
        val context = fragment.requireContext()
        when (kind) {
            0 -> GeneralUtils.callPhoneNumber(context, url)
            1 -> GeneralUtils.sendEmail(context, url)
            2 ->
                CustomTabUtils.openUrlWithDefaultAnimation(
                    context = context,
                    url = url,
                )
            else -> GeneralUtils.openInMaps(context, url)
        }
    }
}
