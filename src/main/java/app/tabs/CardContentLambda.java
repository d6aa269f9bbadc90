/*
 * Captures the arguments of one of five composables and, on invoke, calls the one chosen by
 * variant: 0 Tabs, 1 ReviewCard, 2 ReviewComment, 3 MPReviewCard, and any other value
 * PlaceDetailsDurationAndPriceRow. The four constructors fill the same untyped fields and either
 * fix variant or take it from the caller, and invoke casts those fields back to the types its
 * branch needs. Each branch ORs 1 into one captured int, runs it through updateChangedFlags and
 * passes it on with the Composer it received.
 */
package app.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.AuthoredReview;
import se.soltador.app.common.ui.composeui.ReviewCardKt;
import se.soltador.app.screen.place.common.PlaceDetailsDurationAndPriceRowKt;
import se.soltador.design.components.tabs.TabsKt;
import se.soltador.design.mp.components.card.MPReviewCardKt;

/**
 * Recomposes tabs, review cards or the duration and price row, chosen by {@link #variant}.
 */
public final class CardContentLambda implements Function2 {

    /**
     * Fixed at 0, 1 or 4 by three constructors and taken from the caller by the generic one; any
     * value outside 0 to 3 reaches the default branch.
     */
    public final int variant;

    /**
     * First argument of the chosen composable: the tab list, the review, or a String.
     */
    public final Object value;

    /**
     * Callback for variants 0 to 3, but the second String of the duration and price row in the
     * default branch.
     */
    public final Object handler;

    /**
     * A Modifier, except in the default branch, where it holds the third String.
     */
    public final Object modifier;

    public final boolean flag;

    /**
     * Selected tab index in variant 0 and the changed flags in every other variant, so variant 0
     * reads its flags from flags instead.
     */
    public final int number;

    /**
     * Changed flags in variant 0, and the defaults mask passed last in the other variants.
     */
    public final int flags;

    /**
     * Builds the duration and price row form by fixing variant at 4; the three Strings go to
     * value, handler and modifier in that order.
     */
    public CardContentLambda(int number, int flags, String value, String secondText, String thirdText, boolean flag) {
        this.variant = 4;
        this.value = value;
        this.handler = secondText;
        this.modifier = thirdText;
        this.flag = flag;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                List tabs = (List) this.value;
                Function1 onTabSelected = (Function1) this.handler;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Variant 0 ORs 1 into flags rather than number, because number holds the selected
                // index here; for example flags 4 becomes 5 before updateChangedFlags.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TabsKt.Tabs(tabs, this.number, onTabSelected, modifier, this.flag, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                AuthoredReview review = (AuthoredReview) this.value;
                Modifier modifier = (Modifier) this.modifier;
                Function1 callback = (Function1) this.handler;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                ReviewCardKt.ReviewCard(review, this.flag, modifier, callback, composer, updatedChanged, this.flags);
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) this.value;
                Function0 callback = (Function0) this.handler;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                ReviewCardKt.ReviewComment(text, this.flag, callback, modifier, composer, updatedChanged, this.flags);
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) this.value;
                Function1 callback = (Function1) this.handler;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                MPReviewCardKt.MPReviewCard(text, this.flag, callback, modifier, composer, updatedChanged, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) this.value;
                String secondText = (String) this.handler;
                String thirdText = (String) this.modifier;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                PlaceDetailsDurationAndPriceRowKt.PlaceDetailsDurationAndPriceRow(text, secondText, thirdText, this.flag, composer, updatedChanged, this.flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Works only for variants 2 and 3: the text is cast to String in both, and callback must be a
     * Function0 for 2 and a Function1 for 3 or the cast in that branch throws; any other variant
     * casts these fields to types they do not hold.
     */
    public CardContentLambda(String text, boolean flag, Function callback, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.value = text;
        this.flag = flag;
        this.handler = callback;
        this.modifier = modifier;
        this.number = changed;
        this.flags = defaults;
    }

    public CardContentLambda(List tabs, int selectedIndex, Function1 onTabSelected, Modifier modifier, boolean flag, int changed) {
        this.variant = 0;
        this.value = tabs;
        this.number = selectedIndex;
        this.handler = onTabSelected;
        this.modifier = modifier;
        this.flag = flag;
        this.flags = changed;
    }

    public CardContentLambda(AuthoredReview review, boolean flag, Modifier modifier, Function1 callback, int changed, int defaults) {
        this.variant = 1;
        this.value = review;
        this.flag = flag;
        this.modifier = modifier;
        this.handler = callback;
        this.number = changed;
        this.flags = defaults;
    }
}
