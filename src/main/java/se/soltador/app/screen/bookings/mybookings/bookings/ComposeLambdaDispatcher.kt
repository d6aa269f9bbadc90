/*
 * Maps one integer key, fixed when the object is built, to one of many small behaviours behind a
 * single two-argument function type. Most keys render a fixed piece of Compose UI: an icon, a
 * text, a skeleton placeholder, a button, or a whole screen filled with mock data and empty
 * callbacks. Keys 1, 16, 17 and 18 instead turn a list item into a key value. For rendering keys
 * the two arguments are the Composer and the changed-flags integer, passed straight to compose.
 * For key cases the second argument is the item.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.mock.MockData
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.common.ui.composeui.BDSKeletonFullRectangle
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.booking.checkout.components.BookingCardData
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistCard
import se.soltador.app.screen.cards.v2.addcard.AddCardScreenSkeleton
import se.soltador.app.screen.developer.featureflags.DeveloperSettingsFeatureFlagScreen
import se.soltador.app.screen.favorites.FavoriteItem
import se.soltador.app.screen.favorites.FavoriteUiState
import se.soltador.app.screen.favorites.FavoritesContent
import se.soltador.app.screen.favorites.FavoritesSortMode
import se.soltador.app.screen.nps.NPSScreen
import se.soltador.app.screen.start.SplashScreen
import se.soltador.design.components.button.BokaPrimaryButton
import se.soltador.design.components.button.BokaTextButton
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme

/**
 * Shared implementation of small composable content lambdas and list item key providers,
 * selected by [key]. Composable cases are invoked with the Composer and the changed flags,
 * key cases with the item index and the item.
 */
