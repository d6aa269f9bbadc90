/*
 * Renders the profile landing screen from the view model's uiState and routes user actions back to
 * it. The state also carries one-shot requests: a navigation target, a dialog and a snackbar
 * message. The screen acts on each one and then clears it by writing back a copy of uiState with
 * that field set to null. Small reference classes wrap view model calls as () -> Unit, so rows and
 * buttons get plain click lambdas. The list itself is built in a LazyListScope extension, whose
 * error branch replaces every row with a retry item.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.prod.R
import se.soltador.app.screen.onboarding.v2.OnboardingScreen
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.components.emptyState
import se.soltador.design.components.toolbar.AppHeader
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

@Composable
fun MyAccountLandingScreen(
    viewModel: MyAccountLandingViewModel,
    navigateToAccountSettings: () -> Unit,
    navigateToBundles: () -> Unit,
    navigateToGiftCards: () -> Unit,
    navigateToWellnessCards: () -> Unit,
    navigateToPaymentMethod: () -> Unit,
    navigateToAddCard: () -> Unit,
    openUrlInCustomTab: (String, AddCustomTabAnimation) -> Unit,
    shouldShowBottomNavigation: (Boolean) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    // uiState is read once per composition for rendering. The callbacks below copy
    // viewModel.uiState instead of this snapshot, so each write starts from the latest state.
    val uiState = viewModel.uiState
    val snackBarMessage = uiState.snackBarMessage

    // remember keeps a single wrapper per view model, and both the lifecycle load and the retry
    // button call it.
    val loadUserProfileReference = remember(viewModel) { LoadUserProfileReference(viewModel) }

    // Loads the profile when the lifecycle owner reports ON_CREATE, not on every recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        loadUserProfileReference.invoke()
    }

    // Captured here because LaunchedEffect's body is not composable and needs a Context to resolve
    // the snackbar's string resource id.
    val context = LocalContext.current

    LazyScaffold(
        topBar = { MyAccountLandingTopBar() },
        contentPadding = PaddingValues(
            vertical = BokaTheme.spacing.contentPadding,
        ).menuBarContentPadding(),
        isLoading = uiState.isInitialLoading,
        content = {
            myAccountLandingItems(
                uiState = uiState,
                navigateToAccountSettings = navigateToAccountSettings,
                navigateToBundles = navigateToBundles,
                navigateToGiftCards = navigateToGiftCards,
                navigateToWellnessCards = navigateToWellnessCards,
                navigateToPaymentMethod = navigateToPaymentMethod,
                onGiftCardClicked = GiftCardClickedReference(viewModel),
                onWellnessClicked = WellnessClickedReference(viewModel),
                openLinkReference = OpenLinkReference(viewModel),
                onLogoutClicked = LogoutReference(viewModel),
                loadUserProfile = loadUserProfileReference,
            )
        },
        footer = {
            MyAccountLandingFooter()
        },
    )

    // Runs the requested navigation, then clears the target so the next recomposition does not
    // fire it again. Targets other than these three are cleared without any action.
    uiState.userDrivenNavigation?.let { navTarget ->
        if (navTarget == MyAccountLandingUserDrivenNavigation.NavigateToGiftCards) {
            navigateToGiftCards.invoke()
        } else if (navTarget == MyAccountLandingUserDrivenNavigation.NavigateToWellnessCards) {
            navigateToWellnessCards.invoke()
        } else if (navTarget is MyAccountLandingUserDrivenNavigation.OpenLink) {
            openUrlInCustomTab.invoke(navTarget.url, navTarget.animation)
        }

        viewModel.uiState = viewModel.uiState.copy(userDrivenNavigation = null)
    }

    // A null dialogToShow, or any other value, draws no dialog.
    when (uiState.dialogToShow) {
        MyAccountLandingDialog.LogoutConfirmationDialog -> {
            // Confirming calls logout on the view model. Dismissing only clears dialogToShow,
            // which removes the dialog on the next composition.
            LogoutDialog(
                onLogoutClick = { viewModel.logout() },
                onDismiss = {
                    viewModel.uiState = viewModel.uiState.copy(
                        dialogToShow = null,
                    )
                },
            )
        }

        MyAccountLandingDialog.PaymentOnboardingDialog -> {
            // Hides the bottom navigation while the onboarding overlay is shown. onDone shows it
            // again.
            shouldShowBottomNavigation.invoke(false)
            OnboardingScreen(
                onboardingType = OnboardingType.AddPaymentCard,
                onPaymentCardRequested = {
                    viewModel.uiState = viewModel.uiState.copy(dialogToShow = null)
                    navigateToAddCard.invoke()
                },
                onDone = {
                    shouldShowBottomNavigation.invoke(true)
                    viewModel.uiState = viewModel.uiState.copy(dialogToShow = null)
                },
            )
        }

        else -> {
            /* no-op */
        }
    }

    // Keyed on the message, so the effect runs whenever it changes. Clearing it to null after
    // showing means the same message can show again later, because the key goes through null
    // first.
    LaunchedEffect(snackBarMessage) {
        if (snackBarMessage != null) {
            snackBarMessage.let {
                showSnackbar.invoke(
                    SnackbarData(
                        text = context.getString((snackBarMessage).message),
                    ),
                )
                viewModel.uiState = viewModel.uiState.copy(snackBarMessage = null)
            }
        }
    }
}

