/*
 * Renders the details of a place's bundle: a summary row with name, quantity and price, an
 * optional description with a validity label, a list of employees, a buy footer and a top bar
 * whose info button opens a dialog. PlaceBundleDetailsScreen reads the view model's uiState and
 * hands it to the scaffold, which passes it on to the content composables. Clicks do not navigate
 * directly. They write a userDrivenAction into model.uiState, and the next composition launches
 * that action once and clears it. The buy click also starts a bundle checkout on the
 * CheckoutV2Manager singleton before it sets the action. Whether the info dialog shows is local
 * remembered state inside the scaffold.
 */
@file:JvmName("PlaceBundleDetailsScreenKt")

package se.soltador.app.screen.placebundles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutSummaryItemRow
import se.soltador.app.screen.place.details.model.EmployeeDisplayInfo
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.design.components.Card
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.icons.Icons
import se.soltador.design.components.modal.ModalDialog
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffoldWithFooter

@Composable
internal fun PlaceBundleDetailsScreen(
    model: PlaceBundleDetailsViewModel,
    navigateToEmployeeDetails: (employeeDetailsModel: EmployeeDetailsModel) -> Unit,
    navigateToCheckout: () -> Unit,
    navigateBack: () -> Unit,
) {
    // This snapshot drives what is drawn. The callbacks below read and write model.uiState.value
    // directly, so they work on the current value at click time, not on this copy.
    val viewState = model.uiState.value

    // The checkout is started before the NavigateToCheckout action is stored, so the manager
    // already has the bundle data when navigateToCheckout runs. selectedServices holds a single
    // entry built from the bundle, with bundle.size as its occurrences.
    PlaceBundleDetailsScaffold(
        state = viewState,
        onBuyClick = {
            CheckoutV2Manager.getInstance().startBundleCheckout(
                bundleId = model.model.bundle.id,
                placeId = model.model.place.id,
                placeAddress = model.model.place.address,
                shareUrl = model.model.place.shareUrl,
                placeImageUrl = model.model.place.imageUrl,
                placeName = model.model.place.name,
                placeTimeZone = model.model.place.timeZone,
                selectedServices = listOf(
                    BundleServiceSectionViewData(
                        occurrences = model.model.bundle.size,
                        validMonths = model.model.bundle.validMonths,
                        name = model.model.bundle.title,
                        price = model.model.bundle.priceLabel,
                        originalPrice = model.model.bundle.originalPriceLabel
                    )
                ),
                monetizeStartingPoint = model.model.monetizeStartingPoint,
                countryCode = model.model.place.countryCode,
                currency = model.model.place.currency,
                companyInfoAnalytics = model.model.place.companyInfoAnalytics,
                bookingFlowStartingPoint = model.model.startingPoint
            )

            model.uiState.value =
                model.uiState.value.copy(userDrivenAction = PlaceBundleDetailsActions.NavigateToCheckout)
        },
        onEmployeeInfoClick = { employeeId ->
            model.uiState.value.employees
                .firstOrNull { it.id == employeeId }
                ?.let { employee ->
                    EmployeeDetailsModel(
                        employeeId = employeeId,
                        placeId = model.model.place.id,
                        companyInfoAnalytics = model.model.place.companyInfoAnalytics,
                        profileImageURL = employee.imageUrl,
                        employeeName = employee.name,
                        isBookable = false,
                        showDescriptionExpanded = true,
                        preferredStepForButton = null
                    )
                }?.let {
                    // firstOrNull returns null when no employee in the current state has the
                    // clicked id; the chain then stops and no action is set, so the click does
                    // nothing. When an employee is found, the details model is built with
                    // isBookable false and its description expanded.
                    model.uiState.value =
                        model.uiState.value.copy(
                            userDrivenAction = PlaceBundleDetailsActions.NavigateToEmployeeDetails(it)
                        )
                }
        },
        onBackClick = navigateBack
    )

    // run makes the pending action the receiver, which is why the effect below refers to it as
    // this@run.
    viewState.userDrivenAction?.run {
        // Keyed on Unit, the effect starts when the action first appears. The action is cleared
        // later in this same pass, so the next composition skips this block.
        LaunchedEffect(Unit) {
            when (this@run) {
                is PlaceBundleDetailsActions.NavigateToEmployeeDetails -> navigateToEmployeeDetails(
                    this@run.model
                )
                // NavigateToCheckout is matched by equality rather than with is, because it
                // carries no data.
                PlaceBundleDetailsActions.NavigateToCheckout -> navigateToCheckout()
            }
        }
        // The action is consumed right away so it is handled only once
        model.uiState.value = model.uiState.value.copy(userDrivenAction = null)
    }
}

