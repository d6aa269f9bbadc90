/*
 * Top-level composable lambdas that screens receive as ready-made slot content: loading skeletons,
 * lazy-list headers and footers, decorative input icons, a gender label and brush factories. Each
 * value is a top-level val, so its lambda is created once and the same instance is handed to every
 * caller. The receiver type decides where a lambda fits: BoxScope ones can size themselves to the
 * enclosing Box, LazyItemScope ones go in lazy list items, and ColumnScope ones add children to a
 * vertical stack. The brush factories take a Float but only checkoutConfirmationBrush reads it.
 * Colors and spacing come from BDTheme and BokaTheme when the lambda runs, so they must be invoked
 * inside a composition that provides those themes.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.Gender
import se.soltador.app.common.model.toStringResId
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsScreenSkeleton
import se.soltador.app.screen.account.myaccount.bundles.BundlesSkeleton
import se.soltador.app.screen.account.myaccount.bundles.v3.BundleDetailsSkeleton
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardSkeleton
import se.soltador.app.screen.account.myaccount.profile.MyAccountSkeleton
import se.soltador.app.screen.booking.checkout.CheckoutSkeleton
import se.soltador.app.screen.booking.checkout.landing.BookingCheckoutSkeleton
import se.soltador.app.screen.booking.timepicker.emptyTimePicker
import se.soltador.app.screen.booking.timepicker.model.EmptyTimePickerPage
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsScreenSkeleton
import se.soltador.app.screen.bookings.bookingdetails.v2.BookingDetailsSkeleton
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsSkeleton
import se.soltador.design.components.avatar.MerchantLogoPlaceholder
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.skeleton.SkeletonLoader
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

/**
 * Footer item shown while the next page of a paginated lazy list loads; the indicator spans the
 * row, with large spacing above it and xlarge spacing below it.
 */
internal val paginationLoadingItem: @Composable LazyItemScope.() -> Unit = {
    PaginationLoadingIndicator(
        Modifier
            .fillMaxWidth()
            .padding(
                top = BokaTheme.spacing.large,
                bottom = BokaTheme.spacing.xlarge
            )
    )
}

/**
 * The Float argument is ignored, so the brush is the solid BDTheme primary color whatever value
 * the caller passes.
 */
internal val otpLoginPrimaryBrush: @Composable (Float) -> Brush = { _ ->
    SolidColor(value = BDTheme.colors.primary)
}

/**
 * Decorative back-arrow icon; a null contentDescription makes accessibility services skip it.
 */
internal val createProfileFirstInputIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(id = Icons.Ui.arrowBack),
        contentDescription = null,
    )
}

/**
 * Same content as createProfileFirstInputIcon; because it is a separate value, editing one leaves
 * the other field's icon unchanged.
 */
internal val createProfileSecondInputIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(id = Icons.Ui.arrowBack),
        contentDescription = null,
    )
}

/**
 * Ignores its argument and returns solid BDTheme primary, like createProfileSecondBrush below.
 */
internal val createProfileFirstBrush: @Composable (Float) -> Brush = { _ ->
    SolidColor(value = BDTheme.colors.primary)
}

internal val createProfileSecondBrush: @Composable (Float) -> Brush = { _ ->
    SolidColor(value = BDTheme.colors.primary)
}

/**
 * Runs in ColumnScope but passes no modifier, so the skeleton keeps its own default sizing.
 */
internal val bundleDetailsLoadingContent: @Composable ColumnScope.() -> Unit = {
    BundleDetailsScreenSkeleton()
}

/**
 * The BoxScope receiver goes unused; the skeleton is placed with its default modifier.
 */
internal val bundlesLoadingContent: @Composable BoxScope.() -> Unit = {
    BundlesSkeleton()
}

/**
 * Renders the same skeleton as giftCardWellnessCardLoadingContent, so the bundles gift-card tab
 * and the gift card screen show an identical placeholder.
 */
internal val bundlesGiftCardLoadingContent: @Composable BoxScope.() -> Unit = {
    GiftCardWellnessCardSkeleton()
}

