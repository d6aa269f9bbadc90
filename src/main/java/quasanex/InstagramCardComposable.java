/*
 * Calls InstagramCard (variant 0) or InstagramSection (any other variant) with the name, images,
 * image click callback and modifier captured at construction, whenever the Compose runtime invokes
 * it with a Composer. The boxed changed argument is unboxed and discarded. Both branches instead
 * pass the captured changedFlags, with the lowest bit set, through updateChangedFlags.
 */
package quasanex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.ui.InstagramCardKt;

public final class InstagramCardComposable implements Function2 {
    // Selects which Instagram composable is called.
    public final int variant;
    public final String name;
    public final List images;
    public final Function1 onImageClick;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * These are the flags from construction. After | 1, 2 becomes 3 and 3 stays 3.
     */
    public final int changedFlags;

    public InstagramCardComposable(String name, List images, Function1 onImageClick, androidx.compose.ui.Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.name = name;
        this.images = images;
        this.onImageClick = onImageClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                InstagramCardKt.InstagramCard(this.name, this.images, this.onImageClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Every variant except 0 calls InstagramSection.
            default:
                Composer sectionComposer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                InstagramCardKt.InstagramSection(this.name, this.images, this.onImageClick, this.modifier, sectionComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
