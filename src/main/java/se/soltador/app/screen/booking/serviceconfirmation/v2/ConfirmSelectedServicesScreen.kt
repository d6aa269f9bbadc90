/*
 * Renders a booking step where the user reviews the services picked for one employee and then
 * continues to time selection. The entry composable reads the view model's uiState, lays out a
 * scrolling card list with a footer overlaid at the bottom, and sends every user action back to
 * the view model. The view model reacts by setting fields in the state: a pending navigation, a
 * service awaiting removal confirmation, or new totals. Navigation values are turned into the
 * caller's callbacks once, then marked handled, and the view model is told on each resume that
 * navigation is done.
 */
package se.soltador.app.screen.booking.serviceconfirmation.v2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.R
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.screen.place.placedetails.adapter.ServiceItem
import se.soltador.design.components.BokaCard
import se.soltador.design.components.rating.StarIcon
import se.soltador.design.mp.components.BDDialog
import se.soltador.design.mp.components.BDDialogButton
import se.soltador.design.mp.components.BDDialogFooterData
import se.soltador.design.mp.components.BDIconButton
import se.soltador.design.mp.components.BokaTopBar
import se.soltador.design.mp.components.avatar.Avatar
import se.soltador.design.mp.components.avatar.AvatarSize
import se.soltador.design.mp.components.buttons.PrimaryButton
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaScaffold
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.scaffoldShadowBrush
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

@Composable
fun ConfirmSelectedServicesScreen(
    model: ConfirmSelectedServicesViewModel = viewModel(),
    navigateBack: () -> Unit,
    addService: (AddServiceModel) -> Unit,
    employeeDetailsScreen: (EmployeeDetailsModel) -> Unit,
    pickTime: (PickTimeModel) -> Unit,
    readMore: (ServiceDescriptionModel.DefaultServiceDetailsData) -> Unit,
) {
    // Every section below reads this same snapshot, so the list, footer, dialog and navigation
    // always reflect one state.
    val state = model.uiState
    // Holds the current density under this name; it is used only to turn the footer's measured
    // pixel height into dp.
    val visibility = LocalDensity.current
    // Bottom padding for the list, starting at 1.dp until the footer is first placed; because it
    // is remembered state, writing it from onPlaced recomposes the scaffold with the new padding.
    val systemBottomPadding = remember { mutableStateOf(1.dp) }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The scaffold and the footer Column are siblings in a Box, so the footer draws on top of
        // the list rather than taking space from it.
        BokaScaffold(
            topBar = {
                BokaTopBar(
                    onBackClick = {
                        model.onBackClick()
                        navigateBack()
                    },
                )
            },
            contentPadding =
                PaddingValues(
                    top = BokaTheme.spacing.xs,
                    bottom = systemBottomPadding.value,
                ),
            edgeToEdge = true,
        ) {
            // The list has a single item, and it stays empty when selectedEmployee returns null,
            // so no services are shown without an employee.
            item {
                model.selectedEmployee()?.let { employee ->
                    EmployeeCard(
                        service = employee,
                        list = state.selectedServices,
                        enabled = state.isContinueEnabled,
                        function = model::onEmployeeClick,
                        serviceRemove = model::showRemoveService,
                        addService = model::onAddServiceClick,
                    )
                }
            }
        }
        // Read once here so the spacer height and the padding subtraction below use the same
        // value.
        val shadowHeight = BokaTheme.dimensions.shadowHeight
        // Aligned to the bottom of the Box so it floats over the scaffold content.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onPlaced {
                    // The list keeps enough bottom padding to scroll above the footer
                    systemBottomPadding.value =
                        with(visibility) { it.size.height.toDp() } - shadowHeight
                },
        ) {
            // Gradient strip drawn above the footer; it overlaps the list, so that area is left
            // out of the padding above. For example, a 300px footer at density 2 is 150.dp, and
            // with an 8.dp shadow the list keeps 142.dp at the bottom.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(shadowHeight)
                    .background(scaffoldShadowBrush),
            )
            // A null totalPrice is shown as an empty string rather than hiding the price text.
            SelectionFooter(
                state.selectedServices.size,
                state.totalPrice.orEmpty(),
                state.isContinueEnabled,
                model::onMainButtonClick,
            )
        }
    }
    // A navigation value in the state brings the effect into composition; keyed on Unit, it runs
    // once per appearance rather than on every recomposition.
    state.navigation?.let { navigation ->
        LaunchedEffect(Unit) {
            // Because the when is used as an expression through also, the compiler requires it to
            // cover every Navigation case, so a new subtype needs a branch here.
            when (navigation) {
                is Navigation.AddService -> addService(navigation.model)
                is Navigation.EmployeeDetails -> employeeDetailsScreen(navigation.model)
                is Navigation.PickTime -> pickTime(navigation.model)
                is Navigation.ReadMore -> readMore(navigation.model)
            }.also {
                // Runs after the matching callback has returned, on the same navigation object
                // that was dispatched.
                navigation.markAsHandled()
            }
        }
    }
    // The dialog stays on screen for as long as the state holds a service to remove; confirming
    // passes exactly that captured service to removeService.
    state.serviceToRemove?.let { service ->
        RemoveServiceDialog(
            onDismiss = model::hideRemoveService,
            onConfirm = {
                model.removeService(
                    service,
                )
            },
        )
    }
    // System back repeats the top bar's order: the view model hears onBackClick before the screen
    // navigates away.
    BackHandler {
        model.onBackClick()
        navigateBack()
    }
    // Fires on every resume, including the return from a destination opened by the effect above,
    // so the view model can clear or reset its navigation state.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.navigationHandled()
    }
}

