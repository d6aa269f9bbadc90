/*
 * Collects many small UI actions for the checkout, bookings, waitlist, card, favorites, map and
 * service-detail screens into one callable, built from a case number and two captured values.
 * Calling invoke picks the case from index, casts first and second to the types that case expects,
 * and then navigates, starts another app, writes state or logs analytics. Most cases return Unit,
 * but a few return a value the caller reads: a progress fraction, a flag, a form field or a
 * dialog. Apart from the three constructor values, no state is kept between calls.
 */
package se.soltador.app.screen.booking.checkout

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.airbnb.lottie.compose.LottieAnimationState
import app.dispatch.StateSetter
import java.time.temporal.ChronoUnit
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.component.CustomToast
import se.soltador.app.component.ToastConfig
import se.soltador.app.component.dialog.CustomDialog
import se.soltador.app.component.dialog.CustomDialogItemText
import se.soltador.app.component.dialog.DialogButton
import se.soltador.app.component.dialog.DialogConfig
import se.soltador.app.component.dialog.DialogItem
import se.soltador.app.extensions.isPackageEnabled
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.SearchContext
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentUiState
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationUiState
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.booking.checkout.landing.CheckoutDialog
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.booking.timepicker.PickTimeScreenStarter
import se.soltador.app.screen.bookings.mybookings.MyBookingsFragment
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.screen.bookings.mybookings.MyBookingsScreenStarter
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistErrorState
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsUiState
import se.soltador.app.screen.cards.addcard.AddCardScreenResult
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer
import se.soltador.app.screen.cards.v2.addcard.AddCardFragment
import se.soltador.app.screen.developer.featureflags.FeatureFlagItem
import se.soltador.app.screen.favorites.FavoriteItem
import se.soltador.app.screen.favorites.FavoritesFragment
import se.soltador.app.screen.favorites.FavoritesSortMode
import se.soltador.app.screen.main.MainDefaultsFactory
import se.soltador.app.screen.mapplace.MapPlaceFragment
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.mapplace.MapPlaceScreenStarter
import se.soltador.app.screen.place.description.service.ServiceDescriptionButtonType
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.description.service.ServiceDetailsViewModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsScreenStarter
import se.soltador.app.screen.placebundles.PlaceBundleDetailsFragment
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.MapLocationLambda
import se.soltador.design.mp.components.menu.MenuBarItem

/**
 * The index must match the types placed in first and second, because each case casts them
 * unchecked when it runs. A mismatched pair throws ClassCastException only at invoke time, not at
 * construction, and a generic cast such as MutableState<Boolean> checks only the outer type. Every
 * index outside 0 to 28, including a negative one, falls through to the employee-details case.
 */
