/*
 * Selects one UI fragment by an integer case id and runs it with the three arguments it receives.
 * Each call to invoke builds the fragment for caseId afresh, then casts it to a three-argument
 * function and forwards p1, p2 and p3 unchanged. Most fragments are composable lambdas with a Row,
 * Column, Box or lazy-item receiver. Three are brush factories that ignore their Float, and one
 * builds a triangle path. Apart from caseId nothing is stored, so the caller must pass arguments
 * matching the chosen case's receiver and parameters. Any caseId outside 0 to 28 gets the else
 * branch.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import se.soltador.app.common.ui.composeui.BDSkeleton
import se.soltador.app.common.ui.composeui.ui.PlaceComposeSkeletonItem
import se.soltador.app.feature.search.shared.ui.DealsErrorState
import se.soltador.app.prod.R
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistInfoBox
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistSkeletonFooter
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistSkeletonHeader
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistSkeletonList
import se.soltador.app.screen.cards.v2.addcard.AddCardScreenSkeleton
import se.soltador.app.screen.favorites.FavoritesSkeleton
import se.soltador.app.screen.place.details.ui.SectionHeader
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsSkeleton
import se.soltador.design.components.EmptyStateCard
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.skeleton.Skeleton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.SkeletonColor
import se.soltador.design.theme.BokaTheme

/**
 * caseId is fixed at construction, so one instance always yields the same fragment on every call.
 * Typing the parameters and result as Any? lets a single class stand in for fragments whose
 * receivers and parameters all differ. Wrongly typed arguments therefore surface as a
 * ClassCastException inside the chosen lambda, not at compile time.
 */
