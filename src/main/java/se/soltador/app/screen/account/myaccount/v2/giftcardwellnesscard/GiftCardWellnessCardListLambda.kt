/*
 * Lays out sample cards in a padded, vertically scrolling column so that several visual states of
 * GiftCardWellnessCard can be compared at once. Each entry sets a different mix of optional
 * colours, labels and click handlers.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

// Shows the card in its variants: wellness card, selected gift card, empty gift card and expired gift card.
internal val GiftCardWellnessCardListLambda: @Composable () -> Unit = {
	Column(
		modifier = Modifier.verticalScroll(rememberScrollState()).padding(BDTheme.spacing.medium),
		verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
		horizontalAlignment = Alignment.Start
	) {
		// This is the only entry that supplies onInfoClick, and it has no delete or action
		// handler.
		GiftCardWellnessCard(
			"Acme friskvårdskort",
			"F-123123123",
			"1 500 kr kvar",
			"Giltigt till 31. okt 2024",
			R.drawable.wellness_card,
			onClick = {},
			onInfoClick = {}
		)
		// This is the only entry that sets a label, and onClick is its only handler.
		GiftCardWellnessCard(
			"Presentkort",
			"U-123123123",
			"1 500 kr kvar",
			"Giltigt till 31. okt 2024",
			R.drawable.giftcard_egc,
			label = "Valt presentkort",
			placeName = "Solvik Spa",
			onClick = {}
		)
		// A zero balance is shown by drawing the balance in the disabled colour. This is the only
		// entry that has both delete and action handlers.
		GiftCardWellnessCard(
			"Acme presentkort",
			"U-123123123",
			"0 kr kvar",
			"Giltigt till 31. okt 2024",
			R.drawable.giftcard_ugc,
			balanceColor = BDTheme.colors.disabled,
			onClick = {},
			onDeleteClick = {},
			onActionClick = {}
		)
		// Expiry is marked by setting validityColor to the disabled colour while balanceColor
		// stays unset. Delete is offered, but no action handler.
		GiftCardWellnessCard(
			"Presentkort",
			"U-123123123",
			"1 500 kr kvar",
			"Gick Ut 31. okt 2024",
			R.drawable.giftcard_egc,
			placeName = "Solvik Spa",
			validityColor = BDTheme.colors.disabled,
			onClick = {},
			onDeleteClick = {}
		)
	}
}
