/*
 * Captures the arguments of one PageIndicators call so it can run later as a (composer, changed)
 * function, replaying the same selected page, page count, modifier and flags each time.
 */
package se.soltador.app.common.ui.composeui.promocarousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PromotionalCarouselLambda implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;
    public final int pageCount;
    public final int selectedPage;

    public PromotionalCarouselLambda(int selectedPage, int pageCount, Modifier modifier, int changedFlags, int defaultFlags) {
        this.selectedPage = selectedPage;
        this.pageCount = pageCount;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // PageIndicators takes its flags from the stored fields, not from the changed argument.
        // changedFlags is ORed with 1 before updateChangedFlags, so stored flags 6 go in as 7,
        // while defaultFlags pass through as they are.
        PromotionalCarouselKt.PageIndicators(this.selectedPage, this.pageCount, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
