/*
 * Small composables for the developer menu. ScrollTopBar draws a back button and a title in one
 * row, BasicCard is a full-width card that runs a callback when tapped, and
 * SettingDeveloperSection reads the installed version name from the package manager and the server
 * environment from the preference manager and shows both as text.
 */
package se.soltador.app.screen.developer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import se.soltador.app.DependencyProvider
import se.soltador.design.theme.BokaTheme

/**
 * Top bar of the developer menu: a back button followed by the title.
 */
@Composable
internal fun ScrollTopBar(
    title: @Composable () -> Unit,
    navigationContent: ScrollTopBar.BackButton,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button passes the holder's onClick straight through; the bar keeps no state of its
        // own.
        IconButton(onClick = navigationContent.onClick) {
            // With a null contentDescription the icon gets no spoken label.
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        title()
    }
}

/**
 * ScrollTopBar is the name of both the composable and this object; the object only groups
 * BackButton, so callers write ScrollTopBar.BackButton.
 */
internal object ScrollTopBar {
    class BackButton(val onClick: () -> Unit)
}

/**
 * A card showing [title] that runs [content] when tapped.
 */
@Composable
internal fun BasicCard(
    title: String,
    content: () -> Unit,
) {
    // clickable on the card's modifier makes the whole full-width card the tap target. Its content
    // parameter is a plain callback, not composable content.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = content)
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(BokaTheme.spacing.medium)
        )
    }
}

/**
 * Shows the installed version and the server environment the app talks to.
 */
@Composable
internal fun SettingDeveloperSection() {
    val context = LocalContext.current
    // Flags 0 ask for basic package info only, and this lookup runs again on each recomposition.
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    val environment = DependencyProvider.providePreferenceManager().getServerEnvironment()
    Text(text = "Version: $versionName")
    Text(text = "Server: ${environment.name}")
}
