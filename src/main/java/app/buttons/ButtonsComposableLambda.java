/*
 * Lets the Compose runtime redraw one of three composables later through invoke, using one set of
 * fields for all of them. The first constructor takes a kind for OutlinedButton (0) or
 * SecondaryButton (1). The second always sets kind 2 and draws FavoriteItemCard. The card's values
 * go into the button-typed Object fields, and invoke casts each field back according to kind. A
 * field's meaning therefore depends on which constructor built the instance.
 */
package app.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.screen.favorites.FavoritesScreenKt;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.model.RatingInfo;

public final class ButtonsComposableLambda implements Function2 {
    // Selects which composable invoke() renders; the Object fields are shared between variants.
    public final int kind;
    public final String text;
    /**
     * Holds a ButtonSize for kinds 0 and 1, and a PartialAddress for kind 2.
     */
    public final Object size;
    /**
     * Holds the Function2 passed seventh to a button, or the RatingInfo for the card.
     */
    public final Object secondaryIcon;
    /**
     * Holds the Function2 passed eighth to a button, or the card's String label.
     */
    public final Object tertiaryIcon;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * For the card, enabled and loading carry the constructor's first and second booleans rather
     * than button state.
     */
    public final boolean enabled;
    public final boolean loading;
    public final int changed;
    public final int defaults;

    /**
     * Callers must pass kind 0 or 1 here. Any other value sends invoke to the card branch, whose
     * casts expect the second constructor's types.
     */
    public ButtonsComposableLambda(
            String text,
            ButtonSize size,
            Function0 onClick,
            Modifier modifier,
            boolean enabled,
            boolean loading,
            Function2 secondaryIcon,
            Function2 tertiaryIcon,
            int changed,
            int defaults,
            int kind
    ) {
        this.kind = kind;
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Card constructor. Each card value is stored in the field whose type fits: Object fields for
     * the address, rating and label, and boolean fields for first and second.
     */
    public ButtonsComposableLambda(
            String text,
            PartialAddress partialAddress,
            RatingInfo ratingInfo,
            Modifier modifier,
            String label,
            boolean first,
            boolean second,
            Function0 onClick,
            int changed,
            int defaults
    ) {
        this.kind = 2;
        this.text = text;
        this.size = partialAddress;
        this.secondaryIcon = ratingInfo;
        this.modifier = modifier;
        this.tertiaryIcon = label;
        this.enabled = first;
        this.loading = second;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // These casts hold only because kind 0 instances come from the button constructor,
                // which stores a ButtonSize and two Function2 values.
                ButtonSize buttonSize = (ButtonSize) this.size;
                Function2 secondary = (Function2) this.secondaryIcon;
                Function2 tertiary = (Function2) this.tertiaryIcon;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags = this.defaults;
                ButtonsKt.OutlinedButton(
                        this.text,
                        buttonSize,
                        this.onClick,
                        this.modifier,
                        this.enabled,
                        this.loading,
                        secondary,
                        tertiary,
                        composer,
                        changedFlags,
                        defaultFlags
                );
                return Unit.INSTANCE;
            case 1:
                ButtonSize buttonSize2 = (ButtonSize) this.size;
                Function2 secondary2 = (Function2) this.secondaryIcon;
                Function2 tertiary2 = (Function2) this.tertiaryIcon;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags2 = this.defaults;
                // Same argument layout as OutlinedButton, so only the callee differs from kind 0.
                ButtonsKt.SecondaryButton(
                        this.text,
                        buttonSize2,
                        this.onClick,
                        this.modifier,
                        this.enabled,
                        this.loading,
                        secondary2,
                        tertiary2,
                        composer2,
                        changedFlags2,
                        defaultFlags2
                );
                return Unit.INSTANCE;
            // Reached for kind 2, and also for any other value besides 0 and 1.
            default:
                // Undoes the card constructor's field reuse: size back to PartialAddress,
                // secondaryIcon to RatingInfo, tertiaryIcon to the label.
                PartialAddress partialAddress = (PartialAddress) this.size;
                RatingInfo ratingInfo = (RatingInfo) this.secondaryIcon;
                String label = (String) this.tertiaryIcon;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                // enabled and loading go into the card's two boolean slots in the order they were
                // given; flags get the same lowest-bit treatment as the buttons.
                FavoritesScreenKt.FavoriteItemCard(
                        this.text,
                        partialAddress,
                        ratingInfo,
                        this.modifier,
                        label,
                        this.enabled,
                        this.loading,
                        this.onClick,
                        composer3,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults
                );
                return Unit.INSTANCE;
        }
    }
}
