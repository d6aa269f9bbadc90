/*
 * Renders the account profile screen with Jetpack Compose. MyAccountScreen reads uiState from
 * MyAccountViewModel and lets HeaderScaffold show ProfileSkeleton while loading; after that it
 * shows either an error state with a retry or ProfileContent. ProfileContent is stateless and
 * builds its rows from ProfileListItem, PaymentMethodsListItem, WellnessListItem and
 * SectionHeader. Rows that lead to an external page do not open it themselves. Their callbacks
 * store a (url, animation) pair in uiState.openLink, and a LaunchedEffect keyed on that value
 * clears it and opens a custom tab. A payment card onboarding can cover the screen, and it hides
 * and restores the bottom navigation through a callback.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.common.ui.composeui.TagItems
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.prod.R
import se.soltador.app.screen.onboarding.v2.OnboardingScreen
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.components.BDListItem
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.avatar.AvatarPersonSection
import se.soltador.design.components.avatar.AvatarPersonSectionData
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.components.skeleton.Skeleton
import se.soltador.design.components.skeleton.SkeletonCard
import se.soltador.design.components.skeleton.SkeletonCircle
import se.soltador.design.components.skeleton.SkeletonText
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

/**
 * Circular badge with a "!" in the middle, drawn in the error background colour. Clipping comes
 * before size and background, so the background is painted only inside the circle.
 */
@Composable
fun AlertBadge(modifier: Modifier = Modifier) {
    Box(
        modifier =
        modifier
            .clip(CircleShape)
            .size(BDTheme.size.badge)
            .background(BDTheme.colors.backgroundError),
        contentAlignment = Alignment.Center,
    ) {
        // The explicit fontSize and lineHeight take precedence over the label style's own values.
        // This keeps the glyph sized for the small badge rather than for normal labels.
        Text(
            text = "!",
            color = BDTheme.colors.textInverted,
            fontSize = 10.sp,
            lineHeight = 15.sp,
            style = BDTheme.typography.label,
        )
    }
}

/**
 * Entry point of the profile screen. Navigation is left to the caller through lambdas, and
 * settings receives the user's email. Link opening, analytics tracking and onboarding are handled
 * here using the view model's collaborators.
 */