class ComposeLambdaDispatcher(val key: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor that keeps only its second argument as the key and ignores the first,
     * so ComposeLambdaDispatcher(5, 3) behaves exactly like ComposeLambdaDispatcher(3).
     */
    constructor(unused: Int, key: Int) : this(key)

    /**
     * Chooses the branch from key on every call. Rendering branches fall through to return Unit,
     * while the item-key branches return early with their value. Any key outside 0..28 lands in
     * else and renders the small text button.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (key) {
            // Every compose branch needs first to be a Composer and second an Int, otherwise the
            // casts inside compose throw ClassCastException.
            0 -> compose(first, second) {
                BookingsSkeleton()
            }
            1 -> {
                // Uses the booking id itself as the item key; first, the index, is never read, and
                // a second argument of any other type makes the cast throw.
                return (second as BookingCardData).bookingId
            }
            2 -> compose(first, second) {
                // Card built from MockData with empty action lambdas, so tapping its buttons does
                // nothing.
                WaitlistCard(item = MockData.WaitList.waitlistItem,
                    modifier = Modifier.padding(BokaTheme.spacing.cardPadding),
                    onLeaveWaitList = {},
                    onFindAnother = {},
                    onMoreInfoClicked = {})
            }
            3 -> compose(first, second) {
                // Skeleton placeholder block 56.dp high, shown while real content is loading.
                BDSKeletonFullRectangle(SizeKt.r(Modifier, 75.dp), height = 56.dp)
            }
            4 -> compose(first, second) {
                Text(text = stringResource(id = R.string.waitlist_leave_dialog_content),
                    color = BokaTheme.colors.base.textPrimary,
                    style = BokaTheme.typography.body.paragraph)
            }
            5 -> compose(first, second) {
                AddCardScreenSkeleton()
            }
            6 -> compose(first, second) {
                // Decorative icon: a null contentDescription lets accessibility services skip it.
                // Key 9 draws the same navigation arrow.
                Icon(painterResource(Icons.Arrows.navigation),
                    contentDescription = null)
            }
            7 -> compose(first, second) {
                Icon(
                    painterResource(Icons.Shapes.paymentCard),
                    contentDescription = null
                )
            }
            8 -> compose(first, second) {
                // Feature flag screen with a no-op back handler and null passed positionally as
                // its second argument.
                DeveloperSettingsFeatureFlagScreen(
                    onBackPressed = {},
                    null,
                )
            }
            9 -> compose(first, second) {
                Icon(
                    painterResource(Icons.Arrows.navigation),
                    contentDescription = null,
                )
            }
            10 -> compose(first, second) {
                Icon(
                    painterResource(Icons.Ui.favorites),
                    contentDescription = null,
                )
            }
            11 -> compose(first, second) {
                // Unlike most icons here, this one is announced to accessibility services, using
                // the localized favorites_sort_label text.
                Icon(
                    painterResource(Icons.Ui.sort),
                    contentDescription = stringResource(
                        id = R.string.favorites_sort_label
                    ),
                )
            }
            12 -> compose(first, second) {
                // Favorites list with one mock place, RECENTLY_ADDED ordering and
                // LoadingState.NONE. The five trailing lambdas are positional no-op callbacks.
                FavoritesContent(
                    uiState = FavoriteUiState(
                        sortMode = FavoritesSortMode.RECENTLY_ADDED,
                        items = listOf(
                            FavoriteItem(
                                place = MockData.Place.placePreview.toPartialPlaceDetails(),
                                isOfflineOpenStatus = false,
                                isLoading = false,
                            )
                        ),
                        loadingState = LoadingState.NONE,
                    ),
                    {},
                    {},
                    {},
                    {},
                    {},
                )
            }
            13 -> compose(first, second) {
                NPSScreen()
            }
            14 -> compose(first, second) {
                Icon(painterResource(Icons.Ui.placeAction),
                    contentDescription = null )
            }
            15 -> compose(first, second) {
                Icon(painterResource(Icons.Arrows.serviceArrow),
                    contentDescription = null,)
            }
            16 -> {
                // Builds a string list key from the employee id, for example id 42 gives
                // "employee-42". The prefix keeps it distinct from keys made here for other item
                // types, such as "search-related-42".
                return "employee-${(second as EmployeeDetails).id}"
            }
            17 -> {
                // Same scheme for services or bundles: id 7 gives "search-related-7". A
                // non-ServiceOrBundle item throws on the cast.
                return "search-related-${(second as ServiceOrBundle).id}"
            }
            18 -> {
                // Same scheme for bought bundles: id 7 gives "purchased-bundle-7".
                return "purchased-bundle-${(second as UserPlaceBundle).id}"
            }
            19 -> compose(first, second) {
                Icon(painterResource(Icons.Ui.employeeAction),
                    contentDescription = null)
            }
            20 -> compose(first, second) {
                // Dialog body text taken from resources, using the paragraph style and the default
                // text colour.
                Text(text = stringResource(R.string.bundle_news_dialog_body),
                    style = BokaTheme.typography.body.paragraph,
                )
            }
            21 -> compose(first, second) {
                SplashScreen()
            }
            22 -> compose(first, second) {
                Icon(
                    painter = painterResource(id = Icons.Ui.reveal),
                    contentDescription = null,
                    tint = BokaTheme.colors.base.accent
                )
            }
            23 -> compose(first, second) {
                // The localized generic_clear text is passed positionally as the content
                // description, so this icon is announced to accessibility services.
                Icon(painterResource(id = Icons.Shapes.clear),
                    stringResource(id = R.string.generic_clear),
                    tint = BokaTheme.colors.base.textSecondary)
            }
            24 -> compose(first, second) {
                // Currency label given as a literal rather than a string resource, so it does not
                // change with the app language.
                Text(text = "SEK",
                    color = BokaTheme.colors.base.textSecondary,
                    style = BokaTheme.typography.body.label)
            }
            25 -> compose(first, second) {
                // Keys 25, 26 and the else branch all render the identical small TEST text button.
                BokaTextButton(label = "TEST",
                    size = ButtonSize.SMALL,
                    onClick = {}
                )
            }
            26 -> compose(first, second) {
                BokaTextButton(label = "TEST",
                    size = ButtonSize.SMALL,
                    onClick = {}
                )
            }
            27 -> compose(first, second) {
                // A long label on a medium primary button, set against the short label of key 28.
                BokaPrimaryButton(content = "Long text makes center NOT disappear",
                    size = ButtonSize.MEDIUM,
                    onClick = {},
                )
            }
            28 -> compose(first, second) {
                BokaPrimaryButton(content = "Boka",
                    size = ButtonSize.MEDIUM,
                    onClick = {},
                )
            }
            else -> compose(first, second) {
                BokaTextButton(
                    label = "TEST",
                    size = ButtonSize.SMALL,
                    onClick = {}
                )
            }
        }
        // Reached only by the rendering branches, so callers of those keys always get Unit rather
        // than null.
        return Unit
    }

    // Runs the composable content with the Composer and changed flags this lambda was invoked with
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, changed as Int)
    }
}
