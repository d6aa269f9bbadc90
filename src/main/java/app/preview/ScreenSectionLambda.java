/*
 * Stores up to five object arguments and two ints for one of twelve composable calls, then replays
 * that call when Compose invokes it with a Composer. The variant field picks the call. Each branch
 * casts the untyped slots back to the types its call expects, so a constructor and the variant it
 * sets must agree on what each slot holds. The typed constructors fix variants 0, 6, 8 and 9, and
 * the three generic ones take the variant from the caller. Every branch returns Unit after its
 * call.
 */
package app.preview;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.window.DialogProperties;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.app.common.model.PartialPlaceDetails;
import se.soltador.app.common.ui.composeui.SearchAssociationInfoDialogKt;
import se.soltador.app.feature.search.shared.ui.SearchMetadataHeaderKt;
import se.soltador.app.retrofit.api.bundles.BundleState;
import se.soltador.app.screen.account.myaccount.bundles.components.BundleMerchantInfoBoxKt;
import se.soltador.app.screen.booking.checkout.components.BookingServiceSectionViewKt;
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutSummaryItemRowKt;
import se.soltador.app.screen.developer.shared.DebugSectionKt;
import se.soltador.app.screen.onboarding.v2.OnboardingScreenKt;
import se.soltador.app.screen.onboarding.v2.OnboardingType;
import se.soltador.app.screen.onboarding.v2.OnboardingViewModel;
import se.soltador.app.screen.place.details.ui.ContactCardKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.mp.components.EmptyStateKt;
import se.soltador.design.mp.components.card.MPCardHeaderKt;
import se.soltador.design.mp.components.util.BDImageKt;

/**
 * Recompose lambda that re-invokes one of several screen-section composables, selected by {@code variant}.
 */
public final class ScreenSectionLambda implements Function2 {
    /**
     * 0 to 10 select named branches; any other value falls through to the ContactCard default
     * branch.
     */
    public final int variant;
    /**
     * The slots are untyped, so an object of the wrong type for the chosen variant fails with
     * ClassCastException at invoke, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Holds the Modifier in most branches, but holds the SheetState in variant 5 and the
     * OnboardingViewModel in variant 10.
     */
    public final Object fifth;
    /**
     * In variants 0 and 6 this is a value argument and secondInt is the changed mask; in every
     * other variant this is the changed mask and secondInt is passed through after it.
     */
    public final int firstInt;
    public final int secondInt;

    /**
     * Fixes variant 9 for BDImage; firstInt becomes the changed mask and secondInt is passed after
     * it.
     */
    public ScreenSectionLambda(Modifier fifth, Modifier second, String first, ContentScale third, Alignment fourth, int firstInt, int secondInt) {
        this.variant = 9;
        this.fifth = fifth;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Generic form: the caller supplies the variant and must place each object in the slot where
     * that variant's branch casts it.
     */
    public ScreenSectionLambda(Object first, Object second, Object third, Object fourth, Object fifth, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Same slots as the generic form, but typed so that a Function2 goes into second and a
     * Modifier into fifth, matching how variant 2 casts them.
     */
    public ScreenSectionLambda(Object first, Function2 second, Modifier fifth, Object third, Object fourth, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Typed so that a String goes into first and a Modifier into fifth, which fits branches such
     * as 1, 3, 4 and 7.
     */
    public ScreenSectionLambda(String first, Object second, Object third, Modifier fifth, Object fourth, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes variant 6 for SearchMetadataHeader; firstInt is its int value argument and secondInt
     * is the changed mask.
     */
    public ScreenSectionLambda(String first, String second, Modifier fifth, int firstInt, String third, Function0 fourth, int secondInt) {
        this.variant = 6;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.firstInt = firstInt;
        this.third = third;
        this.fourth = fourth;
        this.secondInt = secondInt;
    }

    /**
     * Fixes variant 0 for BundleMerchantInfoBox, with the BundleState in fourth; firstInt is a
     * value argument and secondInt is the changed mask.
     */
    public ScreenSectionLambda(String first, String second, BundleState fourth, int firstInt, String third, Modifier fifth, int secondInt) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.firstInt = firstInt;
        this.third = third;
        this.fifth = fifth;
        this.secondInt = secondInt;
    }

    /**
     * Fixes variant 8 for MPCardHeader; the parameters arrive in the call's own order and are
     * spread across the slots that branch later reads back.
     */
    public ScreenSectionLambda(Function3 second, Function2 third, String first, Modifier fifth, Function3 fourth, int firstInt, int secondInt) {
        this.variant = 8;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.fourth = fourth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.variant) {
            case 0:
                // Worked case: secondInt 4 gives updateChangedFlags(5), which marks the call as
                // forced while firstInt goes through as data.
                BundleMerchantInfoBoxKt.BundleMerchantInfoBox((String) this.first, (String) this.second, (BundleState) this.fourth, this.firstInt, (String) this.third, (Modifier) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 1:
                // From this branch on, the mask comes from firstInt OR 1, and secondInt is
                // appended unchanged after it.
                BookingServiceSectionViewKt.BookingServiceSectionView((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Modifier) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 2:
                CheckoutSummaryItemRowKt.CheckoutSummaryItemRow((Function2) this.first, (Function2) this.second, (Modifier) this.fifth, (Function2) this.third, (Function2) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 3:
                AppHeaderKt.AppHeader((String) this.first, (ToolbarNavigationType) this.second, (Function0) this.third, (Modifier) this.fifth, (Function2) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 4:
                DebugSectionKt.DebugSection((String) this.first, (ComposableLambdaImpl) this.second, (Modifier) this.fifth, (PaddingValues) this.third, (Arrangement.Vertical) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 5:
                // Unlike most branches, fifth carries a SheetState here rather than a Modifier.
                SearchAssociationInfoDialogKt.SearchAssociationInfoDialog((PartialPlaceDetails) this.first, (List) this.second, (Function1) this.third, (Function0) this.fourth, (SheetState) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 6:
                // Mirrors variant 0: firstInt is passed between the Modifier and the third string,
                // and secondInt supplies the mask.
                SearchMetadataHeaderKt.SearchMetadataHeader((String) this.first, (String) this.second, (Modifier) this.fifth, this.firstInt, (String) this.third, (Function0) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 7:
                EmptyStateKt.EmptyState((String) this.first, (String) this.second, (List) this.third, (Modifier) this.fifth, (PaddingValues) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 8:
                // The argument order differs from the slot order: second and third come before
                // first, matching the order in which the variant 8 constructor received them.
                MPCardHeaderKt.MPCardHeader((Function3) this.second, (Function2) this.third, (String) this.first, (Modifier) this.fifth, (Function3) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 9:
                // Both fifth and second hold Modifiers here; fifth is passed first, just as the
                // variant 9 constructor received it first.
                BDImageKt.BDImage((Modifier) this.fifth, (Modifier) this.second, (String) this.first, (ContentScale) this.third, (Alignment) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 10:
                // In this branch fifth holds the OnboardingViewModel that the screen receives.
                OnboardingScreenKt.OnboardingScreen((OnboardingType) this.first, (DialogProperties) this.second, (Function0) this.third, (Function0) this.fourth, (OnboardingViewModel) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            // Reached by variant 11 and by any value outside 0 to 10; the casts expect two Lists
            // and two Function1s ahead of the Modifier.
            default:
                ContactCardKt.ContactCard((List) this.first, (List) this.second, (Function1) this.third, (Function1) this.fourth, (Modifier) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
        }
    }
}