class CheckoutActionLambda(val index: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val fragment = (this.first as CheckoutFragment)
                val googleAction = (this.second as GoogleActionInitializer)
                // The configuration is built only from the GoogleActionInitializer fields:
                // environment and client key go to the builder, then amount, wallet environment
                // and shopper locale are set.
                val configuration = GooglePayConfiguration.Builder(googleAction.environment, googleAction.clientKey)
                    .setAmount(googleAction.amount)
                    // Only the Google Pay test (3) and production (1) environments are accepted;
                    // any other value throws before a component is created.
                    .setGooglePayEnvironment(googleAction.walletConstants)
                    .setShopperLocale(googleAction.locale)
                    .build()
                val callback = object : ComponentCallback<GooglePayComponentState> {
                    override fun onSubmit(state: GooglePayComponentState) {
                    }

                    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
                    }

                    override fun onError(componentError: ComponentError) {
                    }
                }
                // The component is obtained through the library provider. It gets the fragment
                // twice, the fragment's view lifecycle owner rather than the fragment's own
                // lifecycle, the initializer's payment method and the application context. The
                // Google Pay screen is then launched from the hosting activity.
                val component = GooglePayComponent.PROVIDER.get(
                    fragment,
                    fragment,
                    fragment.viewLifecycleOwner,
                    googleAction.paymentMethod,
                    configuration,
                    fragment.requireContext().applicationContext as Application,
                    callback
                )
                // Request code 13 is the one CheckoutFragment.onActivityResult reads as Google Pay.
                component.startGooglePayScreen(fragment.requireActivity(), 13)
                Unit
            }
            1 -> {
                val fragment = (this.first as CheckoutFragment)
                val bankIdUrl = (this.second as Uri)
                val context = fragment.requireContext()
                // The VIEW intent is pinned to one package, so resolveActivity returns null when
                // no activity in that package handles the URI. The user then gets a toast, whereas
                // calling startActivity would throw ActivityNotFoundException.
                val intent = Intent("android.intent.action.VIEW", bankIdUrl)
                intent.setPackage("com.bankid.bus")
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    val message = context.getString(R.string.bank_id_not_installed)
                    CustomToast.show(context, ToastConfig(message))
                }
                Unit
            }
            2 -> {
                val fragment = (this.first as CheckoutFragment)
                val navigationModel = (this.second as MyBookingsModel.NavigateToBookingDetailsFromCheckout)
                // The shared checkout singleton is cleared before My Bookings is shown, so nothing
                // from this checkout is left in it afterwards.
                CheckoutV2Manager.getInstance().clear()
                MyBookingsScreenStarter.showMyBookings(fragment.parentFragmentManager, fragment.mainViewModel, navigationModel)
                Unit
            }
            3 -> {
                val fragment = (this.first as CheckoutFragment)
                val type = (this.second as GiftCardWellnessCardType)
                // HOME is selected before search opens. Search starts with exactly one filter
                // mode: WELLNESS_CARD for wellness cards and GIFT_CARD for every other card type.
                fragment.mainViewModel.selectMenuBarItem(MenuBarItem.HOME)
                val mode = when (type) {
                    GiftCardWellnessCardType.WELLNESS_CARD -> SearchFilterMode.WELLNESS_CARD
                    else -> SearchFilterMode.GIFT_CARD
                }
                val args = SearchScreenArgs("", setOf(mode), SearchContext.NAVIGATION)
                SearchScreenStarter.openSearchScreen(args, fragment.parentFragmentManager, fragment.mainViewModel)
                Unit
            }
            4 -> {
                val checkoutResultHandler = (this.first as CheckoutPaymentIdHandler)
                val nextStep = (this.second as String)
                // The next-step string is forwarded unchanged, and nothing is checked here.
                checkoutResultHandler.invoke(nextStep)
                Unit
            }
            5 -> {
                val activatePaymentTermsHandler = (this.first as ActivatePaymentTermsHandler)
                val activatePaymentUiState = (this.second as ActivatePaymentUiState)
                // Only the terms URL is taken from the state, and it is read when the click
                // happens, not when the action was built.
                activatePaymentTermsHandler.invoke(activatePaymentUiState.termsUrl)
                Unit
            }
            6 -> {
                val focusManager = (this.first as FocusManager)
                val activatePaymentViewModel = (this.second as ActivatePaymentViewModel)
                // Passing false means focus is not forced off a component that has captured it.
                // Focus is cleared before payment starts so that no field is still being edited.
                focusManager.clearFocus(false)
                activatePaymentViewModel.initiatePayment()
                Unit
            }
            7 -> {
                val activatePaymentViewModel = (this.first as ActivatePaymentViewModel)
                val fieldData = (this.second as ExtraInfoData.ExtraInfoInputData)
                // Returns the last field with a matching id, and only if that field is an input
                // field. For example, with fields [a: input, b: choice, b: input], id b returns
                // the second b. If the last b were a choice field, the result would be null, as it
                // is when no id matches.
                val formFields = activatePaymentViewModel.getUiState().formFields
                val field = formFields.fields.lastOrNull { it.id == fieldData.id }
                if (field is ExtraInfoData.ExtraInfoInputData) field else null
            }
            8 -> {
                val navigateToBookingDetails = (this.first as (MyBookingsModel.NavigateToBookingDetailsFromCheckout) -> Unit)
                val uiState = (this.second as CheckoutConfirmationUiState)
                // Only the confirmed id from the current state is wrapped into the navigation
                // model before it is handed on.
                navigateToBookingDetails.invoke(MyBookingsModel.NavigateToBookingDetailsFromCheckout(uiState.confirmedId))
                Unit
            }
            9 -> {
                val state = (this.first as MutableState<Boolean>)
                val animationState = (this.second as LottieAnimationState)
                // Once the flag is true, progress is pinned at 1.0, the end of the animation.
                // Otherwise the live progress is returned, for example 0.4 while it plays.
                if (state.value) 1.0f else animationState.value
            }
            10 -> {
                val windowInsets = (this.first as WindowInsets)
                val density = (this.second as Density)
                // The bottom inset is measured in pixels for the given density. For example, 48 px
                // gives true, and 0, as with no bottom bar or keyboard, gives false.
                windowInsets.getBottom(density) > 0
            }
            11 -> {
                val setDialog = (this.first as StateSetter)
                val uiState = (this.second as ActivatePaymentUiState)
                // The payment methods dialog opens with the online-only flag taken from the current
                // state: no pay-at-place option among the offered ones.
                val options = uiState.paymentOptions.initialPaymentMethods + uiState.paymentOptions.hiddenPaymentMethods
                // The visible and hidden method lists are joined, so an offline method in either
                // list clears the flag. For example, [Card] plus [Offline] gives false, while
                // [Card] plus [] gives true, and two empty lists also give true.
                setDialog.invoke(CheckoutDialog.PaymentMethods(options.none { it.paymentMethod == PaymentMethod.OfflinePaymentMethod }))
                Unit
            }
            12 -> {
                // This case and the next two open screens through MyBookingsFragment's parent
                // fragment manager, passing the model or args through unchanged.
                val fragment = (this.first as MyBookingsFragment)
                val mapPlaceModel = (this.second as MapPlaceModel)
                MapPlaceScreenStarter.start(fragment.parentFragmentManager, mapPlaceModel)
                Unit
            }
            13 -> {
                val fragment = (this.first as MyBookingsFragment)
                val placeArgs = (this.second as PlaceArgs)
                PlaceScreenStarter.start(fragment.parentFragmentManager, placeArgs)
                Unit
            }
            14 -> {
                val fragment = (this.first as MyBookingsFragment)
                val pickTimeModel = (this.second as PickTimeModel)
                PickTimeScreenStarter.start(fragment.parentFragmentManager, pickTimeModel)
                Unit
            }
            15 -> {
                val route = (this.first as String)
                val currentShownRoute = (this.second as MutableState<String?>)
                // The route is written into shared Compose state, so every reader of
                // currentShownRoute recomposes with the new value.
                currentShownRoute.value = route
                Unit
            }
            16 -> {
                val onBookClicked = (this.first as (WaitlistBookButtonViewItem) -> Unit)
                val viewItem = (this.second as WaitlistBookButtonViewItem)
                onBookClicked.invoke(viewItem)
                Unit
            }
            17 -> {
                val waitlistViewModel = (this.first as WaitlistViewModel)
                val item = (this.second as WaitlistViewItem)
                // Turning the item's loading off and setting the OTHER error happen in one state
                // write, so observers never see a state with loading off and no error.
                waitlistViewModel.setUiState(
                    waitlistViewModel.updateItemLoading(item, false).copy(errorState = WaitlistErrorState.OTHER)
                )
                Unit
            }
            18 -> {
                val onClick = (this.first as (Any?) -> Unit)
                val viewItem = (this.second as WaitlistConfirmationViewItem)
                // Only the item's id reaches the callback, not the whole view item.
                onClick.invoke(viewItem.id)
                Unit
            }
            19 -> {
                val uiState = (this.first as WaitlistDetailsUiState)
                val onBookClicked = (this.second as (PlaceArgs) -> Unit)
                // When the state holds no waitlist item, the click does nothing. Otherwise the
                // place is opened with Waitlist as both starting points.
                uiState.waitlistViewItem?.let { item ->
                    onBookClicked.invoke(
                        PlaceArgs(
                            item.place.id,
                            item.partialPlaceDetails,
                            BookingFlowStartingPoint.Waitlist,
                            BookingMonetizeStartingPoint.Waitlist,
                            null,
                            false
                        )
                    )
                }
                Unit
            }
            20 -> {
                val fragment = (this.first as AddCardFragment)
                val userId = (this.second as String)
                val parentFragmentManager = fragment.parentFragmentManager
                val result = AddCardScreenResult(userId)
                // The result is posted before the back stack is popped. A listener registered on
                // the parent manager under the same request key receives AddCardScreenResult under
                // the result key. Both keys must match the listener's strings exactly.
                parentFragmentManager.setFragmentResult(
                    "AddCardScreenRequestKey",
                    bundleOf("AddCardScreenResultKey" to result)
                )
                fragment.parentFragmentManager.popBackStack()
                Unit
            }
            21 -> {
                val onFlagClicked = (this.first as (Any?) -> Unit)
                val flagItem = (this.second as FeatureFlagItem)
                // Only the item's flag is passed on, not the whole item.
                onFlagClicked.invoke(flagItem.flag)
                Unit
            }
            22 -> {
                val onSortModeClicked = (this.first as (FavoritesSortMode) -> Unit)
                val sortMode = (this.second as FavoritesSortMode)
                onSortModeClicked.invoke(sortMode)
                Unit
            }
            23 -> {
                val fragment = (this.first as FavoritesFragment)
                val placeDetails = (this.second as PartialPlaceDetails)
                // The place screen gets the partial details as its preloaded data, with Favorites
                // as both starting points.
                val args = PlaceArgs(
                    placeDetails.id,
                    placeDetails,
                    BookingFlowStartingPoint.Favorites,
                    BookingMonetizeStartingPoint.Favorites,
                    null,
                    false
                )
                PlaceScreenStarter.start(fragment.parentFragmentManager, args)
                Unit
            }
            24 -> {
                val fragment = (this.first as FavoritesFragment)
                val link = (this.second as String)
                // The link string is parsed into a Uri here and handed to the main view model's
                // deep-link handling.
                fragment.mainViewModel.handleDeepLink(true, Uri.parse(link))
                Unit
            }
            25 -> {
                val onFavoriteClicked = (this.first as (FavoriteItem) -> Unit)
                val favoriteItem = (this.second as FavoriteItem)
                onFavoriteClicked.invoke(favoriteItem)
                Unit
            }
            26 -> {
                val onPlaceClicked = (this.first as (PartialPlaceDetails) -> Unit)
                val placeDetails = (this.second as PartialPlaceDetails)
                onPlaceClicked.invoke(placeDetails)
                Unit
            }
            27 -> {
                val fragment = (this.first as MapPlaceFragment)
                val location = (this.second as AppLocation)
                val context = fragment.requireContext()
                val packageManager = context.packageManager
                // Each option is added only if its app's package is enabled. When neither is, the
                // list stays empty and the dialog shows just the title and the cancel button. Each
                // option runs MapLocationLambda with the context, the location and a different
                // index.
                val items = ArrayList<DialogItem>()
                if (packageManager.isPackageEnabled("com.google.android.apps.maps")) {
                    val label = context.getString(R.string.open_in, context.getString(R.string.google_maps))
                    items.add(DialogItem(label) { MapLocationLambda(context, location, 0).invoke() })
                }
                if (packageManager.isPackageEnabled("com.waze")) {
                    val label = context.getString(R.string.open_in, context.getString(R.string.waze))
                    items.add(DialogItem(label) { MapLocationLambda(context, location, 1).invoke() })
                }
                val title = context.getString(R.string.directions)
                val cancelLabel = context.getString(R.string.cancel)
                val cancelButton = DialogButton(cancelLabel) { MainDefaultsFactory(18).invoke() }
                val config = DialogConfig(true)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_items, null, false)
                // Tracks which view is missing when binding the layout fails
                var missingId = R.id.buttonItemsDialogPositive
                val positiveButton: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.buttonItemsDialogPositive)
                if (positiveButton != null) {
                    missingId = R.id.layoutItemsDialog
                    val itemsLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layoutItemsDialog)
                    if (itemsLayout != null) {
                        missingId = R.id.textItemsDialogTitle
                        val titleView: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.textItemsDialogTitle)
                        if (titleView != null) {
                            missingId = R.id.viewItemsDialogButtonsArea
                            val buttonsArea: View? = ViewBindings.findChildViewById(view, R.id.viewItemsDialogButtonsArea)
                            if (buttonsArea != null) {
                                // The inflated root is assumed to be a ConstraintLayout. If it is
                                // not, this throws ClassCastException.
                                val root = view as ConstraintLayout
                                // An empty title hides the title view instead of leaving a blank
                                // line.
                                if (title.length > 0) {
                                    titleView.text = title
                                } else {
                                    titleView.visibility = View.GONE
                                }
                                val dialog = CustomDialog.create(context, root, config)
                                // The cancel button is bound into the positive-button slot found
                                // in the layout.
                                CustomDialog.bindButton(dialog, cancelButton, positiveButton)
                                for (item in items) {
                                    val text = CustomDialogItemText(context)
                                    text.text = item.text
                                    text.setTextColor(context.getColor(R.color.black_60))
                                    // The dialog is dismissed before the option's action runs, so
                                    // an app launched by the action does not come back to a dialog
                                    // that is still open.
                                    text.setOnClickListener {
                                        dialog.dismiss()
                                        item.clickListener.invoke()
                                    }
                                    itemsLayout.addView(text)
                                }
                                // This returns the dialog from invoke itself, so for this case the
                                // caller gets the created dialog rather than Unit.
                                return dialog
                            }
                        }
                    }
                }
                // Reached only when a lookup fails. missingId holds the id of the first view not
                // found, because it is updated just before each lookup. For example, with the
                // button and items layout present but no title view, it names
                // textItemsDialogTitle.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            28 -> {
                val serviceDetailsViewModel = (this.first as ServiceDetailsViewModel)
                val onButtonClicked = (this.second as () -> Unit)
                val analytics = serviceDetailsViewModel.analytics
                val description = serviceDetailsViewModel.serviceDescription
                // The event depends on the button type, and BOOK is split again by description
                // type; the service's own entity (campaign) is among eventParams. Tracking always
                // happens before onButtonClicked.
                when (description.buttonType) {
                    ServiceDescriptionButtonType.BOOK -> {
                        when (description) {
                            is ServiceDescriptionModel.DefaultServiceDetailsData -> {
                                analytics.analyticsManager.logScreenEvent(
                                    Analytic.Event.CHOOSE_SERVICE_CLICKED,
                                    Analytic.Screen.SERVICE_DETAILS,
                                    *analytics.eventParams(),
                                )
                            }
                            is ServiceDescriptionModel.SlotServiceDetails -> {
                                // The description is read again from the view model, not taken
                                // from the local value. If it is not slot details or has
                                // no start time, the days entity stays null.
                                val current = serviceDetailsViewModel.serviceDescription
                                val slotDetails = current as? ServiceDescriptionModel.SlotServiceDetails
                                val startTime = slotDetails?.selectedDateTime
                                var daysUntilBooking: AnalyticEntity? = null
                                if (startTime != null) {
                                    // DAYS.between counts only whole days. For example, from 10:00
                                    // on day 1 to 09:00 on day 3 is 47 hours, giving 1. A start
                                    // time in the past gives a negative or zero count.
                                    val days = ChronoUnit.DAYS.between(DateTimeUtils.nowOffsetDateTime(), startTime)
                                    daysUntilBooking = AnalyticEntity(Analytic.Property.DAYS_UNTIL_BOOKING, days)
                                }
                                // When there is no start time, daysUntilBooking is passed as a
                                // null entity after the shared params.
                                analytics.analyticsManager.logScreenEvent(
                                    Analytic.Event.CHOOSE_SLOT_CLICKED,
                                    Analytic.Screen.SERVICE_DETAILS,
                                    *analytics.eventParams(),
                                    daysUntilBooking
                                )
                            }
                        }
                    }
                    ServiceDescriptionButtonType.SELECT -> {
                        analytics.analyticsManager.logScreenEvent(
                            Analytic.Event.SERVICE_SELECTED,
                            Analytic.Screen.SERVICE_DETAILS,
                            *analytics.eventParams(),
                        )
                    }
                    ServiceDescriptionButtonType.ADD -> {
                        analytics.analyticsManager.logScreenEvent(
                            Analytic.Event.ADD_ON_SERVICE_SELECTED,
                            Analytic.Screen.SERVICE_DETAILS,
                            *analytics.eventParams(),
                        )
                    }
                }
                // Runs for every button type, after the event is tracked: onButtonClicked hands the
                // service (or slot) back to the screen that opened the details, which selects it.
                onButtonClicked.invoke()
                Unit
            }
            else -> {
                // The last case opens employee details through the PlaceBundleDetailsFragment's
                // parent fragment manager.
                val fragment = (this.first as PlaceBundleDetailsFragment)
                val employeeDetailsModel = (this.second as EmployeeDetailsModel)
                EmployeeDetailsScreenStarter.start(fragment.parentFragmentManager, employeeDetailsModel)
                Unit
            }
        }
    }
}