// Placeholder card: merchant logo and text lines, followed by a full-width bar.
internal val bundleCardSkeletonContent: @Composable ColumnScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        MerchantLogoPlaceholder(
            size = MerchantLogoSize.M
        )
        // Text-line placeholders with large spacing between lines; the column gets whatever width
        // remains after the logo and the gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large)
        ) {
            // The only fixed-width line. The others pass Dp.Unspecified and size by fillMaxWidth
            // fractions of the column's maximum width, so a 200dp column gives 160dp for the 0.8
            // lines and 100dp for the 0.5 lines.
            SkeletonLoader(
                height = 24.dp,
                width = 50.dp
            )
            SkeletonLoader(
                height = 24.dp,
                width = Dp.Unspecified,
                modifier = Modifier.fillMaxWidth(0.8f)
            )
            SkeletonLoader(
                height = 14.dp,
                width = Dp.Unspecified,
                modifier = Modifier.fillMaxWidth(0.8f)
            )
            // Three equal 8dp lines at half width; they stand for short detail rows.
            SkeletonLoader(
                height = 8.dp,
                width = Dp.Unspecified,
                modifier = Modifier.fillMaxWidth(0.5f)
            )
            SkeletonLoader(
                height = 8.dp,
                width = Dp.Unspecified,
                modifier = Modifier.fillMaxWidth(0.5f)
            )
            SkeletonLoader(
                height = 8.dp,
                width = Dp.Unspecified,
                modifier = Modifier.fillMaxWidth(0.5f)
            )
        }
    }
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(BokaTheme.shapes.medium)
            .background(
                color = BokaTheme.colors.background.surface,
                shape = RectangleShape
            )
    )
}

/**
 * matchParentSize takes the Box's size after its other children are measured, so the skeleton
 * fills the Box without making it any larger.
 */
internal val bundleDetailsV3LoadingContent: @Composable BoxScope.() -> Unit = {
    BundleDetailsSkeleton(
        modifier = Modifier.matchParentSize()
    )
}

/**
 * Padded at the start, top and end but not the bottom, so the first booking item sits directly
 * under the text.
 */
internal val bundleDetailsBookingsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.generic_bookings),
        modifier = Modifier.padding(
            start = BokaTheme.spacing.small,
            top = BokaTheme.spacing.medium,
            end = BokaTheme.spacing.small
        ),
        style = BokaTheme.typography.body.style
    )
}

/**
 * Ignores the Float and returns solid BDTheme primary.
 */
internal val bundleDetailsPrimaryBrush: @Composable (Float) -> Brush = { _ ->
    SolidColor(value = BDTheme.colors.primary)
}

/**
 * Decorative close icon; a null contentDescription keeps it out of accessibility announcements.
 */
internal val completeProfileInputIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(id = Icons.Ui.close),
        contentDescription = null,
    )
}

/**
 * Shares GiftCardWellnessCardSkeleton with bundlesGiftCardLoadingContent.
 */
internal val giftCardWellnessCardLoadingContent: @Composable BoxScope.() -> Unit = {
    GiftCardWellnessCardSkeleton()
}

// Placeholder card: image block and text lines, followed by a full-width bar.
internal val giftCardWellnessCardSkeletonContent: @Composable ColumnScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        // Fixed 80x48dp image block; clip applies the rounded medium shape first, so the
        // RectangleShape background is cut to that outline.
        Spacer(
            modifier = Modifier
                .width(80.dp)
                .height(48.dp)
                .clip(BokaTheme.shapes.medium)
                .background(
                    color = BokaTheme.colors.background.surface,
                    shape = RectangleShape
                )
        )
        // Four text-line placeholders to the right of the image block, with large spacing between
        // them.
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large)
        ) {
            // Unlike the bundle card, each line sets its color to the surface color explicitly;
            // widths of 0.9, 0.55, 0.4 and 0.7 of the column's maximum width give a ragged look.
            SkeletonLoader(
                height = 20.dp,
                width = Dp.Unspecified,
                color = BokaTheme.colors.background.surface,
                modifier = Modifier.fillMaxWidth(0.9f)
            )
            SkeletonLoader(
                height = 14.dp,
                width = Dp.Unspecified,
                color = BokaTheme.colors.background.surface,
                modifier = Modifier.fillMaxWidth(0.55f)
            )
            SkeletonLoader(
                height = 14.dp,
                width = Dp.Unspecified,
                color = BokaTheme.colors.background.surface,
                modifier = Modifier.fillMaxWidth(0.4f)
            )
            SkeletonLoader(
                height = 14.dp,
                width = Dp.Unspecified,
                color = BokaTheme.colors.background.surface,
                modifier = Modifier.fillMaxWidth(0.7f)
            )
        }
    }
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                color = BokaTheme.colors.background.surface,
                shape = RectangleShape
            )
    )
}

