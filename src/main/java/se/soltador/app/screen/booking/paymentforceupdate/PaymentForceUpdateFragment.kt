/*
 * Fragment for the payment force-update screen, which shows a message with a tappable highlighted
 * phrase, an update button and a back toolbar. The view model is created in onAttach, so it exists
 * before onCreate registers observers and before onCreateView reads its model and analytics.
 * onCreateView builds the binding by hand and logs a screen-shown event. onViewCreated wires the
 * span, button and toolbar to view model calls, and onDestroyView detaches the listeners. The
 * observers open the store link, pop this fragment and toggle the button while loading.
 */
package se.soltador.app.screen.booking.paymentforceupdate

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import se.soltador.app.component.CustomFragmentParentLayout
import se.soltador.app.component.CustomTextButton
import se.soltador.app.component.CustomToolbar
import se.soltador.app.databinding.FragmentPaymentForceUpdateBinding
import se.soltador.app.extensions.obtainViewModelWithArguments
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.GeneralUtils

class PaymentForceUpdateFragment : BaseFragment<FragmentPaymentForceUpdateBinding>() {

    lateinit var viewModel: PaymentForceUpdateViewModel
    lateinit var screenDestinations: PaymentForceUpdateScreenDestinations

    /**
     * System back goes to the same view model handler as the toolbar image, so both exits behave
     * alike.
     */
    override fun getOnBackPressedAction(): (() -> Unit)? = { viewModel.onToolbarBackClicked() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = obtainViewModelWithArguments(
            PaymentForceUpdateViewModel::class.java,
            "PAYMENT_FORCE_UPDATE_MODEL",
            PaymentForceUpdateModel::class.java
        )

        screenDestinations = PaymentForceUpdateScreenDestinations(
            parentFragmentManager,
            mainViewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers are tied to the fragment, not the view, so they keep running across view
        // recreation. The button, the span and the toolbar post to them through the view model.
        viewModel.openPlayStoreLiveData.observe(this) {
            GeneralUtils.openStoreLink(requireContext())
        }
        viewModel.closeScreenLiveData.observe(this) {
            parentFragmentManager.popBackStack()
        }
        viewModel.showLoadingLiveData.observe(this) {
            // Uses the nullable binding because loading updates can arrive while no view exists;
            // they are then dropped. For example, true disables the button.
            _binding?.updateButton?.isEnabled = !it
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, which is what the InflateParams suppression covers.
        val fragmentView = inflater.inflate(R.layout.fragment_payment_force_update, null, false)

        // Id of the first required view that is missing, reported in the exception below
        var missingId = R.id.buttonPaymentForceUpdate
        // Each found view moves missingId on to the next required id, so the exception names the
        // first one absent. For example, if the subtitle is missing, missingId is still
        // textPaymentForceUpdateSubtitle when the chain exits.
        val updateButton =
            ViewBindings.findChildViewById<CustomTextButton>(fragmentView, R.id.buttonPaymentForceUpdate)
        if (updateButton != null) {
            missingId = R.id.imagePaymentForceUpdate
            // The image must be present, but it is not stored in the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(fragmentView, R.id.imagePaymentForceUpdate) != null) {
                missingId = R.id.textPaymentForceUpdateSubtitle
                val messageText =
                    ViewBindings.findChildViewById<AppCompatTextView>(fragmentView, R.id.textPaymentForceUpdateSubtitle)
                if (messageText != null) {
                    missingId = R.id.toolbarPaymentForceUpdate
                    val toolbar =
                        ViewBindings.findChildViewById<CustomToolbar>(fragmentView, R.id.toolbarPaymentForceUpdate)
                    if (toolbar != null) {
                        // The root cast throws ClassCastException if the layout root is any other
                        // view type.
                        _binding = FragmentPaymentForceUpdateBinding(
                            fragmentView as CustomFragmentParentLayout,
                            updateButton,
                            messageText,
                            toolbar
                        )

                        val analytics = viewModel.analytics
                        // Logged on every view creation, so a screen recreated from the back stack
                        // logs SCREEN_SHOWN again. The spread passes the company entities as
                        // varargs.
                        analytics.analyticsManager.logScreenEvent(
                            Analytic.Event.SCREEN_SHOWN,
                            Analytic.Screen.UNKNOWN_PAYMENT_METHOD_UPDATE,
                            *with(AnalyticsUtils) { viewModel.model.companyInfoAnalytics.companyEntities() }
                        )

                        return binding.root
                    }
                }
            }
        }
        val resourceName = fragmentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Throws if no binding was ever set. The listeners are cleared before super.onDestroyView,
        // while the binding is still reachable here.
        val currentBinding = _binding
            ?: throw IllegalStateException(
                "Accessing binding outside of Fragment lifecycle: " + this::class.simpleName
            )
        currentBinding.toolbar.setImageClickListener(null)
        currentBinding.updateButton.setOnClickListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide BottomNav
        mainViewModel.hideBottomNavigationImmediately()

        binding.run {
            // Message
            val messageRawText = getString(R.string.payment_force_update_error_subtitle)
            val messageHighlightRawText = getString(
                R.string.payment_force_update_error_subtitle_to_highlight
            )

            val changePaymentMessage = SpannableStringBuilder(messageRawText)
            // indexOf finds only the first occurrence and returns -1 when the phrase is absent,
            // for example in a translation that words it differently. With "Please update payment
            // method" and "update", start is 7 and end is 13.
            val highlightStart = messageRawText.indexOf(messageHighlightRawText)
            val highlightEnd = messageHighlightRawText.length + highlightStart
            // If the phrase is not found, no spans are added and the message shows as plain text.
            if (highlightStart != -1) {
                // The clickable span and the button both lead to onChangePaymentMethodClicked.
                changePaymentMessage.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            viewModel.onChangePaymentMethodClicked()
                        }
                    },
                    highlightStart,
                    highlightEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the colour,
                // click and underline spans.
                changePaymentMessage.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(messageText.context, R.color.niagara)
                    ),
                    highlightStart,
                    highlightEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                changePaymentMessage.setSpan(
                    UnderlineSpan(),
                    highlightStart,
                    highlightEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            messageText.text = changePaymentMessage
            // Without LinkMovementMethod, the ClickableSpan never receives taps.
            messageText.movementMethod = LinkMovementMethod.getInstance()

            // Toolbar
            toolbar.setImageClickListener {
                viewModel.onToolbarBackClicked()
            }

            // Update
            updateButton.setOnClickListener {
                viewModel.onChangePaymentMethodClicked()
            }
        }
    }
}
