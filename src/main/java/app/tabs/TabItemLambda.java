/*
 * Recomposes one tab or one check box from captured arguments. The seven-argument constructor
 * takes the variant from its caller and stores a title and an icon for the two tab forms. The
 * five-argument constructor fixes variant 2 and stores the Modifier and the changed flags in the
 * same two shared fields.
 */
package app.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.CheckBoxKt;
import se.soltador.design.components.tabs.AppTabBarKt;
import se.soltador.design.components.tabs.TabsKt;

/**
 * Recomposes a single tab (variants 0 and 1) or a check box (variant 2).
 */
public final class TabItemLambda implements Function2 {

    public final int variant;

    /** Tab title for variants 0 and 1, modifier for variant 2. */
    public final Object content;

    /** Tab icon for variants 0 and 1, changed flags for variant 2. */
    public final int iconOrFlags;

    /**
     * Tab selected state, or the first argument passed to CheckBox in variant 2.
     */
    public final boolean selected;

    public final boolean enabled;

    /**
     * Click callback for the tab, or the second argument passed to CheckBox.
     */
    public final Function0 onClick;

    /**
     * Variant must be 0 or 1 here, because any other value makes invoke cast the title String to
     * Modifier, which throws.
     */
    public TabItemLambda(String title, int icon, boolean selected, boolean enabled, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.content = title;
        this.iconOrFlags = icon;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                String title = (String) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Both tab variants build their flags from the constant 1 rather than from a
                // captured value.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                AppTabBarKt.AppTab(title, this.iconOrFlags, this.selected, this.enabled, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                String title = (String) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                TabsKt.Tab(title, this.iconOrFlags, this.selected, this.enabled, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Only the check box form reads its flags from a field; for example changed 8
                // becomes 9 before updateChangedFlags.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.iconOrFlags | 1);
                CheckBoxKt.CheckBox(this.selected, this.onClick, modifier, this.enabled, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }

    public TabItemLambda(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, int changed) {
        this.variant = 2;
        this.selected = selected;
        this.onClick = onClick;
        this.content = modifier;
        this.enabled = enabled;
        this.iconOrFlags = changed;
    }
}
