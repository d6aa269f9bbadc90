/*
 * Renders the screen where a user reviews the services picked for a booking before searching for a
 * time. The entry composable reads one state snapshot from the view model. It draws a lazy list
 * under a footer pinned to the bottom, and measures the footer to set the list's bottom padding.
 * Navigation events in the state fire once through an effect and are then marked handled. A
 * pending removal shows a confirm dialog. Both the system back and the toolbar back clear the
 * booking flow before leaving, and each resume reloads the data.
 */
package se.soltador.app.screen.booking.serviceconfirmation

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.prod.R
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.app.screen.booking.common.serviceDetails
import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.design.components.Card
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.rating.TintedStarIcon
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.Icon as DesignIcon
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold
import se.soltador.design.theme.shadowToBackgroundGradient

/**
 * Hosts the list, the footer, the one-shot navigation, the removal dialog, back handling and
 * reload on resume, all driven by the view model's uiState and the callbacks passed in.
 */
@Composable
fun ConfirmSelectedServicesScreen(
    model: ConfirmSelectedServicesViewModel = viewModel(),
    navigateBack: () -> Unit,
    addService: (AddServiceModel) -> Unit,
    employeeDetailsScreen: (EmployeeDetailsModel) -> Unit,
    pickTime: (PickTimeModel) -> Unit,
    readMore: (ServiceDescriptionModel.DefaultServiceDetailsData) -> Unit,
) {
    // Read once per composition, so the footer, the navigation block and the dialog all use the
    // same snapshot.
    val viewState = model.uiState.value
    // Needed only to turn the footer's measured pixel height into dp inside onPlaced.
    val density = LocalDensity.current
    // make an initial guess for what the bottomPadding should be
    var bottomPadding by remember { mutableStateOf(1.dp) }

    Box(
        Modifier.fillMaxSize(),
    ) {
        // The bottom content padding comes from the measured footer, so the last list items can
        // scroll clear of the pinned footer instead of ending up under it.
        LazyScaffold(
            topBar = {
                ConfirmSelectedServicesTopBar(
                    model = model,
                    onBack = navigateBack,
                )
            },
            contentPadding = PaddingValues(
                0.dp,
                BokaTheme.spacing.xs,
                0.dp,
                bottomPadding,
            ),
            content = ConfirmSelectedServicesLazyContent(viewState, model),
        )

        // The gradient strip is part of the footer's measured height, so it is subtracted again
        // when the padding is derived below.
        val gradientSize = BokaTheme.shadows.height

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onPlaced {
                    // For example, a footer placed at 300 px on a density of 2 is 150.dp; with a
                    // 16.dp gradient the padding becomes 134.dp. The list can then show through
                    // the gradient strip. Setting this state recomposes the scaffold with the new
                    // padding, and until the first placement the padding stays at 1.dp.
                    bottomPadding = with(density) { it.size.height.toDp() } - gradientSize
                },
        ) {
            // Fades the list content into the surface colour just above the footer.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(gradientSize)
                    .background(shadowToBackgroundGradient),
            )
            // A null price shows as an empty title, and isLoadingPrice puts the button into its
            // loading state.
            SelectedServicesFooter(
                count = viewState.currentServices.size,
                title = viewState.price ?: "",
                isLoading = viewState.isLoadingPrice,
                onClick = model::onMainButtonClick,
            )
        }
    }

    // The effect runs after composition. It calls the callback that matches the event type, and
    // only after that callback returns does it call markAsHandled on the event.
    viewState.navigation?.also { navigation ->
        LaunchedEffect(Unit) {
            when (navigation) {
                is Navigation.AddService -> addService(navigation.model)
                is Navigation.EmployeeDetails -> employeeDetailsScreen(navigation.model)
                is Navigation.PickTime -> pickTime(navigation.model)
                is Navigation.ReadMore -> readMore(navigation.model)
            }
            navigation.markAsHandled()
        }
    }

    // Shown while the state holds a main service waiting for removal. Confirming passes that same
    // service to removeService, and dismissing asks the model to hide the dialog.
    viewState.showRemoveServiceAndAddonDialog?.also { mainService ->
        ConfirmRemoveMainServiceDialog(
            onRemoveServiceClick = {
                model.removeService(mainService)
            },
            onDismiss = model::hideConfirmRemoveMainServiceDialog,
        )
    }

    // Does the same sequence as the toolbar's back action: clear the booking flow, reset the
    // selected employee id to -1, then navigate. Keep the two in step when changing either one.
    BackHandler {
        model.bookingFlowManager.clearBookingFlow()
        model.bookingFlowManager.setSelectedEmployeeId(-1)
        navigateBack()
    }

    // Fires on every ON_RESUME, which includes the first resume and each return from a screen
    // opened through the navigation callbacks, so the state is refetched each time.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.reload()
    }
}

/**
 * Shows the selected-service count and price above the full-width search-time button.
 */
@Composable
private fun SelectedServicesFooter(
    count: Int,
    title: String,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // The background is applied before the padding and the navigation bar insets, so the surface
    // colour fills those areas too. The clickable is disabled, has no indication, and has an empty
    // lambda.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = false,
            ) { }
            .background(color = BokaTheme.colors.background.surface, RectangleShape)
            .padding(BokaTheme.spacing.l)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xl),
    ) {
        Row {
            // The count picks the plural form and is also the format argument; for example, a
            // count of 1 selects the singular text. The weight pushes the price text to the end of
            // the row.
            Text(
                pluralStringResource(
                    id = R.plurals.selected_service,
                    count = count,
                    count,
                ),
                Modifier.weight(1f, true),
                style = BokaTheme.typography.body.emphasized,
            )
            Text(
                text = title,
                style = BokaTheme.typography.body.emphasized,
            )
        }
        OutlinedButton(
            text = stringResource(id = R.string.search_time),
            size = ButtonSize.LARGE,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            loading = isLoading,
        )
    }
}

