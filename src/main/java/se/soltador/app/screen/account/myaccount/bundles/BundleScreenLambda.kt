/*
 * Dispatches one fixed behaviour per instance, picked by the index given at construction. Most
 * cases cast the two arguments to a Composer and an Int change mask and draw one fixed piece of
 * UI: an icon, a text label, a skeleton placeholder, a toolbar or a sample bundle card. Case 15
 * instead returns the selected index of an EditProfileScaffoldState, and case 22 only checks its
 * argument types. Indexes 0 to 28 each have their own case, and any other index falls to the
 * support label.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.edit.EditProfileScaffoldState
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.Skeleton
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.components.toolbar.AppHeader
import se.soltador.design.components.toolbar.ToolbarWithTitle
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * The index is read-only and is read on each invoke, so an instance always takes the same branch;
 * for example, index 40 always shows the support text.
 */
class BundleScreenLambda(val index: Int) : Function2<Any?, Any?, Any> {
    /**
     * Every render branch returns Unit, so only case 15 returns a value the caller can use.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        return when (index) {
            0 -> render(p0, p1) { Icon(painterResource(Icons.Ui.info), contentDescription = null) }
            1 -> render(p0, p1) { Icon(painterResource(Icons.Arrows.arrowLeft), contentDescription = null) }
            2 -> render(p0, p1) { Icon(painterResource(Icons.Arrows.arrowLeft), contentDescription = null) }
            3 -> render(p0, p1) { Icon(painterResource(Icons.Calendar.calendar), contentDescription = null) }
            4 -> render(p0, p1) { Icon(painterResource(Icons.Ui.clock), contentDescription = null) }
            // All card values are fixed sample arguments. Only the date is computed, from the
            // current time on each call, so it changes between renders.
            5 -> render(p0, p1) {
                BundleCard(
                    "Name of the Place",
                    true,
                    BundleState.VALID,
                    "Name of the bundle",
                    "60 - 70 min",
                    "2600",
                    "3080 kr",
                    2,
                    5,
                    FormatUtils.formatDate(OffsetDateTime.now()),
                    null,
                    {},
                    {},
                    false,
                    Modifier.padding(horizontal = BokaTheme.spacing.horizontal)
                )
            }
            6 -> render(p0, p1) { Text("") }
            7 -> render(p0, p1) { Icon(painterResource(Icons.Calendar.calendar), contentDescription = null) }
            8 -> render(p0, p1) { Icon(painterResource(Icons.Payment.wallet), contentDescription = null) }
            9 -> render(p0, p1) { Icon(painterResource(Icons.Ui.info), contentDescription = null) }
            10 -> render(p0, p1) { SkeletonBox(18.dp, 144.dp, color = BokaTheme.colors.surface.skeleton) }
            // Draws nothing, but render still casts both arguments, so wrong types still throw
            // here.
            11 -> render(p0, p1) {}
            12 -> render(p0, p1) { SkeletonBox(16.dp, 64.dp, color = BokaTheme.colors.surface.skeleton) }
            13 -> render(p0, p1) { SkeletonBox(18.dp, 64.dp, color = BokaTheme.colors.surface.skeleton) }
            14 -> render(p0, p1) {
                ToolbarWithTitle(
                    stringResource(R.string.complete_profile_title),
                    backgroundColor = Color.Transparent
                )
            }
            // Acts as a save step. The receiver is only type-checked, and the selected index is
            // returned boxed as the value to store.
            15 -> {
                p0 as SaverScope
                val state = p1 as EditProfileScaffoldState
                state.selectionState.selectedIndex.intValue
            }
            16 -> render(p0, p1) { Icon(painterResource(Icons.Calendar.calendar), contentDescription = null) }
            17 -> render(p0, p1) { Icon(painterResource(Icons.Shapes.star), contentDescription = null) }
            18 -> render(p0, p1) { Icon(painterResource(Icons.Ui.close), contentDescription = null) }
            // p1 must be an Int or the cast throws, but its value is then dropped and 1 is always
            // passed as the change flags. For example, p1 = 6 still renders with 1.
            19 -> {
                p1 as Int
                render(p0, 1) { Skeleton() }
            }
            20 -> render(p0, p1) {
                Text(
                    stringResource(R.string.confirm_logout_message),
                    color = BokaTheme.colors.content.primary,
                    style = BokaTheme.typography.body.regular
                )
            }
            21 -> render(p0, p1) {
                AppHeader(stringResource(R.string.profile_landing_title), Modifier.fillMaxWidth())
            }
            // Both casts only check the argument types, throwing ClassCastException on a mismatch.
            // The branch has no other effect and returns Unit.
            22 -> {
                p0 as String
                p1 as AddCustomTabAnimation
                Unit
            }
            // Cases 23 to 28 and the fallback pair one icon with five profile menu labels.
            23 -> render(p0, p1) { Icon(painterResource(Icons.Arrows.arrowRight), contentDescription = null) }
            24 -> render(p0, p1) { Text(stringResource(R.string.profile_gift_card)) }
            25 -> render(p0, p1) { Text(stringResource(R.string.profile_wellness_card)) }
            26 -> render(p0, p1) { Text(stringResource(R.string.profile_bundles)) }
            27 -> render(p0, p1) { Text(stringResource(R.string.buy_gift_card)) }
            28 -> render(p0, p1) { Text(stringResource(R.string.buy_wellness_card)) }
            else -> render(p0, p1) { Text(stringResource(R.string.support)) }
        }
    }

    // Runs a composable lambda with the composer and change flags it receives in compiled form.
    @Suppress("UNCHECKED_CAST")
    private fun render(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }
}