class BookingsComposableLambda(val caseId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The suppression covers the cast of the selected lambda to Function3 just before it is
     * invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // lambda is typed Any because the branches produce unrelated function types. The when only
        // builds and picks a value; nothing is composed or drawn until the forwarded invoke at the
        // end.
        val lambda: Any = when (caseId) {
            0 -> {
                // The weighted Spacer takes all width the Row has left, so the text is pushed
                // against the end edge. Modifier.weight exists only in RowScope, which is why this
                // case needs a Row receiver.
                val content: @Composable RowScope.() -> Unit = {
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.show_canceled_bookings),
                        style = BokaTheme.typography.body.large,
                    )
                }
                content
            }
            1 -> {
                // A lazy-list item that draws nothing and only adds a vertical gap of the large
                // spacing.
                val content: @Composable LazyItemScope.() -> Unit = {
                    Spacer(modifier = Modifier.height(BokaTheme.spacing.large))
                }
                content
            }
            2 -> {
                // The Box receiver is not used; the box content is just the waitlist skeleton
                // list.
                val content: @Composable BoxScope.() -> Unit = {
                    WaitlistSkeletonList()
                }
                content
            }
            3 -> {
                // The waitlist info box is inset by the medium spacing on left and right only.
                val content: @Composable LazyItemScope.() -> Unit = {
                    WaitlistInfoBox(modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium))
                }
                content
            }
            4 -> {
                // Stacks a place skeleton item, an inset divider, three header placeholders with
                // the Dp arguments 150, 125 and 200, and a footer placeholder. Every call passes
                // null for its optional colour or second argument.
                val content: @Composable ColumnScope.() -> Unit = {
                    PlaceComposeSkeletonItem(skeletonColor = null)
                    BDHorizontalDivider(modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium))
                    WaitlistSkeletonHeader(150.dp, null)
                    WaitlistSkeletonHeader(125.dp, null)
                    WaitlistSkeletonHeader(200.dp, null)
                    WaitlistSkeletonFooter(null)
                }
                content
            }
            5 -> {
                val content: @Composable ColumnScope.() -> Unit = {
                    Row(horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)) {
                        // clip comes before background, so the skeleton colour fills only the 24
                        // dp circle. With the order reversed, the full 24 dp square would be
                        // painted.
                        Spacer(
                            Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(SkeletonColor)
                        )
                        // Three skeleton bars stacked beside the circle. The Row's medium spacing
                        // separates the column from the circle.
                        Column {
                            // The first bar has no padding, so it sits flush with the top of the
                            // column.
                            BDSkeleton(modifier = Modifier.fillMaxWidth())
                            BDSkeleton(
                                modifier = Modifier
                                    .padding(top = BDTheme.spacing.small)
                                    .fillMaxWidth()
                            )
                            // The two padding calls add up: small spacing above and extra-small
                            // spacing below this last bar.
                            BDSkeleton(
                                modifier = Modifier
                                    .padding(top = BDTheme.spacing.small)
                                    .padding(bottom = BDTheme.spacing.extraSmall)
                                    .fillMaxWidth()
                            )
                        }
                    }
                }
                content
            }
            6 -> {
                // fillMaxWidth is applied before the end padding, so the bar is drawn the full
                // width minus the huge spacing, leaving a gap at the end.
                val content: @Composable ColumnScope.() -> Unit = {
                    BDSkeleton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = BokaTheme.spacing.huge),
                    )
                }
                content
            }
            7 -> {
                // The Float argument is ignored, so every value yields the same solid brush in the
                // design-system surface colour.
                val brush: @Composable (Float) -> Brush = { _ -> SolidColor(BDTheme.colors.surface) }
                brush
            }
            8 -> {
                // Same brush as case 7: a solid design-system surface colour whatever the Float
                // argument.
                val brush: @Composable (Float) -> Brush = { _ -> SolidColor(BDTheme.colors.surface) }
                brush
            }
            9 -> {
                // Like cases 7 and 8, but the colour comes from BokaTheme's background surface
                // instead of BDTheme.
                val brush: @Composable (Float) -> Brush = { _ -> SolidColor(BokaTheme.colors.background.surface) }
                brush
            }
            10 -> {
                // The Box content is only the add-card screen skeleton.
                val content: @Composable BoxScope.() -> Unit = {
                    AddCardScreenSkeleton()
                }
                content
            }
            11 -> {
                // Draws three rows of 60 dp tall rounded blocks: one full-width block, a Row of
                // two equal blocks, and another full-width block.
                val content: @Composable ColumnScope.() -> Unit = {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .clip(BokaTheme.shapes.medium)
                            .background(BokaTheme.colors.background.surface)
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
                        modifier = Modifier.padding(top = BokaTheme.spacing.extraSmall),
                    ) {
                        // Both blocks have weight 1f, so they split what is left after the medium
                        // gap. For a row W wide with gap g, each block is (W − g) / 2 wide.
                        Spacer(
                            Modifier
                                .weight(1f)
                                .height(60.dp)
                                .clip(BokaTheme.shapes.medium)
                                .background(BokaTheme.colors.background.surface)
                        )
                        // This second weighted block mirrors the first, so the two always stay
                        // equal in width.
                        Spacer(
                            Modifier
                                .weight(1f)
                                .height(60.dp)
                                .clip(BokaTheme.shapes.medium)
                                .background(BokaTheme.colors.background.surface)
                        )
                    }
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .clip(BokaTheme.shapes.medium)
                            .height(60.dp)
                            .background(BokaTheme.colors.background.surface)
                    )
                }
                content
            }
            12 -> {
                val content: @Composable ColumnScope.() -> Unit = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A 24 dp square clipped to the small shape, centred vertically against
                        // the two text bars beside it.
                        Spacer(
                            Modifier
                                .size(24.dp)
                                .clip(BokaTheme.shapes.small)
                                .background(BokaTheme.colors.background.surface)
                        )
                        // The column keeps its bars start-aligned and separates them by the small
                        // spacing.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The title bar is 100 by 18 dp and the subtitle bar 144 by 12 dp. The
                            // longer, thinner second bar gives the two lines unequal lengths.
                            Skeleton(height = 18.dp, width = 100.dp, color = BokaTheme.colors.background.surface)
                            Skeleton(height = 12.dp, width = 144.dp, color = BokaTheme.colors.background.surface)
                        }
                    }
                }
                content
            }
            13 -> {
                // The favourites skeleton fills the box and is inset by the medium spacing on the
                // left and right.
                val content: @Composable BoxScope.() -> Unit = {
                    FavoritesSkeleton(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = BokaTheme.spacing.medium)
                    )
                }
                content
            }
            14 -> {
                val content: @Composable ColumnScope.() -> Unit = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the text column all width not used by the logo and the
                        // gap, which pushes the logo to the end edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Placeholder bars of 100 by 16 dp and 160 by 12 dp, separated by the
                            // small spacing.
                            Skeleton(height = 16.dp, width = 100.dp, color = BokaTheme.colors.background.surface)
                            Skeleton(height = 12.dp, width = 160.dp, color = BokaTheme.colors.background.surface)
                        }
                        // The merchant logo keeps its fixed M size; only the column beside it
                        // stretches.
                        MerchantLogo(size = MerchantLogoSize.M)
                    }
                }
                content
            }
            15 -> {
                // background is applied before padding, so the surface colour also covers the
                // padded area. The bottom padding is small while the other three sides use medium.
                val content: @Composable LazyItemScope.() -> Unit = {
                    Text(
                        text = stringResource(R.string.home_main_section),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(BokaTheme.colors.background.surface)
                            .padding(
                                start = BokaTheme.spacing.medium,
                                top = BokaTheme.spacing.medium,
                                end = BokaTheme.spacing.medium,
                                bottom = BokaTheme.spacing.small,
                            ),
                        fontWeight = FontWeight.Bold,
                        style = BokaTheme.typography.heading.medium,
                    )
                }
                content
            }
            16 -> {
                // Triangle pointing down: top edge across the full width, tip at the bottom centre
                val shape: Path.(Size, LayoutDirection) -> Unit = { size, _ ->
                    moveTo(0.0f, 0.0f)
                    lineTo(size.width, 0.0f)
                    lineTo(size.width / 2.0f, size.height)
                    lineTo(0.0f, 0.0f)
                }
                // The path returns to the origin with lineTo rather than close. Because it scales
                // with size, a 12 by 8 size gives the points (0,0), (12,0) and (6,8). The layout
                // direction is ignored, so the triangle is the same in right-to-left layouts.
                shape
            }

            17 -> {
                // The About section header is the only section header here with bottom padding, a
                // small gap.
                val content: @Composable LazyItemScope.() -> Unit = {
                    SectionHeader(
                        title = stringResource(R.string.about),
                        icon = Icons.Shapes.about,
                        modifier = Modifier.padding(bottom = BokaTheme.spacing.small),
                    )
                }
                content
            }

            18 -> {
                // An Employees section header with no extra modifier.
                val content: @Composable LazyItemScope.() -> Unit = {
                    SectionHeader(
                        title = stringResource(R.string.employees),
                        icon = Icons.User.employees,
                    )
                }
                content
            }

            19 -> {
                // A general place error state, inset by medium spacing on the sides and
                // extra-large spacing above and below.
                val content: @Composable LazyItemScope.() -> Unit = {
                    DealsErrorState(
                        titleId = R.string.smt_place_error_title,
                        contentId = R.string.smt_place_error_description,
                        modifier = Modifier.padding(
                            horizontal = BokaTheme.spacing.medium,
                            vertical = BokaTheme.spacing.extraLarge,
                        ),
                    )
                }
                content
            }

            20 -> {
                // Same layout and padding as case 19, but it shows the opening-hours error
                // strings.
                val content: @Composable LazyItemScope.() -> Unit = {
                    DealsErrorState(
                        titleId = R.string.smt_place_error_opening_title,
                        contentId = R.string.smt_place_error_opening_description,
                        modifier = Modifier.padding(
                            horizontal = BokaTheme.spacing.medium,
                            vertical = BokaTheme.spacing.extraLarge,
                        ),
                    )
                }
                content
            }

            21 -> {
                // A Ratings and reviews section header with no extra modifier.
                val content: @Composable LazyItemScope.() -> Unit = {
                    SectionHeader(
                        title = stringResource(R.string.ratings_and_reviews),
                        icon = Icons.Ui.ratings,
                    )
                }
                content
            }

            22 -> {
                // A Column-scoped, centred secondary text. Case 23 shows the same string with the
                // same styling inside its card.
                val content: @Composable ColumnScope.() -> Unit = {
                    Text(
                        text = stringResource(R.string.smt_reviews_missing_description),
                        modifier = Modifier.fillMaxWidth(),
                        color = BokaTheme.colors.text.secondary,
                        textAlign = TextAlign.Center,
                        style = BokaTheme.typography.body.small,
                    )
                }
                content
            }

            23 -> {
                // An empty-state card that fills the width with medium padding on all sides. It
                // repeats case 22's centred description inline as the card content.
                val content: @Composable LazyItemScope.() -> Unit = {
                    EmptyStateCard(
                        title = stringResource(R.string.smt_reviews_missing_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(BokaTheme.spacing.medium),
                        content = {
                            Text(
                                text = stringResource(R.string.smt_reviews_missing_description),
                                modifier = Modifier.fillMaxWidth(),
                                color = BokaTheme.colors.text.secondary,
                                textAlign = TextAlign.Center,
                                style = BokaTheme.typography.body.small,
                            )
                        },
                    )
                }
                content
            }

            24 -> {
                // A section header for other addresses with no extra modifier.
                val content: @Composable LazyItemScope.() -> Unit = {
                    SectionHeader(
                        title = stringResource(R.string.other_addresses),
                        icon = Icons.Payment.addresses,
                    )
                }
                content
            }

            25 -> {
                // A secondary-coloured message saying no services are available, with medium
                // horizontal and small vertical padding.
                val content: @Composable LazyItemScope.() -> Unit = {
                    Text(
                        text = stringResource(R.string.no_services_available),
                        modifier = Modifier.padding(
                            horizontal = BokaTheme.spacing.medium,
                            vertical = BokaTheme.spacing.small,
                        ),
                        color = BokaTheme.colors.text.secondary,
                        style = BokaTheme.typography.body.medium,
                    )
                }
                content
            }

            26 -> {
                // Identical to case 25: same string, padding, colour and style.
                val content: @Composable LazyItemScope.() -> Unit = {
                    Text(
                        text = stringResource(R.string.no_services_available),
                        modifier = Modifier.padding(
                            horizontal = BokaTheme.spacing.medium,
                            vertical = BokaTheme.spacing.small,
                        ),
                        color = BokaTheme.colors.text.secondary,
                        style = BokaTheme.typography.body.medium,
                    )
                }
                content
            }

            27 -> {
                // trailingContent is passed as null explicitly, so this section header has nothing
                // at its trailing end.
                val content: @Composable LazyItemScope.() -> Unit = {
                    SectionHeader(
                        title = stringResource(R.string.place_purchased_bundles),
                        icon = Icons.Payment.bundles,
                        trailingContent = null,
                    )
                }
                content
            }

            28 -> {
                // The employee details skeleton, inset by medium spacing on the left and right, as
                // the Box content.
                val content: @Composable BoxScope.() -> Unit = {
                    EmployeeDetailsSkeleton(
                        modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
                    )
                }
                content
            }

            else -> {
                // Reached for every caseId not matched above, including negative values and any
                // above 28. It shows the message that reviews could not be fetched.
                val content: @Composable LazyItemScope.() -> Unit = {
                    Text(
                        text = stringResource(R.string.not_able_to_fetch_reviews),
                        modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
                        color = BokaTheme.colors.text.secondary,
                        style = BokaTheme.typography.body.large,
                    )
                }
                content
            }
        }
        // Composable lambdas run as (receiver, composer, changed); the shape builder as (path, size, direction)
        return (lambda as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    }
}
