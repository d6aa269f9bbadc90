/*
 * Captures every argument of one of two gift card composables so a Composer can re-run it through
 * invoke(composer, changed). The first constructor sets kind 1 and stores two composable slots,
 * which invoke passes to GiftCardLayout. The second sets kind 0 and stores a text and a callback,
 * which invoke passes to GiftCardWithAction. The shared extra and action fields hold whichever
 * type the chosen constructor gave, and each branch casts them back. The five line strings,
 * number, state, enabled flag, modifier and onClick are passed through in both branches.
 */
package app.giftcard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.components.GiftCardKt;
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.model.GiftCardState;

public final class GiftCardComposable implements Function2 {
    public final int kind;
    public final int number;
    public final String firstLine;
    public final String secondLine;
    public final String thirdLine;
    public final String fourthLine;
    public final String fifthLine;
    public final GiftCardState state;
    public final boolean enabled;
    public final Modifier modifier;
    // A composable slot for kind 1, a text for kind 0.
    public final Object extra;
    // A composable slot for kind 1, a callback for kind 0.
    public final Function action;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public GiftCardComposable(int number, String firstLine, String secondLine, String thirdLine, String fourthLine, String fifthLine, GiftCardState state, boolean enabled, Modifier modifier, Function2 composable, Function2 action, Function0 onClick, int changedFlags, int defaultFlags) {
        kind = 1;
        this.number = number;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.fourthLine = fourthLine;
        this.fifthLine = fifthLine;
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
        this.extra = composable;
        this.action = action;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        switch (this.kind) {
            // Default handles kind 1, the only value besides 0 that a constructor sets.
            default: {
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                // Sets the lowest bit of changedFlags; for example, 2 becomes 3 before
                // updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Unlike kind 0, this branch also passes defaultFlags through updateChangedFlags,
                // without setting any bit.
                int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
                GiftCardKt.GiftCardLayout(this.number, this.firstLine, this.secondLine, this.thirdLine, this.fourthLine, this.fifthLine, this.state, this.enabled, this.modifier, (Function2) this.extra, (Function2) this.action, this.onClick, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                // These casts match the types the kind 0 constructor stores; an object built by
                // the other constructor has kind 1 and never reaches this branch.
                String extraText = (String) this.extra;
                Function0 actionCallback = (Function0) this.action;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                // Argument order differs from GiftCardLayout: the text and onClick come before the
                // modifier, and the callback follows it.
                GiftCardKt.GiftCardWithAction(this.number, this.firstLine, this.secondLine, this.thirdLine, this.fourthLine, this.fifthLine, this.state, this.enabled, extraText, this.onClick, this.modifier, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the same fields as the first constructor but sets kind 0, with a String in extra and a
     * Function0 in action.
     */
    public GiftCardComposable(int number, String firstLine, String secondLine, String thirdLine, String fourthLine, String fifthLine, GiftCardState state, boolean enabled, String extraText, Function0 onClick, Modifier modifier, Function0 action, int changedFlags, int defaultFlags) {
        kind = 0;
        this.number = number;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.fourthLine = fourthLine;
        this.fifthLine = fifthLine;
        this.state = state;
        this.enabled = enabled;
        this.extra = extraText;
        this.onClick = onClick;
        this.modifier = modifier;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
