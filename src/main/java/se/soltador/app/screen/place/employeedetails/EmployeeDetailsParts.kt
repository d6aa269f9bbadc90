package se.soltador.app.screen.place.employeedetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/** The employee's picture, name and job title at the top of the list. */
@Composable
fun EmployeeHeader(uiState: EmployeeUiState) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = BokaTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        UserImage(imageUrl = uiState.imageUrl, initials = uiState.name.take(1), size = UserImageSize.M)
        Column {
            Text(uiState.name, style = BokaTheme.typography.title.medium)
            uiState.jobTitle?.let { Text(it, color = BokaTheme.colors.text.secondary) }
        }
    }
}

/**
 * The employee's description, cut to a few lines until expanded; the toggle below it flips that.
 * Its width in dp is reported through onSizeChanged.
 */
@Composable
fun InfoCard(
    onSizeChanged: (Int) -> Unit,
    uiState: EmployeeUiState,
    expanded: Boolean,
    innerWidthDp: Int,
    onToggleExpanded: () -> Unit,
) {
    val density = LocalDensity.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(BokaTheme.spacing.medium)
            .onSizeChanged { onSizeChanged(with(density) { it.width.toDp().value.toInt() }) },
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        Text(
            text = uiState.infoText.orEmpty(),
            maxLines = if (expanded) Int.MAX_VALUE else 4,
            overflow = TextOverflow.Ellipsis,
        )
        // Nothing to toggle until the width is known.
        if (innerWidthDp > 0) {
            Text(
                text = stringResource(if (expanded) R.string.show_less else R.string.read_more),
                color = BokaTheme.colors.text.link,
                modifier = Modifier.clickable(onClick = onToggleExpanded),
            )
        }
    }
}

/** Space after the last section, leaving room for the book button when it is shown. */
@Composable
fun EmployeeFooter(uiState: EmployeeUiState) {
    Spacer(Modifier.height(if (uiState.isBookable) 96.dp else BokaTheme.spacing.medium))
}

/** The arrow at the end of a certificate row. */
@Composable
fun CertificateTrailingIcon() {
    Icon(painterResource(Icons.Arrows.trailing), contentDescription = null)
}
