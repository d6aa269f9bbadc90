/*
 * Renders either the offers section or the user's avatar card as a lazy list item. Which
 * constructor is used decides the mode: a String user id selects mode 0 and a nullable AppUser
 * selects mode 1. userOrId keeps whichever value was given and is cast back in invoke. Both modes
 * share the two click callbacks. In the offer section the primary callback goes to the ads row and
 * the secondary one to the referral row, while the avatar card receives both directly.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.AppUser
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * Built with a text it shows the offer section, built with a user it shows the avatar card.
 */
class ProfileOfferAndAvatarItems {
    /**
     * Set only by the constructors: 0 from the String one and 1 from the AppUser one.
     */
    val mode: Int
    val onPrimaryClick: () -> Unit
    val onSecondaryClick: () -> Unit
    val userOrId: Any?

    constructor(userId: String, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
        mode = 0
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
        userOrId = userId
    }

    /**
     * A null literal argument resolves to this constructor because the other one takes a non-null
     * String, so it gives avatar mode with nothing drawn.
     */
    constructor(user: AppUser?, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
        mode = 1
        userOrId = user
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (mode) {
            0 -> {
                // The cast holds because mode 0 comes only from the String constructor.
                val userId = userOrId as String
                Column(
                    modifier = Modifier.padding(top = BokaTheme.spacing.extraLarge),
                    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                ) {
                    SectionHeader(
                        title = stringResource(R.string.profile_offer_title),
                        modifier = Modifier.padding(bottom = BokaTheme.spacing.small),
                    )
                    MyAccountListItem(
                        icon = Icons.Payment.giftCard,
                        title = { Text(stringResource(R.string.profile_offer_ads_title)) },
                        onClick = onPrimaryClick,
                        badge = Icons.Ui.arrowRight,
                    )
                    // The referral row's trailing content is MyAccountLandingScreenContent in mode
                    // 2, given the user id as its text.
                    MyAccountListItem(
                        icon = Icons.Payment.voucher,
                        title = { Text(stringResource(R.string.profile_offer_referral_title)) },
                        onClick = onSecondaryClick,
                        trailingContent = {
                            MyAccountLandingScreenContent(
                                mode = 2,
                                modelOrText = userId,
                            )()
                        },
                        badge = Icons.Ui.arrowRight,
                    )
                }
            }

            else -> {
                val user = userOrId as AppUser?
                if (user != null) {
                    MyAccountAvatarCard(
                        initials = user.initials,
                        fullName = user.fullName,
                        email = user.email,
                        onPrimaryClick = onPrimaryClick,
                        onSecondaryClick = onSecondaryClick,
                        modifier =
                            Modifier.padding(
                                horizontal = BokaTheme.spacing.medium,
                            ),
                    )
                }
            }
        }
    }
}
