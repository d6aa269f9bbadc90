/*
 * Previews one promotional item, a heart drawable with a sample caption, inside a column that
 * fills the preview and is inset by the theme's large spacing.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Preview
@Composable
fun PromotionalItemPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(BDTheme.spacing.large),
        verticalArrangement = Arrangement.Top
    ) {
        // The item's modifier fills all the space left inside the padding and paints a plain white
        // rectangle behind it.
        PromotionalItemContent(
            R.drawable.ic_heart,
            "Have a heart, will ya?",
            Modifier
                .fillMaxSize(1f)
                .background(Color.White, RectangleShape),
        )
    }
}