@Composable
private fun PlaceBundleDetailsScaffold(
    state: PlaceBundleDetailsUiState,
    onBuyClick: () -> Unit,
    onEmployeeInfoClick: (employeeId: Int) -> Unit,
    onBackClick: () -> Unit,
) {
    // The dialog flag lives only in this composable. The info button sets it to true and the
    // dialog's dismiss sets it back to false.
    val isInfoDialogDisplayed = remember { mutableStateOf(false) }

    // The footer slot takes the buy callback and the top bar takes the back and info callbacks.
    // The content gets a large bottom padding.
    ScrollScaffoldWithFooter(
        footer = {
            PlaceBundleDetailsFooter(
                onButtonClick = onBuyClick
            )
        },
        topBar = {
            PlaceBundleDetailsTopBar(
                title = state.bundleTitle,
                onNavigationIconClick = onBackClick,
                onInfoClick = { isInfoDialogDisplayed.value = true }
            )
        },
        contentPadding = PaddingValues(bottom = BokaTheme.spacing.large),
    ) {
        // bundleTitle serves twice, as the toolbar title and as the service name in the summary
        // row.
        PlaceBundleDetailsContent(
            description = state.bundleDescription,
            quantity = state.quantity,
            validMonths = state.validMonths,
            price = state.price,
            originalPrice = state.originalPrice,
            serviceName = state.bundleTitle,
            serviceDuration = state.serviceDuration,
            employees = state.employees,
            onEmployeeClick = onEmployeeInfoClick
        )
    }

    // The dialog is composed only while the flag is true, after the scaffold's own content.
    if (isInfoDialogDisplayed.value) {
        BundleNewsDialog(
            onDismiss = { isInfoDialogDisplayed.value = false }
        )
    }
}

/**
 * Emits two sibling Columns with no common parent, so their relative placement depends on the
 * caller's layout. The modifier parameter applies only to the first column.
 */
