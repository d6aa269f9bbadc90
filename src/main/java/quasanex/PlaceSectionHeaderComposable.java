/*
 * Captures every argument of PlaceSectionHeader and repeats that call whenever the Compose runtime
 * invokes it with a Composer. The boxed changed value it receives is ignored.
 */
package quasanex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.ui.PlaceSectionHeaderKt;

public final class PlaceSectionHeaderComposable implements Function2 {
    public final String title;
    public final int number;
    public final androidx.compose.ui.Modifier modifier;
    public final String subtitle;
    public final Function2 content;
    public final boolean enabled;
    /**
     * Passed on after | 1 and updateChangedFlags, so changedFlags 6 reaches the call as
     * updateChangedFlags(7).
     */
    public final int changedFlags;
    /**
     * Passed through unchanged as the last argument, unlike changedFlags.
     */
    public final int defaultFlags;

    public PlaceSectionHeaderComposable(String title, int number, androidx.compose.ui.Modifier modifier, String subtitle, Function2 content, boolean enabled, int changedFlags, int defaultFlags) {
        this.title = title;
        this.number = number;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // i is always 1, the bit ORed into changedFlags below.
        final int i = 1;
        PlaceSectionHeaderKt.PlaceSectionHeader(this.title, this.number, this.modifier, this.subtitle, this.content, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | i), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