/**
 * Loading content for the account profile screen; the BoxScope receiver goes unused.
 */
internal val myAccountLoadingContent: @Composable BoxScope.() -> Unit = {
    MyAccountSkeleton()
}

/**
 * Looks up the label through toStringResId, so the text follows the device locale.
 */
internal val genderLabel: @Composable (Gender) -> Unit = { gender ->
    Text(
        text = stringResource(id = gender.toStringResId())
    )
}

/**
 * The only brush that uses its Float: it becomes the alpha of the onSurface color, so 0.5f gives a
 * half-transparent brush. Color.copy expects alpha from 0 to 1.
 */
internal val checkoutConfirmationBrush: @Composable (Float) -> Brush = { alpha ->
    val color = BDTheme.colors.onSurface.copy(alpha = alpha)
    SolidColor(value = color)
}

/**
 * Checkout skeleton added as a child of the calling Column.
 */
internal val checkoutLoadingContent: @Composable ColumnScope.() -> Unit = {
    CheckoutSkeleton()
}

/**
 * Same skeleton and sizing as bookingCheckoutLoadingContent, filling the Box through
 * matchParentSize.
 */
internal val activatePaymentCheckoutLoadingContent: @Composable BoxScope.() -> Unit = {
    BookingCheckoutSkeleton(
        modifier = Modifier.matchParentSize()
    )
}

/**
 * Fills the enclosing Box without affecting how large it measures.
 */
internal val bookingCheckoutLoadingContent: @Composable BoxScope.() -> Unit = {
    BookingCheckoutSkeleton(
        modifier = Modifier.matchParentSize()
    )
}

/**
 * Padded at the start, top and bottom with no end padding, styled as a medium title.
 */
internal val recommendedOptionsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.recommended_options),
        modifier = Modifier.padding(
            start = BokaTheme.spacing.medium,
            top = BokaTheme.spacing.xsmall,
            bottom = BokaTheme.spacing.xlarge
        ),
        style = BokaTheme.typography.title.medium
    )
}

/**
 * Forwards the page model unchanged to emptyTimePicker, adapting it to a lambda slot.
 */
internal val emptyTimePickerPageContent: @Composable (EmptyTimePickerPage) -> Unit = { page ->
    emptyTimePicker(page)
}

/**
 * Ignores the Float and returns solid BDTheme primary.
 */
internal val pickTimePrimaryBrush: @Composable (Float) -> Brush = { _ ->
    SolidColor(value = BDTheme.colors.primary)
}

/**
 * Uses the BokaTheme secondary brand color rather than BDTheme primary; the Float is ignored.
 */
internal val bookingDetailsBrush: @Composable (Float) -> Brush = { _ ->
    SolidColor(value = BokaTheme.colors.brand.secondary)
}

/**
 * Older booking details skeleton, added to the calling Column.
 */
internal val bookingDetailsLoadingContent: @Composable ColumnScope.() -> Unit = {
    BookingDetailsScreenSkeleton()
}

/**
 * Newer booking details skeleton, sized to the enclosing Box with matchParentSize.
 */
internal val bookingDetailsV2LoadingContent: @Composable BoxScope.() -> Unit = {
    BookingDetailsSkeleton(
        modifier = Modifier.matchParentSize()
    )
}

/**
 * Solid BokaTheme surface color; the Float is ignored.
 */
internal val bookingDetailsSurfaceBrush: @Composable (Float) -> Brush = { _ ->
    SolidColor(value = BokaTheme.colors.background.surface)
}

/**
 * Skeleton for the bookings list, added to the calling Column.
 */
internal val bookingsLoadingContent: @Composable ColumnScope.() -> Unit = {
    BookingsSkeleton()
}
