/*
 * Two builders return composable lambdas instead of drawing right away, so callers can slot them
 * into a company card column and into a lazy list item. The first draws company details, plus tags
 * chosen from the bookable and purchasable flags. The second draws a divider over a column of
 * action buttons, and lastSelectedAction decides which button shows a loading state. Each lambda
 * captures its arguments when it is built and keeps no other state.
 */
package se.soltador.app.screen.account.myaccount.bundles.v3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.ui.composeui.drawTagItems
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.feature.search.shared.ui.company.CompanyDetails
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.bundles.model.BundleUserAction
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

/**
 * The result is a ColumnScope extension lambda, so it runs only when invoked inside a Column. The
 * subtitle is always passed as null.
 */
internal fun bundleCompanyCardContent(
    companyName: String,
    partialAddress: PartialAddress,
    imageUrl: String,
    rating: RatingInfo,
    bookable: Boolean,
    purchasable: Boolean,
): @Composable ColumnScope.() -> Unit = {
    CompanyDetails(
        name = companyName,
        address = partialAddress,
        logoUrl = imageUrl,
        info = rating,
        modifier = Modifier.fillMaxWidth(),
        subtitle = null,
    )

    if (bookable || purchasable) {
        // This is skipped when both flags are false. Otherwise listOfNotNull drops the tag whose
        // flag is false; for example, bookable=true and purchasable=false gives only the campaign
        // tag.
        drawTagItems(
            tags = listOfNotNull(
                Tag.Local.Campaign.takeIf { bookable },
                Tag.Local.News(0).takeIf { purchasable },
            ),
            modifier = Modifier.padding(
                top = BokaTheme.spacing.small,
                end = BokaTheme.spacing.small,
            )
        )
    }
}

/**
 * The result is a LazyItemScope lambda for use as a lazy list item. Each click callback is passed
 * to its button unchanged.
 */
internal fun bundleActionsItemContent(
    bookable: Boolean,
    lastSelectedAction: BundleUserAction?,
    onBookTime: () -> Unit,
    purchasable: Boolean,
    onBuyBundle: () -> Unit,
    onRecommendToFriend: () -> Unit,
    bookTimeIcon: @Composable () -> Unit,
    buyAgainIcon: @Composable () -> Unit,
    recommendIcon: @Composable () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    BDHorizontalDivider()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(BokaTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (bookable) {
            // loading is true only when lastSelectedAction equals BOOK_TIME, so a null last action
            // shows no spinner.
            PrimaryButton(
                text = stringResource(id = R.string.bundles_book_time),
                size = ButtonSize.LARGE,
                onClick = onBookTime,
                modifier = Modifier.fillMaxWidth(),
                loading = lastSelectedAction == BundleUserAction.BOOK_TIME,
                content = bookTimeIcon,
            )
        }

        // The buy-again button appears only when purchasable is false, the opposite of the
        // condition that adds the second tag in the card.
        if (!purchasable) {
            SecondaryButton(
                text = stringResource(id = R.string.generic_buy_again),
                size = ButtonSize.LARGE,
                onClick = onBuyBundle,
                modifier = Modifier.fillMaxWidth(),
                loading = lastSelectedAction == BundleUserAction.BUY_BUNDLE,
                leadingContent = buyAgainIcon,
            )
        }

        // This button is drawn whatever the flags are, and it never shows a loading state.
        SecondaryButton(
            text = stringResource(id = R.string.generic_recommend_to_friend),
            size = ButtonSize.LARGE,
            onClick = onRecommendToFriend,
            modifier = Modifier.fillMaxWidth(),
            leadingContent = recommendIcon,
        )
    }
}