@Composable
internal fun PlaceBundleDetailsContent(
    description: String?,
    quantity: Int,
    validMonths: Int,
    price: String,
    originalPrice: String?,
    serviceName: String,
    serviceDuration: String?,
    employees: List<EmployeeDisplayInfo>,
    onEmployeeClick: (employeeId: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(BokaTheme.colors.background.surface, RectangleShape)
            .padding(top = BokaTheme.spacing.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The second label shows quantity and duration. With quantity 5 and serviceDuration "45
        // min" it reads "5 x 45 min"; with a null duration it reads "5". The struck-through
        // original price appears only when originalPrice is not null.
        CheckoutSummaryItemRow(
            label = { Text(text = serviceName) },
            value = { Text(text = price) },
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.large),
            secondLabel = { Text(text = if (serviceDuration != null) "$quantity x $serviceDuration" else "$quantity") },
            secondValue = if (originalPrice != null) {
                { Text(text = originalPrice, textDecoration = TextDecoration.LineThrough) }
            } else {
                // A null secondValue leaves the row without a second value slot.
                null
            }
        )

        // The divider, the description and the validity label all depend on this check, so a null
        // or blank description also hides the validity text.
        if (!description.isNullOrBlank()) {
            BDHorizontalDivider(
                modifier = Modifier.padding(horizontal = BokaTheme.spacing.large)
            )

            Text(
                text = description,
                modifier = Modifier
                    .padding(top = BokaTheme.spacing.large)
                    .padding(horizontal = BokaTheme.spacing.large),
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.regular
            )

            // The plural form is picked by validMonths, which is also passed as its format
            // argument, and the result fills the long validity label. Outer padding comes before
            // clip and background, so the shaded chip sits inside the margins. The inner padding
            // then spaces the text within the chip.
            Text(
                text = stringResource(
                    id = R.string.bundles_validity_label_long,
                    pluralStringResource(
                        id = R.plurals.generic_months,
                        count = validMonths,
                        validMonths
                    )
                ),
                modifier = Modifier
                    .padding(top = BokaTheme.spacing.medium)
                    .padding(horizontal = BokaTheme.spacing.large)
                    .clip(BokaTheme.shapes.small)
                    .background(BokaTheme.colors.background.secondary, RectangleShape)
                    .padding(
                        horizontal = BokaTheme.spacing.small,
                        vertical = BokaTheme.spacing.small
                    ),
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.small
            )
        }

        // This closing divider has only top padding, so it spans the full width. It is drawn
        // whether or not a description is present.
        BDHorizontalDivider(modifier = Modifier.padding(top = BokaTheme.spacing.xLarge))
    }

    // The whole employee section, heading included, is left out when the list is empty.
    if (employees.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(top = BokaTheme.spacing.xLarge),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.bundles_available_employees),
                modifier = Modifier
                    .padding(horizontal = BokaTheme.spacing.large),
                style = BokaTheme.typography.body.large
            )

            // Each card reports only the employee's id. The screen looks the id up again in the
            // state to build the details model.
            employees.forEach { employee ->
                EmployeeCard(
                    information = employee,
                    onClick = { onEmployeeClick(employee.id) },
                    modifier = Modifier
                        .padding(horizontal = BokaTheme.spacing.large)
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Shows an employee's name, up to two lines, and an optional rating row, with an arrow button at
 * the end. Only the arrow button calls onClick; the card itself is given no click handler.
 */
@Composable
private fun EmployeeCard(
    information: EmployeeDisplayInfo,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val cardShape = BokaTheme.shapes.medium

    // The border uses the same shape as the card so that the outline follows its corners.
    Card(
        modifier = modifier.border(1.dp, BokaTheme.colors.border.primary, cardShape),
        shape = cardShape,
        contentPadding = PaddingValues(
            start = BokaTheme.spacing.large,
            top = BokaTheme.spacing.large,
            end = BokaTheme.spacing.small,
            bottom = BokaTheme.spacing.large
        )
    ) {
        Column(
            modifier = Modifier
                .padding(start = BokaTheme.spacing.large)
                .weight(1f, true),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = information.name,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = BokaTheme.typography.body.regular,
            )
            // The rating row animates in and out as ratingInfo turns non-null or null.
            AnimatedVisibility(information.ratingInfo != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        1.dp,
                        Alignment.CenterHorizontally
                    ),
                ) {
                    Icon(
                        modifier = Modifier.size(18.dp),
                        painter = painterResource(id = R.drawable.ic_star),
                        tint = BokaTheme.colors.foreground.notice,
                        contentDescription = null,
                    )

                    // The == true comparison also covers a null ratingInfo, which can occur while
                    // the row animates out. In that case, and for an unreliable rating, the
                    // no-rating title is shown at 70% alpha instead of the score.
                    if (information.ratingInfo?.isReliable == true) {
                        Text(
                            text = information.ratingInfo.formattedScore,
                            maxLines = 1,
                            color = BokaTheme.colors.text.secondary,
                            style = BokaTheme.typography.body.caption,
                            overflow = TextOverflow.Ellipsis,
                        )
                    } else {
                        Text(
                            text = stringResource(
                                id = R.string.reviews_component_no_star_rating_title
                            ),
                            maxLines = 1,
                            color = BokaTheme.colors.text.secondary.copy(alpha = 0.7F),
                            overflow = TextOverflow.Ellipsis,
                            style = BokaTheme.typography.body.caption,
                        )
                    }
                }
            }
        }

        IconButton(
            modifier = Modifier,
            onClick = onClick
        ) {
            // The arrow carries a content description for accessibility. The star icon above
            // passes null because it is decorative.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                tint = BokaTheme.colors.content.primary,
                contentDescription = stringResource(R.string.employee_details_screen_cd_open)
            )
        }
    }
}

@Composable
private fun BundleNewsDialog(
    onDismiss: () -> Unit
) {
    // Shows a static title and message; dismissing the dialog only calls onDismiss, which clears
    // the flag in the scaffold.
    ModalDialog(
        title = stringResource(R.string.bundle_news_dialog_title),
        onDismiss = onDismiss
    ) {
        Text(text = stringResource(R.string.bundle_news_dialog_message))
    }
}

/** The buy button under the scrolling content. */
@Composable
private fun PlaceBundleDetailsFooter(onButtonClick: () -> Unit) {
    PrimaryButton(
        text = stringResource(R.string.buy),
        size = ButtonSize.LARGE,
        onClick = onButtonClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(BokaTheme.spacing.large),
    )
}

/** Back navigation, the bundle's title and an info button that opens the bundle dialog. */
@Composable
private fun PlaceBundleDetailsTopBar(title: String, onNavigationIconClick: () -> Unit, onInfoClick: () -> Unit) {
    Toolbar(
        title = title,
        navigationType = ToolbarNavigationType.BACK,
        onNavigationIconClick = onNavigationIconClick,
    ) {
        // The info button goes in the toolbar's trailing content, and its click only shows the
        // dialog.
        IconButton(onClick = onInfoClick) {
            Icon(painter = painterResource(Icons.Ui.info), contentDescription = null)
        }
    }
}
