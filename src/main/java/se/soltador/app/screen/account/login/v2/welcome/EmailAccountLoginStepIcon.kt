package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R

// Leading icon content for the email input field.
val EmailAccountLoginStepIcon: @Composable BoxScope.() -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_email), contentDescription = null)
}
