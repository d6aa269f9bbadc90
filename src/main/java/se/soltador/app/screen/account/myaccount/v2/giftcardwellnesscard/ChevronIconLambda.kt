/*
 * Holds a reusable composable that draws the chevron drawable as an icon.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import se.soltador.app.prod.R

/**
 * The null content description marks the icon as decorative for accessibility.
 */
internal val ChevronIconLambda: @Composable () -> Unit = {
	Icon(painter = painterResource(R.drawable.ic_chevron_s_right), contentDescription = null)
}
