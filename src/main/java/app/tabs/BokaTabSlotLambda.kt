/*
 * Packs one integer and a variant code into a single composable callable, so one class can stand
 * in for many different slot lambdas. `invoke` receives the slot's receiver or argument as Any and
 * casts it to the type the chosen variant needs. Depending on the variant, the integer serves as a
 * tab position index, a badge count, a header argument, displayed text or a drawable resource id.
 * The caller must pass a scope of the type the variant casts to, or the cast throws
 * ClassCastException.
 */
package app.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.feature.search.shared.ui.SearchSectionHeader
import se.soltador.app.prod.R
import se.soltador.design.components.Badge
import se.soltador.design.theme.BokaTheme

/**
 * Composable slots that all share one integer value; [variant] selects the content.
 */
class BokaTabSlotLambda(
    val index: Int,
    val variant: Int
) {
    /**
     * Variants 1, 3, 4 and 7 to 11 never read scope, while the other variants cast it.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            0 -> {
                // Variant 0 treats scope as the tab row's list of tab positions and draws a 2 dp
                // indicator under the tab at index, so index must lie within that list or the
                // lookup throws IndexOutOfBoundsException.
                @Suppress("UNCHECKED_CAST")
                val tabPositions: List<TabPosition> = scope as List<TabPosition>
                with(TabRowDefaults) {
                    SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[index]),
                        2.dp,
                        BokaTheme.colors.foreground.primary,
                    )
                }
            }

            1 -> {
                // A zero or negative index passes null to Badge instead of a number, so index 3
                // gives Badge(3) while index 0 gives Badge(null).
                Badge(
                    if (index > 0) index else null,
                    Modifier.padding(BokaTheme.spacing.xxSmall),
                )
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val tabPositions: List<TabPosition> = scope as List<TabPosition>
                with(TabRowDefaults) {
                    // This is the same indicator as variant 0, but the offset modifier is followed
                    // by horizontal padding of the medium spacing, which insets the bar on both
                    // sides relative to its tab.
                    SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[index])
                            .padding(horizontal = BokaTheme.spacing.medium),
                        2.dp,
                        BokaTheme.colors.foreground.primary,
                    )
                }
            }

            3 -> {
                Badge(
                    if (index > 0) index else null,
                    Modifier.padding(BokaTheme.spacing.xxSmall),
                )
            }

            4 -> {
                // This matches variants 1 and 3 except that no padding modifier is passed.
                Badge(if (index > 0) index else null)
            }

            5 -> {
                // Variants 5 and 6 differ only in the header string, and in both scope must be the
                // Modifier supplied by the caller while index is forwarded unchanged as the
                // header's third argument.
                val modifier: Modifier = scope as Modifier
                SearchSectionHeader(
                    stringResource(R.string.smt_empty_state_result_near),
                    modifier,
                    index,
                )
            }

            6 -> {
                val modifier: Modifier = scope as Modifier
                SearchSectionHeader(
                    stringResource(R.string.smt_empty_state_popular),
                    modifier,
                    index,
                )
            }

            7 -> {
                // Variants 7 through 11 all render the same thing, the integer as decimal text.
                Text(text = index.toString())
            }

            8 -> {
                Text(text = index.toString())
            }

            9 -> {
                Text(text = index.toString())
            }

            10 -> {
                Text(text = index.toString())
            }

            11 -> {
                Text(text = index.toString())
            }

            else -> {
                // Every variant not matched above, including negative codes, treats scope as a
                // BoxScope and index as a drawable resource id, and painterResource fails if index
                // is not a valid resource.
                val boxScope: BoxScope = scope as BoxScope
                val icon = painterResource(index)
                // matchParentSize makes the icon fill the enclosing Box without influencing the
                // Box's own measured size, and because the background comes before the padding it
                // covers the whole area while the glyph is inset by the small spacing.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = with(boxScope) { Modifier.matchParentSize() }
                        .background(BokaTheme.colors.background.secondary, RectangleShape)
                        .padding(BokaTheme.spacing.small),
                    tint = BokaTheme.colors.foreground.primary,
                )
            }
        }
    }
}