@Composable
fun MyAccountScreen(
    navigateToEditProfile: () -> Unit,
    navigateToBundles: () -> Unit,
    navigateToGiftCards: () -> Unit,
    navigateToWellnessCards: () -> Unit,
    navigateToSettings: (String) -> Unit,
    navigateToPaymentMethod: () -> Unit,
    navigateToAddCard: () -> Unit,
    shouldShowBottomNavigation: (Boolean) -> Unit,
    model: MyAccountViewModel = viewModel(),
) {
    // Each branch below reads from this one snapshot. The link callbacks, though, copy
    // model.uiState at the moment they are clicked, so they build on the latest state and not on
    // this captured value.
    val uiState = model.uiState

    HeaderScaffold(
        appBarTitle = {
            Text(
                text = stringResource(R.string.profile),
            )
        },
        backgroundColor = Color.Transparent,
        contentPadding = ScaffoldDefaults.contentPadding,
        screenLoadingState = uiState.loadingState,
        loadingContent = {
            ProfileSkeleton()
        },
    ) {
        when {
            // An error takes precedence over content. The retry action only calls tryAgainClicked,
            // and any reloading and clearing of hasError are left to the view model.
            uiState.hasError -> {
                EmptyState(
                    imageRes = R.drawable.loading_error,
                    title = stringResource(R.string.oops),
                    description = stringResource(R.string.generic_error_message_try_again),
                    action =
                    EmptyStateWithAction(
                        text = stringResource(R.string.try_again),
                    ) {
                        model.tryAgainClicked()
                    },
                )
            }

            else -> {
                // This flag and the three below come straight from the view model's managers
                // during composition rather than from uiState. They are re-read each time this
                // branch recomposes.
                val showBundles =
                    model.amplitudeManager
                        .userFlags
                        .isBundlesVisibleForCurrentUser

                // A single remote config boolean controls both the gift card row and the wellness
                // card row in ProfileContent.
                val shouldCheckAfterGiftAndWellnessCard: Boolean =
                    model.firebaseRemoteConfigManager.getBoolean(
                        FirebaseRemoteKey.SAVE_GIFT_CARD_WELLNESS_CARD,
                    )
                // Despite its name, this value is passed as showGiftCard, which becomes the "new"
                // tag on the gift card row, not the payment badge. It stays true until the
                // preference records that the gift card tag was seen.
                val showMissingCardWarning = !model.preferenceManager.hasSeenGiftCardTag()
                val showWellness = !model.preferenceManager.hasSeenWellnessCardTag()

                // The four link callbacks below share one pattern: they track an analytics event,
                // then set openLink to a repository URL paired with an animation. Support uses
                // TRANSLATE_UP and the other three use TRANSLATE_LEFT. The LaunchedEffect further
                // down does the actual opening.
                ProfileContent(
                    user = uiState.user,
                    showBundles = showBundles,
                    showGiftAndWellness = shouldCheckAfterGiftAndWellnessCard,
                    showPaymentBadge = uiState.showBadgeForMissingPaymentMethod,
                    countdownDays = uiState.countdownDays,
                    showGiftCard = showMissingCardWarning,
                    showWellness = showWellness,
                    onEditProfile = {
                        navigateToEditProfile()
                    },
                    onBundles = {
                        navigateToBundles()
                    },
                    onGiftCards = {
                        navigateToGiftCards()
                    },
                    onWellnessCards = {
                        navigateToWellnessCards()
                    },
                    onSettings = {
                        navigateToSettings(it)
                    },
                    onPaymentMethod = {
                        navigateToPaymentMethod()
                    },
                    onSistaMinute = {
                        model.analytics.tracker.track("sistaminutentider_link_clicked")
                        model.setUiState(
                            model.uiState.copy(
                                openLink = model.profileRepository.sistaMinutenTiderUrl to
                                    AddCustomTabAnimation.TRANSLATE_LEFT,
                            ),
                        )
                    },
                    onBuyGiftCards = {
                        model.analytics.tracker.track("buy_giftcard_clicked")
                        model.setUiState(
                            model.uiState.copy(
                                openLink = model.profileRepository.giftCardsUrl to AddCustomTabAnimation.TRANSLATE_LEFT,
                            ),
                        )
                    },
                    onBuyWellnessCards = {
                        model.analytics.tracker.track("buy_wellnesscard_clicked")
                        model.setUiState(
                            model.uiState.copy(
                                openLink = model.profileRepository.wellnessCardsUrl to
                                    AddCustomTabAnimation.TRANSLATE_LEFT,
                            ),
                        )
                    },
                    onSupport = {
                        model.analytics.tracker.track("support_clicked")
                        model.setUiState(
                            model.uiState.copy(
                                openLink = model.profileRepository.supportUrl to AddCustomTabAnimation.TRANSLATE_UP,
                            ),
                        )
                    },
                )
            }
        }
    }

    // The onboarding appears only when the view model asks for it and the preference says it has
    // not been seen. While both hold, the hide call runs on every composition. The bottom
    // navigation comes back only through onFinish, while the primary button navigates to adding a
    // card.
    if (uiState.promptOnboarding && !model.preferenceManager.hasSeenPaymentCardOnboarding()) {
        // The onboarding covers the whole screen, so the bottom navigation is hidden while it shows.
        shouldShowBottomNavigation(false)
        OnboardingScreen(
            onboardingType = OnboardingType.AddPaymentCard,
            primaryButtonAction = {
                navigateToAddCard()
            },
            onFinish = {
                shouldShowBottomNavigation(true)
            },
        )
    }

    // The context is captured during composition because the LaunchedEffect coroutine cannot read
    // composition locals itself.
    val context = LocalContext.current
    // The effect restarts whenever openLink changes. openLink is reset to null before the tab
    // opens, so tapping the same row twice still moves the key from null to the pair and
    // relaunches the effect. Without the reset, the second pair would equal the old key and
    // nothing would open. The restart caused by null does nothing because of the let.
    LaunchedEffect(uiState.openLink) {
        uiState.openLink?.let { (url, animation) ->
            model.setUiState(model.uiState.copy(openLink = null))
            CustomTabUtils.openCustomTab(context, url, animation)
        }
    }
}

/**
 * Stateless layout for the profile. Every visibility decision and action comes in as a parameter,
 * so this composable reads no view model or preferences. Rows appear in a fixed order: avatar,
 * account rows, the offer section, then the "more" section.
 */
