/*
 * Renders one of several content blocks chosen by a variant code fixed at construction, with every
 * block sending user interaction to the same onAction callback. Only variant 0 reads the scope
 * argument, which must then be a RowScope. Four variants show the same generic error empty state
 * and differ only in padding and in the number given to ScreenActionContent. Nested slot objects
 * such as ScreenActionContent and TermsTextLambda are built and invoked at once inside the content
 * lambdas, so each recomposition of a slot creates a fresh instance.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.feature.search.shared.ui.TermsTextLambda
import app.giftcard.compose.ScreenActionContent
import se.soltador.app.prod.R
import se.soltador.app.screen.bookings.mybookings.components.GenericErrorScreen
import se.soltador.design.components.EmptyState
import se.soltador.design.components.HighlightCardContent
import se.soltador.design.components.HighlightCardVariant
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.IconButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.theme.BokaTheme

/**
 * Composable content slots that all share one action callback; [variant] selects the content.
 */
class BokaContentSlotLambda(
    val variant: Int,
    val onAction: () -> Unit
) {
    /**
     * The when branches are exhaustive through else, so any integer renders something.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            0 -> {
                // The cast to RowScope is what makes weight available, and invoking variant 0 with
                // any other scope throws ClassCastException.
                with(scope as RowScope) {
                    // The full terms sentence is rendered with only the highlight substring styled
                    // as a link, and tapping that span calls onAction. weight(1f, true) gives the
                    // text the row width left after unweighted siblings are measured and makes it
                    // fill that space.
                    BDStyledText(
                        stringResource(R.string.checkout_accept_merchant_terms),
                        arrayOf<Pair<String, BDSpanStyle>>(
                            stringResource(R.string.checkout_accept_merchant_terms_highlight) to
                                BDSpanStyle.LINK(BokaTheme.colors.base.link, onAction),
                        ),
                        Modifier.weight(1f, true),
                        BokaTheme.typography.body.regular,
                        BokaTheme.colors.base.text,
                    )
                }
            }

            1 -> {
                // Variants 1, 3, 4 and 5 share this title and message. Variants 1 and 3 use xLarge
                // horizontal and xxLarge vertical padding, variants 4 and 5 use xLarge on every
                // side, and each passes its own first number to ScreenActionContent together with
                // onAction.
                EmptyState(
                    stringResource(R.string.oops),
                    stringResource(R.string.generic_error_message_try_again),
                    Modifier.padding(
                        horizontal = BokaTheme.spacing.xLarge,
                        vertical = BokaTheme.spacing.xxLarge,
                    ),
                    { ScreenActionContent(12, onAction)() },
                )
            }

            2 -> {
                // The accent color is read once here and captured by the text lambda below, which
                // passes it to TermsTextLambda.
                val backgroundColor = BokaTheme.colors.base.accent
                // The Box lets the two dividers be aligned to its top and bottom edges around the
                // card, with the section surface color painted behind the whole block.
                Box(
                    modifier = Modifier.background(BokaTheme.colors.surface.section, RectangleShape),
                ) {
                    BDHorizontalDivider(Modifier.align(Alignment.TopCenter))
                    // The card's text slot constructs TermsTextLambda with 1, the accent color and
                    // onAction and invokes it immediately. The card is given a 1 dp regular border
                    // and is inset by xLarge horizontally and large vertically.
                    HighlightCardContent(
                        Icons.Shapes.info,
                        { TermsTextLambda(1, backgroundColor, onAction)() },
                        HighlightCardVariant.INFO,
                        Modifier.padding(
                            horizontal = BokaTheme.spacing.xLarge,
                            vertical = BokaTheme.spacing.large,
                        ),
                        BorderStroke(1.dp, BokaTheme.colors.border.regular),
                    )
                    BDHorizontalDivider(Modifier.align(Alignment.BottomCenter))
                }
            }

            3 -> {
                EmptyState(
                    stringResource(R.string.oops),
                    stringResource(R.string.generic_error_message_try_again),
                    Modifier.padding(
                        horizontal = BokaTheme.spacing.xLarge,
                        vertical = BokaTheme.spacing.xxLarge,
                    ),
                    { ScreenActionContent(15, onAction)() },
                )
            }

            4 -> {
                EmptyState(
                    stringResource(R.string.oops),
                    stringResource(R.string.generic_error_message_try_again),
                    Modifier.padding(BokaTheme.spacing.xLarge),
                    { ScreenActionContent(16, onAction)() },
                )
            }

            5 -> {
                EmptyState(
                    stringResource(R.string.oops),
                    stringResource(R.string.generic_error_message_try_again),
                    Modifier.padding(BokaTheme.spacing.xLarge),
                    { ScreenActionContent(18, onAction)() },
                )
            }

            6 -> {
                // Variant 6 delegates to GenericErrorScreen with uniform xLarge padding and passes
                // onAction through unchanged.
                GenericErrorScreen(
                    modifier = Modifier.padding(
                        horizontal = BokaTheme.spacing.xLarge,
                        vertical = BokaTheme.spacing.xLarge,
                    ),
                    onAction = onAction,
                )
            }

            else -> {
                // Every other variant code, including negative values, falls back to an
                // extra-small info icon button tinted with the link color that calls onAction when
                // pressed.
                IconButton(
                    icon = Icons.Shapes.info,
                    description = stringResource(R.string.cdesc_more_info),
                    size = ButtonSize.X_SMALL,
                    action = onAction,
                    tintColor = BokaTheme.colors.base.link,
                )
            }
        }
    }
}
