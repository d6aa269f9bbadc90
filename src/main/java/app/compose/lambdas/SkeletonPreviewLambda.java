/*
 * Renders one of twenty-four fixed composable calls, chosen by an index fixed at construction,
 * each given only the stored modifier and the Composer. invoke casts its first argument to
 * Composer and ignores its second, then a switch on caseIndex picks the call. Every branch passes
 * the constant mask updateChangedFlags(1), so no changed bits from the caller reach the callee,
 * and every branch returns Unit.INSTANCE. Indices 0 to 22 each have their own branch; any other
 * value, negative or above 22, falls to the default branch.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.ui.PlaceComposeSkeletonKt;
import se.soltador.app.feature.search.shared.ui.PaginationLoadingIndicatorKt;
import se.soltador.app.feature.search.shared.ui.PlaceCardKt;
import se.soltador.app.screen.account.myaccount.bundles.components.BundleMerchantInfoBox_skeletonKt;
import se.soltador.app.screen.account.myaccount.bundles.v3.BundleDetailsSkeletonKt;
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationScreenV2Kt;
import se.soltador.app.screen.booking.checkout.components.BundleInfoBoxKt;
import se.soltador.app.screen.booking.checkout.components.CheckoutInlinedPaymentMethodsSectionKt;
import se.soltador.app.screen.booking.checkout.landing.BookingCheckoutSkeletonKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationScreenKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationSkeletonKt;
import se.soltador.app.screen.mapresult.MapResultScreenKt;
import se.soltador.app.screen.place.details.ui.AssociationCardKt;
import se.soltador.design.components.calendar.CalendarKt;
import se.soltador.design.components.review.ReviewLabelKt;
import se.soltador.design.mp.components.card.MPReviewCardKt;
import se.soltador.design.mp.components.skeleton.SkeletonKt;

public final class SkeletonPreviewLambda implements Function2 {
    // Selects which composable is rendered
    public final int caseIndex;
    /**
     * The only per-instance input forwarded to the chosen composable; the same instance always
     * draws the same target with the same modifier.
     */
    public final Modifier modifier;

    /**
     * Construction only records the modifier and the branch index; nothing is computed until
     * invoke runs.
     */
    public SkeletonPreviewLambda(Modifier modifier, int changed, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Example: caseIndex 12 runs TitleSkeleton, while 23 or -1 match no case label and run
        // MemberLabel from the default branch.
        switch (this.caseIndex) {
            // Case numbers are the only link to callers, which select by integer; renumbering a
            // case changes what every caller passing that number renders.
            case 0: {
                // The mask is built from the literal 1 on each call rather than from any stored
                // value; every branch below repeats this.
                CalendarKt.WeekdayHeader(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 1: {
                BundleMerchantInfoBox_skeletonKt.MerchantInfoBoxSkeleton(this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 2: {
                ReviewLabelKt.CountSpacer(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 3: {
                BundleInfoBoxKt.BundleInfoBox(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 4: {
                CheckoutInlinedPaymentMethodsSectionKt.PaymentIcon(this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 5: {
                PaginationLoadingIndicatorKt.PaginationLoadingIndicator(this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 6: {
                PlaceCardKt.RocketTag(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 7: {
                // Indices 7 and 9 both call functions with Summary in their names, but from two
                // different files: 7 from the bundle details skeleton file, 9 from the booking
                // checkout skeleton file.
                BundleDetailsSkeletonKt.BundleSummarySkeleton(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 8: {
                CheckoutConfirmationScreenV2Kt.SingleRunLottieAnimation(this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 9: {
                BookingCheckoutSkeletonKt.SummaryItemSkeleton(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 10: {
                // Index 10 is the only branch taking its composable from the waitlist confirmation
                // screen file; the neighbouring indices 11 to 15 take theirs from the confirmation
                // skeleton file.
                WaitlistConfirmationScreenKt.AddedToWaitlistMessage(this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 11: {
                // Indices 11 through 15 call five separate functions of one file, so each piece is
                // reached on its own index rather than through one composite call.
                WaitlistConfirmationSkeletonKt.WaitlistConfirmationContent(this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 12: {
                WaitlistConfirmationSkeletonKt.TitleSkeleton(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 13: {
                WaitlistConfirmationSkeletonKt.SubtitleSkeleton(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 14: {
                WaitlistConfirmationSkeletonKt.DetailsSkeleton(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 15: {
                WaitlistConfirmationSkeletonKt.DescriptionSkeleton(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 16: {
                // Index 16 is the only branch calling into the map result screen file.
                MapResultScreenKt.MapLoadingOverlay(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 17: {
                MPReviewCardKt.ReviewDivider(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 18: {
                // Indices 18 and 19 share PlaceComposeSkeletonKt and 20 to 22 share SkeletonKt;
                // each still takes just the modifier, the Composer and the constant mask.
                PlaceComposeSkeletonKt.PlaceComposeSkeletonColumn(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 19: {
                PlaceComposeSkeletonKt.PlaceComposeSkeletonItem(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 20: {
                SkeletonKt.RoundedSkeletonCard(this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 21: {
                SkeletonKt.PlainSkeleton(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 22: {
                SkeletonKt.SkeletonSections(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            default: {
                // An index without its own case renders this composable rather than throwing, so a
                // wrong index shows up as the wrong content, not as an error.
                AssociationCardKt.MemberLabel(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
