/*
 * Covers several roles with caseIndex, and target holds the captured state. Case 0 handles a
 * fragment result and case 1 wraps case 2 in ProvideBokaTheme. Case 2 builds PlaceNavigation, and
 * any other index shows target as ellipsized text of at most two lines. Case 2 creates each
 * callback and action for PlaceNavigation inside remember keyed on the fragment, so recompositions
 * reuse the same instances. Each branch casts target, so its type must match the case.
 */
package se.soltador.app.screen.place.details

import android.os.Bundle
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.theme.ProvideBokaTheme

class PlaceScreenLambda(
    private val caseIndex: Int,
    private val target: Any,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Result of the service details screen: a chosen slot wins over the plain service id
                val fragment = target as PlaceFragment
                val key = p1 as String
                val extras = p2 as Bundle
                // getInt returns 0 when serviceId is absent, and that 0 reaches selectService only
                // when there is no slotId.
                val serviceId = extras.getInt("serviceId")
                val slotId = extras.getString("slotId")
                // Results under any other key are ignored, though the extras have already been
                // cast and read.
                if (key == "ServiceDetailsFragment") {
                    if (slotId != null) {
                        (fragment.viewModel.value as PlaceViewModel).selectSlot(slotId)
                    } else {
                        (fragment.viewModel.value as PlaceViewModel).selectService(serviceId)
                    }
                }
            }
            1 -> {
                val fragment = target as PlaceFragment
                ProvideBokaTheme {
                    // currentComposer and 0 go in as p1 and p2, which case 2 never reads. The call
                    // sits inside the theme block so the navigation picks up the theme.
                    PlaceScreenLambda(2, fragment).invoke(currentComposer, 0)
                }
            }
            2 -> {
                val fragment = target as PlaceFragment
                // The arguments are positional, so this order must match PlaceNavigation's
                // parameters. For example, the sixth and seventh are actions 0 and 1.
                PlaceNavigation(
                    fragment.viewModel.value as PlaceViewModel,
                    fragment.mainViewModel,
                    remember(fragment) { PlaceFragmentCallback(fragment, 6) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 1) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 2) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 3) },
                    remember(fragment) { PlaceFragmentAction(fragment, 0) },
                    remember(fragment) { PlaceFragmentAction(fragment, 1) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 4) },
                    remember(fragment) { PlaceFragmentAction(fragment, 2) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 5) },
                    remember(fragment) { PlaceFragmentAction(fragment, 3) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 7) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 8) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 9) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 10) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 11) },
                    remember(fragment) { PlaceFragmentCallback(fragment, 0) },
                )
            }
            else -> Text(target as AnnotatedString, overflow = TextOverflow.Ellipsis, maxLines = 2)
        }
        return Unit
    }
}
