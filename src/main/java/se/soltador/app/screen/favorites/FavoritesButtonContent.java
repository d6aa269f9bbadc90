/*
 * Provides two Compose button bodies that differ only in label text and content lambda. Kind 0
 * uses try_again with tryAgainButtonContent, and any other kind uses favorites_empty_cta with
 * emptyFavoritesButtonContent. Both pass the stored Function0 as the click argument and otherwise
 * make the same OutlinedButton call with LARGE size and fixed arguments.
 */
package se.soltador.app.screen.favorites;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class FavoritesButtonContent implements Function2 {
    public final int kind;
    /**
     * Passed as the click argument in both branches, including the empty-favorites one.
     */
    public final Function0 onRetry;

    public FavoritesButtonContent(int i, Function0 function0) {
        this.kind = i;
        this.onRetry = function0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // Receives the low bit of changed and whether its two low bits differ from 2, for
                // example 0 and false for changed = 2. When the call returns false the group is
                // skipped.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ButtonsKt.OutlinedButton(StringResources_androidKt.stringResource(se.soltador.app.prod.R.string.try_again, composer), ButtonSize.LARGE, this.onRetry, null, false, false, (Function2) ComposableSingletons$FavoritesScreenKt.tryAgainButtonContent, null, composer, 1572912, 184);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                int changedFlags = (Integer) p2;
                // Same check as the first branch, so this branch skips under the same changed
                // values.
                if (composer2.r(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ButtonsKt.OutlinedButton(StringResources_androidKt.stringResource(se.soltador.app.prod.R.string.favorites_empty_cta, composer2), ButtonSize.LARGE, this.onRetry, null, false, false, (Function2) ComposableSingletons$FavoritesScreenKt.emptyFavoritesButtonContent, null, composer2, 1572912, 184);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