/**
 * Bottom bar showing the selection count and total price above the button that continues to time
 * selection.
 */
@Composable
private fun SelectionFooter(
    selected: Int,
    price: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The background is applied before the padding and navigation bar insets, so the surface
    // colour also fills the inset area behind the system bar.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = null,
                    indication = null,
                    enabled = false,
                    onClick = {},
                )
                .background(
                    BokaTheme
                        .colors
                        .background
                        .surface,
                    RectangleShape,
                )
                .padding(BokaTheme.spacing.l)
                .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xl),
    ) {
        // The weighted count text takes the remaining width, which pushes the price to the end of
        // the row.
        Row {
            // The count is passed twice, once to choose the plural form and once as the format
            // argument. For example, 1 picks the singular text and 3 picks the plural text with 3
            // filled in.
            Text(
                text =
                    pluralStringResource(
                        R.plurals.plural_service_selected,
                        selected,
                        selected,
                    ),
                modifier = Modifier.weight(1f),
                style = BokaTheme.typography.body.regular,
            )
            Text(
                text = price,
                style = BokaTheme.typography.body.regular,
            )
        }
        // Disabled whenever the state says continuing is not allowed; clicks go straight to the
        // view model.
        PrimaryButton(
            text = stringResource(id = R.string.select_times),
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth(),
            enabled = enabled,
        )
    }
}

/**
 * Confirmation dialog for removing a selected service; the caller decides what confirm and dismiss
 * do.
 */
@Composable
private fun RemoveServiceDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Cancel and dismissing from outside both call onDismiss, so the two ways out behave the same.
    BDDialog(
        title = stringResource(id = R.string.remove_this_service),
        content = stringResource(id = R.string.remove_service_message),
        footer =
            BDDialogFooterData(
                cancelButton =
                    BDDialogButton(
                        text = stringResource(id = R.string.cancel),
                        action = onDismiss,
                        false,
                    ),
                okButton =
                    BDDialogButton(
                        text = stringResource(id = R.string.remove_service),
                        action = onConfirm,
                        false,
                    ),
            ),
        onDismiss = onDismiss,
    )
}

/**
 * Row that starts adding another service; the caller supplies the modifier, which is used to dim
 * it.
 */
@Composable
private fun AddServiceRow(
    function: () -> Unit,
    modifier: Modifier,
) {
    // clickable comes before padding, so the whole padded row, at least 48.dp tall, responds to
    // touch.
    Row(
        modifier =
            modifier
                .heightIn(min = 48.dp)
                .clickable(onClick = function)
                .padding(BokaTheme.spacing.l),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l),
    ) {
        Icon(
            painterResource(R.drawable.ic_add),
            contentDescription = null,
        )
        Text(
            text = stringResource(id = R.string.select_services),
            style = BokaTheme.typography.body.regular,
            color = BokaTheme.colors.text.link,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Tappable row with a chevron, avatar, name, optional rating and optional title; the callback runs
 * on a tap anywhere in the padded row.
 */
@Composable
internal fun EmployeeInfoRow(
    name: String,
    ratingText: String?,
    rating: Int?,
    title: String?,
    avatarUrl: String?,
    function: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .heightIn(min = 48.dp)
                .clickable(onClick = function)
                .padding(
                    horizontal = BokaTheme.spacing.l,
                    vertical = BokaTheme.spacing.s,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_24dp),
            contentDescription = null,
        )
        Avatar(
            avatarUrl,
            AvatarSize.M,
        )
        Column(
            verticalArrangement =
                Arrangement.spacedBy(BokaTheme.spacing.xxs),
        ) {
            Text(text = name, style = BDTheme.typography.subtitle)
            // The rating row appears only when both the text and the count are present; if either
            // is null it is skipped entirely.
            if (ratingText != null && rating != null) {
                RatingRow(ratingText, rating)
            }
            // The title line is left out when null, so the name then sits alone under the rating
            // or by itself.
            if (title != null) {
                Text(
                    text = title,
                    style = BDTheme.typography.caption,
                    color =
                        BokaTheme
                            .colors
                            .text
                            .secondary,
                )
            }
        }
    }
}

