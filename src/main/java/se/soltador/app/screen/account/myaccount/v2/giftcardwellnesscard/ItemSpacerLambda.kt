/*
 * Supplies a lazy-list item that holds only blank space, sized by the theme's xxLarge spacing.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.soltador.design.theme.BDTheme

/**
 * Because the Spacer is empty, its bottom padding alone sets its height.
 */
internal val ItemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
	Spacer(modifier = Modifier.padding(bottom = BDTheme.spacing.xxLarge))
}