/**
 * The row has a 48.dp minimum height, and the clickable sits before the padding, so the whole
 * padded area responds to taps.
 */
@Composable
private fun AddServiceRow(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier
            .heightIn(min = 48.dp)
            .clickable(onClick = onClick)
            .padding(BokaTheme.spacing.l),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = Icons.Shapes.plus),
            contentDescription = null,
        )
        Text(
            text = stringResource(id = R.string.add_additional_service),
            color = BokaTheme.colors.text.link,
            textDecoration = TextDecoration.Underline,
            style = BokaTheme.typography.body.emphasized,
        )
    }
}

/**
 * Lays out a check icon, an avatar and a name column. The rating line appears only when both
 * rating and ratingCount are non-null, and the job title only when it is non-null.
 */
@Composable
private fun EmployeeRow(
    name: String,
    rating: String?,
    ratingCount: Int?,
    jobTitle: String?,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier
            .heightIn(min = 48.dp)
            .clickable(onClick = onClick)
            .padding(BokaTheme.spacing.l, BokaTheme.spacing.s),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = Icons.Shapes.check),
            contentDescription = null,
        )
        UserImage(
            imageUrl = imageUrl,
            initials = null,
            size = UserImageSize.M,
        )
        Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xxs)) {
            Text(
                text = name,
                style = BDTheme.typography.titleSmall,
            )
            if (rating != null && ratingCount != null) {
                ServiceTitleWithCount(
                    title = rating,
                    count = ratingCount,
                )
            }
            if (jobTitle != null) {
                Text(
                    text = jobTitle,
                    color = BokaTheme.colors.text.secondary,
                    style = BDTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * The card has empty content padding, so each row runs edge to edge. The employee row is always
 * built with a null rating, count and job title, so it shows just the name and avatar. Then comes
 * one row for each selected service, and last the add row, but only when canAddService is true.
 */
@Composable
internal fun EmployeeSelectedServiceCard(
    service: ConfirmEmployeeSelectedService,
    services: List<ConfirmSelectedService>,
    canAddService: Boolean,
    onEmployeeClick: () -> Unit,
    onRemoveService: (service: ServiceInfo) -> Unit,
    onAddServiceClick: () -> Unit,
    modifier: Modifier,
) {
    Card(
        modifier = modifier,
        contentPadding = PaddingValues(),
    ) {
        EmployeeRow(
            name = service.aboutEmployee.name,
            rating = null,
            ratingCount = null,
            jobTitle = null,
            imageUrl = service.aboutEmployee.avatarURL.orEmpty(),
            onClick = onEmployeeClick,
            modifier = Modifier.fillMaxWidth(),
        )
        services.forEach { selectedService ->
            SelectedServiceRow(
                data = selectedService,
                onRemove = onRemoveService,
            )
        }
        if (canAddService) {
            AddServiceRow(
                modifier = Modifier.fillMaxWidth(),
                onClick = onAddServiceClick,
            )
        }
    }
}

/**
 * Draws the rating, a tinted star and the count in brackets, for example 4.8, a star, then (12).
 */
@Composable
private fun ServiceTitleWithCount(
    title: String,
    count: Int,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xxs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.small,
        )
        TintedStarIcon(tinted = true)
        Text(
            text = "($count)",
            color = BokaTheme.colors.text.secondary,
            modifier = Modifier.padding(start = BokaTheme.spacing.xxs),
            style = BokaTheme.typography.body.small,
        )
    }
}

/**
 * When the service can be changed, the end padding shrinks to xxs to leave room for the close
 * icon; otherwise it matches the start padding.
 */
@Composable
private fun SelectedServiceRow(
    data: ConfirmSelectedService,
    onRemove: (service: ServiceInfo) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(
                start = BokaTheme.spacing.l,
                end = if (data.canBeChanged) BokaTheme.spacing.xxs else BokaTheme.spacing.l,
            ),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val service = data.serviceInfo
        // An alpha of 0 hides the check but keeps its space, so this row's text lines up with rows
        // that show the icon.
        Icon(
            painter = painterResource(id = Icons.Shapes.check),
            contentDescription = null,
            Modifier.alpha(
                if (service.hideIcon) {
                    0f
                } else {
                    1f
                },
            ),
        )
        // Given weight 1, so it takes all the width left over and keeps the close icon at the
        // row's end.
        serviceDetails(
            service.name,
            service.duration,
            service.price,
            service.originalPrice,
            null,
            false,
            null,
            false,
            Modifier.weight(1f, true),
            null,
        )
        // The remove control exists only for changeable services. It passes this row's ServiceInfo
        // to onRemove, and its stateKey is the service id.
        if (data.canBeChanged) {
            DesignIcon(
                iconRes = Icons.Shapes.close,
                contentDescription = stringResource(id = R.string.generic_remove),
                onClick = {
                    onRemove(service)
                },
                stateKey = service.id,
            )
        }
    }
}

/**
 * The checkout title with a back action that clears the booking flow (and its step index) before
 * it calls onBack.
 */
@Composable
private fun ConfirmSelectedServicesTopBar(model: ConfirmSelectedServicesViewModel, onBack: () -> Unit) {
    // The lambda has to match the screen's BackHandler sequence, so both ways of leaving reset the
    // same booking state.
    Toolbar(stringResource(R.string.checkout_title), ToolbarNavigationType.BACK, {
        model.bookingFlowManager.clearBookingFlow()
        model.bookingFlowManager.setSelectedEmployeeId(-1)
        onBack()
    })
}
