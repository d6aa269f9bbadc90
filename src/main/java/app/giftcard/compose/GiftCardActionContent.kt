/*
 * Renders one of several gift-card UI pieces from a single callable object. A caller builds it
 * with a label, a click callback and a type code, then invokes it inside composition. Every
 * variant wires the same onClick to its clickable element. Output depends only on these three
 * values and the current theme.
 */
package app.giftcard.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.`ComposableSingletons$AddFavoriteDialogKt`
import se.soltador.design.components.button.BDFilledButton
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.toolbar.AppHeader
import se.soltador.design.components.toolbar.BDTopBar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme

class GiftCardActionContent(
    val label: String,
    val onClick: () -> Unit,
    // Selects which content is rendered.
    val type: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Type 0 is a full-width padded button, 1 a back-navigation top bar, 2 a header with the
        // label formatted into a resource string, 3 a favorites prompt, and 4 or any other value a
        // danger-colored button.
        when (type) {
            0 -> {
                BDFilledButton(
                    label = label,
                    size = ButtonSize.MEDIUM,
                    onClick = onClick,
                    modifier = Modifier
                        .padding(
                            start = BokaTheme.spacing.large,
                            end = BokaTheme.spacing.large,
                            bottom = BokaTheme.spacing.large
                        )
                        .fillMaxWidth(),
                )
            }

            1 -> {
                BDTopBar(
                    title = label,
                    navigationType = ToolbarNavigationType.BACK,
                    onClick = onClick,
                )
            }

            2 -> {
                AppHeader(
                    stringResource(id = R.string.gift_card_add_label, label),
                    ToolbarNavigationType.BACK,
                    onClick,
                )
            }

            3 -> {
                val message = stringResource(id = R.string.add_to_favorites_message, label)

                val annotatedMessage = buildAnnotatedString {
                    // The highlight range comes from searching the already formatted message for
                    // the label; for example, a 7-character label found at index 4 gives a span
                    // from 4 up to 11, end exclusive.
                    val startIndex = message.indexOf(label)
                    val endIndex = startIndex + label.length

                    append(message)

                    addStyle(
                        style = SpanStyle(
                            color = BokaTheme.colors.palette.emphasis,
                            fontWeight = FontWeight.SemiBold
                        ),
                        start = startIndex,
                        end = endIndex
                    )
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(BokaTheme.spacing.medium),
                ) {
                    Text(
                        text = annotatedMessage,
                        textAlign = TextAlign.Center,
                        style = BokaTheme.typography.body.regular,
                    )

                    BDFilledButton(
                        label = stringResource(id = R.string.add_to_favorites),
                        size = ButtonSize.MEDIUM,
                        onClick = { onClick() },
                        icon = `ComposableSingletons$AddFavoriteDialogKt`.b,
                    )
                }
            }

            4 -> {
                BDFilledButton(
                    label = label,
                    size = ButtonSize.MEDIUM,
                    onClick = onClick,
                    useDangerColor = true,
                    isLoading = false,
                )
            }

            else -> {
                BDFilledButton(
                    label = label,
                    size = ButtonSize.MEDIUM,
                    onClick = onClick,
                    useDangerColor = true,
                    isLoading = false,
                )
            }
        }
    }
}
