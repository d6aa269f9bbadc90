/*
 * Holds an Adyen ViewableComponent, a Modifier and an autofocus flag. When invoked as a
 * two-argument Compose function, it renders them through AdyenComponentWithAutoFocusSupport.
 */
package se.soltador.app.screen.cards.v2.addcard.adyen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.adyen.checkout.ui.core.internal.ui.ViewableComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdyenComponentContent implements Function2 {
    public final boolean autoFocus;
    public final ViewableComponent component;
    public final Modifier modifier;

    public AdyenComponentContent(ViewableComponent viewableComponent, Modifier modifier, boolean autoFocus, int i) {
        this.component = viewableComponent;
        this.modifier = modifier;
        this.autoFocus = autoFocus;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The change flags handed on are derived from the constant 433 by updateChangedFlags,
        // whatever flags the caller passed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(433);
        AdyenComponentWithAutoFocusSupportKt.AdyenComponentWithAutoFocusSupport(this.component, this.modifier, this.autoFocus, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
