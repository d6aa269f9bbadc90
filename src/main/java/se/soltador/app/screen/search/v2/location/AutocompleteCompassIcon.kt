/*
 * Draws the filled compass drawable as a decorative icon; the null content description makes
 * accessibility services skip it.
 */
package se.soltador.app.screen.search.v2.location

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R

@Composable
internal fun AutocompleteCompassIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_compass_filled),
        contentDescription = null,
    )
}
