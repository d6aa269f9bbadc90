/*
 * Renders a Tag.Local as EmployeeCardKt.TagItem (variant 0) or as TagSectionKt.Tag (any other
 * variant) whenever the Compose runtime invokes it. Neither branch uses the incoming changed
 * value; each passes a fixed constant through updateChangedFlags instead.
 */
package quasanex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.Tag;
import se.soltador.app.screen.place.details.ui.EmployeeCardKt;
import se.soltador.app.screen.place.details.ui.TagSectionKt;

public final class TagLocalComposable implements Function2 {
    // Selects which tag composable is called.
    public final int variant;
    public final Tag.Local tag;

    public TagLocalComposable(Tag.Local tag, int i, int variant) {
        this.variant = variant;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                EmployeeCardKt.TagItem(this.tag, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer tagComposer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // This branch uses 7 rather than the 1 used for variant 0, so the two tag
                // composables receive different flag values.
                int tagChanged = RecomposeScopeImplKt.updateChangedFlags(7);
                TagSectionKt.Tag(this.tag, tagComposer, tagChanged);
                return Unit.INSTANCE;
        }
    }
}