@Composable
fun ProfileContent(
    user: AppUser?,
    showBundles: Boolean,
    showGiftAndWellness: Boolean,
    showPaymentBadge: Boolean,
    countdownDays: String?,
    showGiftCard: Boolean,
    showWellness: Boolean,
    onEditProfile: () -> Unit,
    onBundles: () -> Unit,
    onGiftCards: () -> Unit,
    onWellnessCards: () -> Unit,
    onSettings: (String) -> Unit,
    onPaymentMethod: () -> Unit,
    onSistaMinute: () -> Unit,
    onBuyGiftCards: () -> Unit,
    onBuyWellnessCards: () -> Unit,
    onSupport: () -> Unit,
) {
    Column(
        verticalArrangement =
        Arrangement.spacedBy(
            space = BDTheme.spacing.xxs,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // The avatar section is left out entirely when there is no user. The rest of the list
        // still renders.
        user?.let {
            AvatarPersonSection(
                avatarData =
                AvatarPersonSectionData(
                    image = it.image,
                    name = it.name,
                    email = it.email,
                    phone = it.phone,
                ),
                modifier = Modifier
                    .padding(top = BDTheme.spacing.l)
                    .padding(horizontal = BDTheme.spacing.l),
                onEditClicked = onEditProfile,
                avatarSize = BDTheme.avatarSizes.profile,
            )
        }

        Spacer(modifier = Modifier.height(BDTheme.spacing.xl))

        // Bundles is the only account row that depends on the user flag. Payment method and
        // settings are always shown.
        if (showBundles) {
            ProfileListItem(
                iconRes = R.drawable.ic_punch_card,
                title = stringResource(R.string.profile_bundles),
                onClick = onBundles,
            )
        }
        // The gift and wellness rows appear or disappear together under one flag. Each row still
        // has its own "new" tag flag.
        if (showGiftAndWellness) {
            ProfileListItem(
                iconRes = R.drawable.ic_gift_card,
                title = stringResource(R.string.profile_gift_card),
                onClick = onGiftCards,
                showNewTag = showGiftCard,
            )
            ProfileListItem(
                iconRes = R.drawable.ic_wellness_card,
                title = stringResource(R.string.profile_wellness_card),
                onClick = onWellnessCards,
                showNewTag = showWellness,
            )
        }
        // The payment row always renders. hasMissingCard only adds the alert badge and the error
        // caption inside it.
        PaymentMethodsListItem(
            title = stringResource(R.string.profile_payment_option),
            onClick = onPaymentMethod,
            hasMissingCard = showPaymentBadge,
        )
        // Settings receives the user's email, or an empty string when the user or the email is
        // null.
        ProfileListItem(
            iconRes = R.drawable.ic_cog,
            title = stringResource(R.string.profile_settings),
            onClick = {
                onSettings(user?.email.orEmpty())
            },
        )

        SectionHeader(
            text = stringResource(R.string.offer),
        )
        // External link rows replace the default chevron with the external link icon as their
        // trailing icon.
        ProfileListItem(
            iconRes = R.drawable.ic_deals,
            title = stringResource(R.string.sistaminutentider),
            onClick = onSistaMinute,
            trailingIconRes = R.drawable.ic_external_link,
        )
        ProfileListItem(
            iconRes = R.drawable.ic_gift_card,
            title = stringResource(R.string.buy_gift_cards),
            onClick = onBuyGiftCards,
        )

        // The wellness purchase row is shown regardless of showGiftAndWellness. Its countdown tag
        // appears only when countdownDays is not null.
        WellnessListItem(
            countdown = countdownDays,
            onClick = onBuyWellnessCards,
        )

        SectionHeader(
            text = stringResource(R.string.more_capitalized),
        )
        ProfileListItem(
            iconRes = R.drawable.ic_support,
            title = stringResource(R.string.support),
            onClick = onSupport,
            trailingIconRes = R.drawable.ic_external_link,
        )
    }
}

/**
 * Loading placeholder shown by HeaderScaffold while the screen loads. It uses a skeleton card at
 * the top, rows of a circle next to text, and single text lines between some of the rows. Each
 * item sets its own top padding on top of the column's xl spacing.
 */
@Composable
fun ProfileSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = BDTheme.spacing.l)
            .padding(horizontal = BDTheme.spacing.l),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xl),
    ) {
        Skeleton(
            padding = PaddingValues(
                vertical = BDTheme.spacing.xxl,
                horizontal = BDTheme.spacing.l,
            ),
            content = {
                SkeletonCard()
            },
        )
        Row(
            modifier = Modifier.padding(top = BDTheme.spacing.xl),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonCircle()
            SkeletonText()
        }
        Row(
            modifier = Modifier.padding(top = BDTheme.spacing.l),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonCircle()
            SkeletonText()
        }
        SkeletonText(
            modifier = Modifier.padding(top = BDTheme.spacing.xs),
        )
        Row(
            modifier = Modifier.padding(top = BDTheme.spacing.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonCircle()
            SkeletonText()
        }
        Row(
            modifier = Modifier.padding(top = BDTheme.spacing.m),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonCircle()
            SkeletonText()
        }
        SkeletonText(
            modifier = Modifier.padding(top = BDTheme.spacing.s),
        )
        Row(
            modifier = Modifier.padding(top = BDTheme.spacing.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonCircle()
            SkeletonText()
        }
    }
}

/**
 * Standard tappable profile row with a fixed list item height and horizontal l padding. Taps go
 * through debouncedClickable on the caller's modifier. The trailing icon defaults to a right
 * chevron.
 */
@Composable
fun ProfileListItem(
    @DrawableRes iconRes: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showNewTag: Boolean = false,
    @DrawableRes trailingIconRes: Int = R.drawable.ic_chevron_s_right,
) {
    BDListItem(
        modifier = modifier.debouncedClickable { onClick() },
        height = BDTheme.size.listItem,
        padding = PaddingValues(
            horizontal = BDTheme.spacing.l,
        ),
        customLeadingIcon = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
        },
        customTrailingIcon = {
            if (showNewTag) {
                // When requested, the "new" tag is drawn before the trailing icon, inside the same
                // trailing slot.
                TagItems(
                    tags =
                    listOf(
                        Tag.Local.News(null),
                    ),
                )
            }
            Icon(
                painter = painterResource(trailingIconRes),
                contentDescription = null,
            )
        },
        content = {
            Text(
                text = title,
                modifier = Modifier,
                style = BDTheme.typography.body,
            )
        },
    )
}

