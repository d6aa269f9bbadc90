/*
 * Supplies four unrelated scoped composable bodies behind one three-argument function type.
 * [branch] decides how the untyped [param1] is cast and what the flag [param0] controls. The four
 * bodies are a pull-to-refresh indicator, a column of booking action buttons, a search results
 * header, and a fixed-width box showing either an indicator icon or caller content. The scope and
 * composer arrive as the first two arguments.
 */
package app.dispatch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.BookingActionType
import se.soltador.app.screen.place.details.ui.SectionHeader
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.button.TintedButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

/**
 * Scoped content lambdas of several screens, selected by [branch].
 */
class SwitchComposeLambda(
    @JvmField val param1: Any?,
    @JvmField val param0: Boolean,
    @JvmField val branch: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Takes the same values in the order flag, object, branch and stores them unchanged, so either
     * argument order builds the same instance.
     */
    constructor(param0: Boolean, param1: Any?, branch: Int) : this(param1, param0, branch)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (branch) {
            0 -> {
                // Here [param0] is the refreshing flag and [param1] is the indicator state.
                val state = param1 as PullToRefreshState
                val boxScope = p1 as BoxScope
                val composer = p2 as Composer
                // The indicator is pinned to the top center of the enclosing box through the box
                // scope's align modifier.
                PullToRefreshDefaults.Indicator(
                    state = state,
                    isRefreshing = param0,
                    modifier = with(boxScope) { Modifier.align(Alignment.TopCenter) },
                    containerColor = BokaTheme.colors.background.surface,
                    color = BokaTheme.colors.foreground.primary,
                )
            }
            1 -> {
                val actions = param1 as List<BookingActionType>
                val columnScope = p1 as LazyItemScope
                val composer = p2 as Composer
                // Here the flag only decides the column's top padding: medium spacing when true,
                // none when false. The other three sides always use medium spacing.
                val top = if (param0) {
                    BokaTheme.spacing.medium
                } else {
                    0.dp
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(
                        start = BokaTheme.spacing.medium,
                        top = top,
                        end = BokaTheme.spacing.medium,
                        bottom = BokaTheme.spacing.medium,
                    ),
                ) {
                    // Each action becomes one full-width large button. An empty list leaves an
                    // empty padded column.
                    actions.forEachIndexed { index, bookingActionType ->
                        val text = bookingActionType.text
                        // The stored icon value is narrowed to Int for use as a drawable resource
                        // id. The text is resolved as a string resource below.
                        val icon = bookingActionType.icon.toInt()
                        val isLoading = bookingActionType.isLoading
                        val action = bookingActionType.action
                        // Wrapping the icon in a lambda lets every button style take the same icon
                        // slot.
                        val iconContent: @Composable () -> Unit = {
                            Icon(painter = painterResource(icon), contentDescription = null)
                        }
                        val label = stringResource(text)
                        // The first action is emphasised; the flag picks the filled style.
                        if (index == 0) {
                            if (isLoading) {
                                PrimaryButton(
                                    label = label,
                                    size = ButtonSize.LARGE,
                                    onClick = action,
                                    modifier = Modifier.fillMaxWidth(),
                                    icon = iconContent,
                                )
                            } else {
                                OutlinedButton(
                                    label = label,
                                    size = ButtonSize.LARGE,
                                    onClick = action,
                                    modifier = Modifier.fillMaxWidth(),
                                    icon = iconContent,
                                )
                            }
                        } else if (isLoading) {
                            // Actions after the first use the tinted style when their flag is set
                            // and the secondary style otherwise. For actions A, B and C with only
                            // B flagged, B is tinted and C is secondary.
                            TintedButton(
                                label = label,
                                size = ButtonSize.LARGE,
                                onClick = action,
                                modifier = Modifier.fillMaxWidth(),
                                icon = iconContent,
                            )
                        } else {
                            SecondaryButton(
                                label = label,
                                size = ButtonSize.LARGE,
                                onClick = action,
                                modifier = Modifier.fillMaxWidth(),
                                icon = iconContent,
                            )
                        }
                    }
                }
            }
            2 -> {
                // Here [param1] is the category string and [param0] is the header's loading flag.
                val category = param1 as String
                val columnScope = p1 as LazyItemScope
                val composer = p2 as Composer
                // The category's first character is upper-cased with the current locale, so "cafe"
                // shows as "Cafe". An empty string stays empty.
                SectionHeader(
                    text = stringResource(R.string.smt_place_search_results),
                    icon = Icons.Ui.smt_place,
                    showVariantText = category.capitalize(Locale.current),
                    isLoading = param0,
                )
            }
            else -> {
                // Here [param1] is optional box content, and [param0] shows the indicator icon in
                // its place.
                val content = param1 as (@Composable BoxScope.() -> Unit)?
                val animatedVisibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // The box has a fixed theme width, takes the minimum intrinsic height of its
                // child, and has small vertical padding around it.
                Box(
                    modifier = Modifier
                        .padding(vertical = BDTheme.spacing.small)
                        .height(IntrinsicSize.Min)
                        .width(BDTheme.size.large),
                    contentAlignment = Alignment.Center,
                ) {
                    if (param0) {
                        Icon(
                            painter = painterResource(Icons.Shapes.indicator),
                            contentDescription = null,
                            tint = BDTheme.colors.iconTint,
                        )
                    } else {
                        // Null content leaves the box empty apart from its padding and size.
                        content?.invoke(this)
                    }
                }
            }
        }
    }
}
