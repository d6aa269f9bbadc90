/*
 * Draws loading placeholders: a single list item whose content comes from prebuilt lambda
 * singletons, and a column of three skeleton bars of increasing width. Neither function takes
 * parameters, so size and spacing come only from BDTheme values and fixed dp widths.
 */
package se.soltador.app.common.ui.composeui.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.soltador.app.common.ui.composeui.BDSkeleton
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.theme.BDTheme

@Composable
            fun PlaceComposeSkeletonItem(
            ) {
                val modifier : Modifier = Modifier
                // The stored singletons are cast to the lambda types that BDListItem takes, so the
                // same instances are passed on every recomposition instead of new lambdas. Padding
                // on all sides uses the theme's content padding.
                BDListItem(
                    modifier = modifier,
                    primaryContent = skeletonListItemContent as @Composable () -> Unit,
                    slotContent = skeletonListItemSlot as @Composable RowScope.() -> Unit,
                    contentPadding = PaddingValues(BDTheme.spacing.contentPadding),
                )
            }

@Composable
                fun PlaceComposeSkeletonColumn() {
                    // The bare Modifier is the base for both the column and each bar, so each
                    // bar's chain starts empty and does not inherit anything applied to the
                    // column. spacedBy puts the theme's item spacing only between bars, not before
                    // the first or after the last.
                    val modifier: Modifier = Modifier
                    // Skeleton
                    Column(
                        modifier = modifier,
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement =
                            Arrangement.spacedBy(
                                BDTheme.spacing.itemSpacing,
                            ),
                    ) {
                        // The bars widen by 25dp each, at 100, 125 and 150dp, and all share the
                        // same end padding, so they line up on the start edge and differ only at
                        // their ends.
                        BDSkeleton(
                            modifier = modifier
                                .padding(
                                    end = BDTheme.spacing.endPadding,
                                ).width(100.dp),
                        )
                        // This is the middle bar at 125dp. Its padding and width order match the
                        // other bars, so the padding sits outside the fixed width.
                        BDSkeleton(
                            modifier = modifier
                                .padding(
                                    end = BDTheme.spacing.endPadding,
                                ).width(125.dp),
                        )
                        // This is the widest bar at 150dp. Changing any width changes the ragged
                        // outline but not the vertical spacing.
                        BDSkeleton(
                            modifier = modifier
                                .padding(
                                    end = BDTheme.spacing.endPadding,
                                ).width(
                                    150.dp,
                                ),
                        )
                    }
                }
