package se.soltador.app.screen.booking.checkout

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.design.mp.components.SnackbarData

/**
 * Composable body of CheckoutFragment: hosts the checkout flow in checkoutNavHost for the input
 * data the manager holds. Without input data only a scaffold with the back action is drawn.
 */
@Composable
fun CheckoutScreenContent(
    viewModel: CheckoutViewModel,
    onBack: () -> Unit,
    onAction: (SnackbarData) -> Unit,
) {
    val inputData = CheckoutV2Manager.getInstance().inputData
    if (inputData == null) {
        CheckoutScaffold(onBack = onBack)
        return
    }
    // Remembered so the nav host keeps its back stack across recompositions.
    val navController = rememberNavController()
    checkoutNavHost(
        checkoutViewModel = viewModel,
        checkoutData = inputData,
        navigateBack = onBack,
        showSnackbar = { message -> onAction(SnackbarData(message)) },
        controller = navController,
    )
}
