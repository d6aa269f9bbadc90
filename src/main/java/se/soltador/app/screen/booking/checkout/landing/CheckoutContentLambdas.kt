/*
 * Builds composable content blocks for the checkout screen from plain state and callbacks.
 * paymentMethodItemContent returns a lazy-list item that frames PaymentMethodSection between two
 * dividers and ends it with a spacer. That function picks the "not selected" text by checkout type
 * and passes whether the loading state is NONE. selectedServicesCardContent returns column content
 * with a heading, an optional employee row, the services and an optional add button. Both
 * functions only capture their arguments; string resources and theme values are read when the
 * returned lambda runs in composition.
 */
package se.soltador.app.screen.booking.checkout.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState
import se.soltador.app.screen.booking.checkout.landing.components.FullWidthColoredSpacer
import se.soltador.app.screen.booking.checkout.landing.components.PaymentMethodSection
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.serviceconfirmation.AddServiceButton
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmEmployeeSelectedService
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedService
import se.soltador.app.screen.booking.serviceconfirmation.SelectedEmployee
import se.soltador.app.screen.booking.serviceconfirmation.SelectedServiceItem
import se.soltador.design.model.formatRating
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme

/** Lazy list item showing the payment method section between two dividers. */
internal fun paymentMethodItemContent(
    checkoutUiState: CheckoutUiState,
    checkoutInfoType: CheckoutInfoType,
    onCheckedChange: (DisplayablePaymentOption) -> Unit,
    showAction: Boolean,
    onAction: () -> Unit,
    onClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    BDHorizontalDivider(isVisible = checkoutUiState.showDividers)
    val selectedOption = checkoutUiState.selectedPaymentOption
    val primaryOptions = checkoutUiState.paymentOptions.primary
    val secondaryOptions = checkoutUiState.paymentOptions.secondary
    val sectionSpacing = BokaTheme.spacing.extraLarge
    val notSelectedText = when (checkoutInfoType) {
        // Because this when is used as an expression with no else branch, it must be exhaustive,
        // so a new CheckoutInfoType value will not compile until it is given its own text.
        CheckoutInfoType.BOOKING -> stringResource(R.string.checkout_payment_option_not_selected_booking)
        CheckoutInfoType.PAYMENT -> stringResource(R.string.checkout_payment_option_not_selected_payment)
        CheckoutInfoType.BUNDLE -> stringResource(R.string.checkout_payment_option_not_selected_bundle)
    }
    val selectionEnabled = checkoutUiState.paymentSelectionEnabled
    val showDividers = checkoutUiState.showDividers
    val isNotLoading = checkoutUiState.loadingState == LoadingState.NONE
    val modifier = Modifier
        .fillMaxWidth()
        .background(BokaTheme.colors.background.secondary, RectangleShape)
        .padding(top = BokaTheme.spacing.medium, bottom = BokaTheme.spacing.medium)
    PaymentMethodSection(
        selectedOption,
        onCheckedChange,
        primaryOptions,
        secondaryOptions,
        selectionEnabled,
        showDividers,
        showAction,
        isNotLoading,
        onAction,
        onClick,
        notSelectedText,
        sectionSpacing,
        modifier,
    )
    BDHorizontalDivider(isVisible = checkoutUiState.showDividers)
    FullWidthColoredSpacer(Modifier.fillMaxWidth().height(BokaTheme.spacing.medium))
}

/** Card content listing the chosen employee and services. */
internal fun selectedServicesCardContent(
    employeeService: ConfirmEmployeeSelectedService?,
    showAddButton: Boolean,
    onAddClick: () -> Unit,
    onEmployeeClick: () -> Unit,
    services: List<ConfirmSelectedService>,
    onServiceClick: (ConfirmSelectedService) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.you_have_chosen),
        modifier = Modifier.padding(
            start = BokaTheme.spacing.large,
            top = BokaTheme.spacing.medium,
            end = BokaTheme.spacing.large,
            bottom = BokaTheme.spacing.small,
        ),
        style = BokaTheme.typography.body.large,
    )
    if (employeeService != null) {
        // The rating may be null; then both the formatted score and the count passed below are
        // null, while name, job title and avatar are still shown.
        val rating = employeeService.rating
        val employee = employeeService.employee
        // The whole employee row is skipped when employeeService is null, which leaves only the
        // heading, services and optional button.
        SelectedEmployee(
            employee.name,
            if (rating != null) formatRating(rating.score, false) else null,
            rating?.ratingCount,
            employee.jobTitle,
            employee.avatarURL,
            onEmployeeClick,
            Modifier.fillMaxWidth(),
        )
    }
    Column(
        modifier = Modifier.padding(vertical = BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
    ) {
        // An empty services list leaves this Column with no children, so only its vertical padding
        // takes up space.
        for (service in services) {
            // Each row gets the same onServiceClick, which receives the tapped service.
            SelectedServiceItem(service, onServiceClick)
        }
    }
    if (showAddButton) {
        // The add button always comes after every service and appears only when showAddButton is
        // true.
        AddServiceButton(onAddClick, Modifier.fillMaxWidth())
    }
}