/**
 * Row for payment methods. Unlike ProfileListItem, the leading icon is always the credit card
 * icon, and iconRes sets only the trailing icon. hasMissingCard controls both the alert badge and
 * the red caption under the title.
 */
@Composable
fun PaymentMethodsListItem(
    @DrawableRes iconRes: Int = R.drawable.ic_chevron_s_right,
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    hasMissingCard: Boolean,
) {
    BDListItem(
        modifier = modifier.debouncedClickable { onClick() },
        height = BDTheme.size.listItem,
        padding = PaddingValues(
            horizontal = BDTheme.spacing.l,
        ),
        customLeadingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_credit_card_hand),
                contentDescription = null,
            )
        },
        customTrailingIcon = {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
            ) {
                // The badge sits to the left of the trailing icon, with small spacing between
                // them, from the Row arrangement.
                if (hasMissingCard) AlertBadge()
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                )
            }
        },
        content = {
            Column(
                modifier = Modifier.padding(
                    vertical = BDTheme.spacing.s,
                ),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxs),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = BDTheme.typography.body,
                )
                // The caption adds a second line under the title. The vertical s padding in the
                // content Column gives both lines room inside the row.
                if (hasMissingCard) {
                    Text(
                        text = stringResource(R.string.my_account_payment_card_missing),
                        color = BDTheme.colors.textError,
                        style = BDTheme.typography.caption,
                    )
                }
            }
        },
    )
}

/**
 * Section title inset horizontally like the rows, with extra top space (xxl) to set it apart from
 * the rows above.
 */
@Composable
fun SectionHeader(text: String) {
    Text(
        modifier =
        Modifier
            .padding(horizontal = BDTheme.spacing.l)
            .padding(top = BDTheme.spacing.xxl),
        text = text,
        style = BDTheme.typography.body,
    )
}

/**
 * Compact, highlighted wellness row. The horizontal xs padding comes before debouncedClickable, so
 * the inset margin is not part of the tappable area. The title text is fixed and drawn in the
 * inverted text colour.
 */
@Composable
fun WellnessListItem(
    @DrawableRes iconRes: Int = R.drawable.ic_chevron_s_right,
    modifier: Modifier = Modifier,
    countdown: String?,
    onClick: () -> Unit,
) {
    // The same m spacing is applied to all four sides of the list item content.
    val padding = BDTheme.spacing.m

    BDListItem(
        modifier =
        modifier
            .padding(horizontal = BDTheme.spacing.xs)
            .debouncedClickable { onClick() },
        height = BDTheme.size.listItemCompact,
        padding = PaddingValues(padding),
        customLeadingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_wellness_card),
                contentDescription = null,
            )
        },
        customTrailingIcon = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The countdown string is inserted into the wellness_countdown resource as its
                // format argument. It appears as a custom tag with inverted text on a highlight
                // background, shown only when the countdown is not null.
                countdown?.let {
                    TagItems(
                        tags = listOf(
                            Tag.Custom(
                                textColor = BDTheme.colors.textInverted,
                                backgroundColor = BDTheme.colors.backgroundHighlight,
                                text = stringResource(R.string.wellness_countdown, it),
                            ),
                        ),
                    )
                }
                // The trailing icon follows the optional tag in the same Row, so it stays
                // vertically centred whether or not the tag is shown.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                )
            }
        },
        content = {
            Text(
                text = stringResource(R.string.profile_wellness_card),
                style = BDTheme.typography.label,
                color = BDTheme.colors.textInverted,
            )
        },
    )
}
