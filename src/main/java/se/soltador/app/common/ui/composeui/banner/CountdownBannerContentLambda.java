/*
 * Holds one CountdownBannerContent call: a visibility flag, two int values and a composable
 * content block. This lets Compose re-run the call with a recomputed changed mask when invoked
 * with a Composer.
 */
package se.soltador.app.common.ui.composeui.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CountdownBannerContentLambda implements Function2 {
    public final boolean visible;
    public final int titleRes;
    public final int subtitleRes;
    public final ComposableLambdaImpl content;
    public final int changed;

    public CountdownBannerContentLambda(boolean visible, int titleRes, int subtitleRes, ComposableLambdaImpl content, int changed) {
        this.visible = visible;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORs 1 into the saved mask before updateChangedFlags, so a saved 0 is passed in as 1.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CountdownBannerKt.CountdownBannerContent(this.visible, this.titleRes, this.subtitleRes, this.content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
