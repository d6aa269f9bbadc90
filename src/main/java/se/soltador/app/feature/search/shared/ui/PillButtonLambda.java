/*
 * Captures the arguments of one of two composables and repeats that call when invoked with a
 * Composer and an int. The first constructor fixes variant 0 and stores a ComposableLambdaImpl in
 * slot, which invoke forwards to SearchResultItemLayout. The second fixes variant 1 and stores
 * padding values in slot for PillButton. Each constructor sets both the variant and the slot type,
 * so the casts in invoke match the stored value. The int passed to invoke is only type-checked;
 * the flags come from the captured changed mask with bit 0 set.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.PillButtonKt;

public final class PillButtonLambda implements Function2 {
    // 0 renders a search result item layout, 1 a pill button.
    public final int variant;
    public final ComposableLambdaImpl content;
    /**
     * Typed Object so it can hold either a second content lambda or padding values, depending on
     * the variant.
     */
    public final Object slot;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long color;
    public final String text;
    /**
     * Changed mask captured at construction; invoke ORs 1 into it before updateChangedFlags, so 4
     * becomes 5.
     */
    public final int changed;

    public PillButtonLambda(ComposableLambdaImpl content, ComposableLambdaImpl slot, Function0 onClick,
            Modifier modifier, long color, String text, int changed) {
        variant = 0;
        this.content = content;
        this.slot = slot;
        this.onClick = onClick;
        this.modifier = modifier;
        this.color = color;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0:
                {
                    // Variant 0 is only set by the first constructor, whose slot parameter is a
                    // ComposableLambdaImpl.
                    ComposableLambdaImpl secondContent = (ComposableLambdaImpl) this.slot;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SearchResultItemKt.SearchResultItemLayout(content, secondContent, onClick, modifier, color,
                            this.text, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    PaddingValuesImpl padding = (PaddingValuesImpl) this.slot;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Argument order differs from the layout call: click handler and text come
                    // first and the content lambda last.
                    PillButtonKt.PillButton(onClick, this.text, padding, modifier, color, content, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets variant 1 and requires padding values for slot, which the default branch of invoke
     * casts back.
     */
    public PillButtonLambda(Function0 onClick, String text, PaddingValuesImpl slot, Modifier modifier, long color,
            ComposableLambdaImpl content, int changed) {
        variant = 1;
        this.onClick = onClick;
        this.text = text;
        this.slot = slot;
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.changed = changed;
    }
}
