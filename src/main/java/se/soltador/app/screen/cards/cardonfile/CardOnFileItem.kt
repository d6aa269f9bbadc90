package se.soltador.app.screen.cards.cardonfile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

/**
 * stringResource is read during composition, so the text follows the current locale.
 */
internal val newCardDescriptionText: @Composable () -> Unit = {
    Text(stringResource(R.string.cardonfile_new_card_description))
}
