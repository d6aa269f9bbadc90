/*
 * Restartable Compose body that calls ServiceContent_sharedKt.ReferPlaceContent again with the
 * captured title and click action. It passes the composer supplied to invoke, and flags rebuilt
 * from the constant 1 so the restarted call is forced to run.
 */
package se.soltador.app.screen.place.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ServiceContentComposable implements Function2 {

    public final String title;
    public final Function0 onClick;

    public ServiceContentComposable(String title, Function0 onClick, int changed) {
        this.title = title;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The changed value given to invoke is not used; the flags always come from
        // updateChangedFlags(1).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ServiceContent_sharedKt.ReferPlaceContent(this.title, this.onClick, (Composer) composerObject, updatedFlags);
        return Unit.INSTANCE;
    }
}