/**
 * Shows the rating text, a star, and the count in parentheses, so a count of 12 reads "(12)".
 */
@Composable
private fun RatingRow(
    ratingText: String,
    rating: Int,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xxs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = ratingText,
            style = BokaTheme.typography.body.small,
            color =
                BokaTheme
                    .colors
                    .text
                    .primary,
        )
        StarIcon(true)
        Text(
            text = "($rating)",
            style = BokaTheme.typography.body.small,
            color =
                BokaTheme
                    .colors
                    .text
                    .secondary,
            modifier =
                Modifier.padding(
                    start = BokaTheme.spacing.xxs,
                ),
        )
    }
}

/**
 * Card for one employee: their info row, one row per selected service in list order, then the
 * add-service row. An empty list leaves only the employee row and the add row.
 */
@Composable
internal fun EmployeeCard(
    service: ConfirmEmployeeSelectedService,
    list: List<ConfirmSelectedService>,
    enabled: Boolean,
    function: () -> Unit,
    serviceRemove: (ServiceInfo) -> Unit,
    addService: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BokaCard(
        modifier = modifier,
        contentPadding = PaddingValues(),
    ) {
        Column {
            // Rating and title are passed as null, so this card shows only the employee's name and
            // avatar.
            EmployeeInfoRow(
                name = service.employee.name,
                ratingText = null,
                rating = null,
                title = null,
                avatarUrl = service.employee.avatarURL,
                function = function,
            )
            for (selectedService in list) {
                SelectedServiceRow(
                    selectedService,
                    serviceRemove,
                )
            }
            // enabled only changes opacity here, 1f when true and 0.5f when false; the add-service
            // click handler is passed through unchanged.
            AddServiceRow(
                addService,
                Modifier.alpha(if (enabled) 1f else 0.5f),
            )
        }
    }
}

/**
 * One selected service, with a remove button when the service allows removal.
 */
@Composable
private fun SelectedServiceRow(
    service: ConfirmSelectedService,
    serviceRemove: (ServiceInfo) -> Unit,
) {
    // The end padding shrinks to xxs when a remove button follows and stays l otherwise.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(
                    start = BokaTheme.spacing.l,
                    end =
                        if (service.isRemovable) {
                            BokaTheme.spacing.xxs
                        } else {
                            BokaTheme.spacing.l
                        },
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l),
    ) {
        val serviceInfo = service.serviceInfo
        // Alpha 0 hides the chevron but keeps its space, so service names stay lined up whether or
        // not the icon shows.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_24dp),
            contentDescription = null,
            modifier =
                Modifier.alpha(
                    if (serviceInfo.hideIcon) {
                        0f
                    } else {
                        1f
                    },
                ),
        )
        // Weight 1f gives the service details all the width left over, which keeps the remove
        // button at the end of the row.
        ServiceItem(
            serviceInfo.name,
            serviceInfo.duration,
            serviceInfo.price,
            serviceInfo.priceLabel,
            null,
            false,
            null,
            false,
            Modifier.weight(1f),
            null,
        )
        // Tapping the remove button does not remove the service; it hands the ServiceInfo to the
        // callback, which the screen wires to showRemoveService to open the confirmation dialog.
        if (service.isRemovable) {
            BDIconButton(
                iconRes = R.drawable.ic_close_16,
                contentDescription = stringResource(id = R.string.remove),
                onClick = {
                    serviceRemove(
                        service.serviceInfo,
                    )
                },
                id = serviceInfo.id,
            )
        }
    }
}
