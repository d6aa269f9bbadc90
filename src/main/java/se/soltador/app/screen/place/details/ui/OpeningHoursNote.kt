package se.soltador.app.screen.place.details.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BokaTheme

/** The place's own note under its weekly opening hours. */
@Composable
fun OpeningHoursNote(note: String, modifier: Modifier = Modifier) {
    Text(text = note, modifier = modifier, color = BokaTheme.colors.text.secondary, style = BokaTheme.typography.body.small)
}