/**
 * Section title above a divider. The caller's modifier is applied before the horizontal padding,
 * so a top padding passed in sits outside the padded column.
 */
@Composable
internal fun SectionHeader(
    text: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = BokaTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemSpacing),
    ) {
        Text(
            text = text,
            style = BokaTheme.typography.title.sectionTitle,
        )
        HorizontalDivider(
            color = BokaTheme.colors.border.regular,
        )
    }
}

@Composable
private fun MyAccountLandingTopBar() {
    AppHeader(title = stringResource(R.string.profile))
}

/** The installed version, below the list (as the developer settings show it). */
@Composable
private fun MyAccountLandingFooter() {
    val context = LocalContext.current
    // getPackageInfo with flags 0 reads only the basic package data. A null versionName shows as
    // empty text.
    Text(
        text = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
        modifier = Modifier.padding(BokaTheme.spacing.contentPadding),
    )
}

/**
 * On error only a retry item; else the avatar card, the account rows, the offer rows and the
 * support section. Gift and wellness offer rows open their shop links through the view model.
 */
private fun LazyListScope.myAccountLandingItems(
    uiState: MyAccountLandingUiState,
    navigateToAccountSettings: () -> Unit,
    navigateToBundles: () -> Unit,
    navigateToGiftCards: () -> Unit,
    navigateToWellnessCards: () -> Unit,
    navigateToPaymentMethod: () -> Unit,
    onGiftCardClicked: () -> Unit,
    onWellnessClicked: () -> Unit,
    openLinkReference: () -> Unit,
    onLogoutClicked: () -> Unit,
    loadUserProfile: () -> Unit,
) {
    if (uiState.hasError) {
        item {
            emptyState(stringResource(R.string.oops), stringResource(R.string.generic_error_message_try_again)) {
                // The retry button gets the same remembered load wrapper as the lifecycle effect.
                TertiaryButton(stringResource(R.string.try_again), loadUserProfile)
            }
        }
        return
    }
    // The avatar card appears only when userInfo is non-null. The rows below show either way.
    uiState.userInfo?.let { user ->
        item {
            MyAccountAvatarCard(
                user.initials, user.fullName, user.email, navigateToAccountSettings, onLogoutClicked,
                Modifier.padding(horizontal = BokaTheme.spacing.contentPadding),
            )
        }
    }
    item {
        Column {
            LandingRow(R.drawable.ic_punch_card, R.string.profile_bundles, navigateToBundles)
            LandingRow(R.drawable.ic_gift_card, R.string.profile_gift_card, navigateToGiftCards)
            LandingRow(R.drawable.ic_wellness_card, R.string.profile_wellness_card, navigateToWellnessCards)
            LandingRow(
                Icons.Payment.card, R.string.profile_payment_option, navigateToPaymentMethod,
                badge = if (uiState.showBadgeForMissingPaymentMethod) Icons.Shapes.warning else null,
            )
            LandingRow(R.drawable.ic_cog, R.string.profile_settings, navigateToAccountSettings)
        }
    }
    item {
        Column {
            // The xl2 top padding sets the offer section apart from the account rows above it.
            SectionHeader(stringResource(R.string.offer), Modifier.padding(top = BokaTheme.spacing.xl2))
            LandingRow(R.drawable.ic_gift_card, R.string.buy_gift_cards, onGiftCardClicked)
            LandingRow(R.drawable.ic_wellness_card, R.string.profile_wellness_card, onWellnessClicked,
                uiState.countdownDays?.let { stringResource(R.string.wellness_countdown, it) })
        }
    }
    // The click goes to OpenLinkReference, which stores an OpenLink target in uiState. The
    // screen's navigation block then passes it to openUrlInCustomTab.
    item { with(MyAccountItemContent(caseIndex = 0, onClick = openLinkReference)) { Content() } }
}

/**
 * icon and title are resource ids. trailingText is wrapped into a composable lambda only when
 * non-null, so a null value passes no trailing content at all.
 */
@Composable
private fun LandingRow(icon: Int, title: Int, onClick: () -> Unit, trailingText: String? = null, badge: Int? = null) {
    MyAccountListItem(
        icon = icon,
        content = { Text(stringResource(title)) },
        onClick = onClick,
        trailingContent = trailingText?.let { { Text(it) } },
        badge = badge,
    )
}
