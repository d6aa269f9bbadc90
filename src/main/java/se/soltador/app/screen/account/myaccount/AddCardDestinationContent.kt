/*
 * Resolves an AddGiftCardViewModel from the nearest ViewModelStoreOwner through a factory built
 * here, then passes it and both callbacks to AddGiftCardScreen. The factory is rebuilt on every
 * composition, but it only runs when the owner has no stored instance, so the same view model
 * outlives recompositions for as long as the owner lives.
 */
package se.soltador.app.screen.account.myaccount

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.AddGiftCardScreen
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.AddGiftCardViewModel

@Composable
fun AnimatedContentScope.AddCardDestinationContent(
    onFinish: () -> Unit,
    onCancel: (Int) -> Unit
) {
    val builder = InitializerViewModelFactoryBuilder()
    builder.addInitializer(AddGiftCardViewModel::class) {
        AddGiftCardViewModel()
    }
    val factory = builder.build()
    // This fails fast when composed outside any owner, because the view model would have nowhere
    // to be stored.
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val addGiftCardViewModel = viewModel(
        AddGiftCardViewModel::class,
        owner,
        null,
        factory,
        extras
    )
    AddGiftCardScreen(
        addGiftCardViewModel,
        onFinish,
        onCancel,
    )
}
