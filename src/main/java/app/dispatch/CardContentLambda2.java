/*
 * Holds the arguments of one of three card composables and calls it again when invoke receives a
 * Composer and an Integer; kind picks HighlightCard, HighlightCardWithContent or AssociationCard.
 * The fields are shared slots whose types depend on kind: content is a String for kinds 0 and 2
 * but a Function2 for kind 1, and item and option change type the same way. The constructor used
 * must therefore agree with the kind that invoke later reads, or its casts fail.
 */
package app.dispatch;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.Association;
import se.soltador.app.screen.place.details.ui.AssociationCardKt;
import se.soltador.design.components.HighlightCardKt;
import se.soltador.design.components.HighlightCardVariant;

public final class CardContentLambda2 implements Function2 {
    public final int kind;
    public final int number;
    public final Object content;
    public final Object item;
    public final Modifier modifier;
    public final Object option;
    public final int changed;
    public final int defaults;

    /**
     * For kinds 0 and 1, with the kind supplied by the caller; content must be a String for kind 0
     * or a Function2 for kind 1. Only those two kinds read these slots with matching types.
     */
    public CardContentLambda2(int number, Object content, HighlightCardVariant variant, Modifier modifier, BorderStroke stroke, int changed, int defaults,
            int kind) {
        this.kind = kind;
        this.number = number;
        this.content = content;
        this.item = variant;
        this.modifier = modifier;
        this.option = stroke;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind to 2, which invoke handles in its default branch; association, onClick and text
     * are stored in item, option and content.
     */
    public CardContentLambda2(Association association, Function0 onClick, String text, Modifier modifier, int number, int changed, int defaults) {
        this.kind = 2;
        this.item = association;
        this.option = onClick;
        this.content = text;
        this.modifier = modifier;
        this.number = number;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Restarts the card composable selected by kind with the captured arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are matched exactly; every other value, including 2, falls to the default
        // branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the captured changed mask before normalizing it with
                // updateChangedFlags, while defaults goes through unchanged; e.g. changed 4 enters
                // the call as 5.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HighlightCardKt.HighlightCard(this.number, (String) this.content, (HighlightCardVariant) this.item, this.modifier, (BorderStroke) this.option, composer, updated, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HighlightCardKt.HighlightCardWithContent(this.number, (Function2) this.content, (HighlightCardVariant) this.item, this.modifier, (BorderStroke) this.option, composer, updated, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AssociationCardKt.AssociationCard((Association) this.item, (Function0) this.option, (String) this.content, this.modifier, this.number, composer, updated, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
