package se.soltador.app.screen.place.details

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment

class PlaceFragment : ComposeFragment() {

    companion object {
        /**
         * The same key is used to post and to listen, so this fragment receives the booking
         * results it posts itself.
         */
        private const val KEY_RESULT = "ServiceDetailsFragment"
    }

    /**
     * Lazy so the arguments are read only when first used, after they are attached.
     */
    internal val args: PlaceArgs by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "model", PlaceArgs::class.java))
    }

    private val viewModel: PlaceViewModel by bdViewModel {
        PlaceViewModel(args)
    }

    override val content: @Composable () -> Unit = {
        PlaceScreen(
            viewModel = viewModel,
            onBookingResultFromSignup = { resultCode, components ->
                setFragmentResult(
                    KEY_RESULT,
                    Bundle().apply {
                        // The listener rebuilds this with
                        // BookServiceResultType.valueOf(toString()), so its string form must match
                        // a constant name.
                        putSerializable(KEY_BOOKING_RESULT, resultCode)
                        putStringArrayList(KEY_BOOKING_COMPONENTS, ArrayList(components))
                    }
                )
                findNavController().popBackStack()
            },
            onClose = {
                findNavController().popBackStack()
            },
            onBookingResult = { resultCode, components ->
                setFragmentResult(
                    KEY_RESULT,
                    Bundle().apply {
                        // Unlike the signup path, this posts the result but stays on the screen.
                        putSerializable(KEY_BOOKING_RESULT, resultCode)
                        putStringArrayList(KEY_BOOKING_COMPONENTS, ArrayList(components))
                    }
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener(KEY_RESULT) { _, bundle ->
            val i = bundle.getSerializable(KEY_BOOKING_RESULT)!!
            // A bundle without KEY_BOOKING_RESULT throws. Missing components become an empty list.
            viewModel.accept(
                event = PlaceUiEvent.OnFragmentResult.BackFromBookingAttempt(
                    BookServiceResultType.valueOf(i.toString()),
                    components = bundle.getStringArrayList(KEY_BOOKING_COMPONENTS).orEmpty()
                )
            )
        }
    }

}
