/*
 * Holds the arguments of a merchant logo or a titled toolbar so the Compose runtime can call it
 * again with a Composer and a changed int. Each constructor fixes kind to match the type it stores
 * in content: a MerchantLogoSize for kind 0, a content lambda for kind 1. invoke casts content
 * back, calls the component with the captured label, modifier and two colors, sets bit 0 on the
 * captured changed flags and passes the defaults mask unchanged. The runtime's own changed
 * argument is only checked to be an Integer.
 */
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.avatar.MerchantLogoKt;
import se.soltador.design.components.avatar.MerchantLogoSize;
import se.soltador.design.components.toolbar.ToolbarKt;

public final class DesignComponentLambda implements Function2 {
    public final int kind;
    /**
     * Typed Object because its meaning depends on kind; the constructor and invoke must agree on
     * the type stored here.
     */
    public final Object content;
    public final String label;
    public final Modifier modifier;
    public final long primaryColor;
    public final long secondaryColor;
    /**
     * Bit 0 is always set on these flags before they are forwarded, for example 4 becomes 5.
     */
    public final int changedBits;
    /**
     * Forwarded untouched as the last argument of either component.
     */
    public final int defaultBits;

    public DesignComponentLambda(String label, MerchantLogoSize size, Modifier modifier, long primaryColor, long secondaryColor, int changed, int defaults) {
        this.kind = 0;
        this.label = label;
        this.content = size;
        this.modifier = modifier;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.changedBits = changed;
        this.defaultBits = defaults;
    }

    /**
     * Sets kind 1, which invoke reaches through its default branch.
     */
    public DesignComponentLambda(String label, Modifier modifier, long primaryColor, long secondaryColor, Function2 content, int changed, int defaults) {
        this.kind = 1;
        this.label = label;
        this.modifier = modifier;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.content = content;
        this.changedBits = changed;
        this.defaultBits = defaults;
    }

    // Recomposes the component chosen by kind with the captured arguments.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Modifier modifier = this.modifier;
        Object content = this.content;
        switch (kind) {
            case 0:
                MerchantLogoSize merchantLogoSize = (MerchantLogoSize) content;
                long logoPrimaryColor = this.primaryColor;
                long logoSecondaryColor = this.secondaryColor;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // The first color is passed before the second, matching the constructor's
                // parameter order.
                MerchantLogoKt.MerchantLogo(this.label, merchantLogoSize, modifier, logoPrimaryColor, logoSecondaryColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            // Any kind other than 0 reaches here; content must then be a Function2 or the cast
            // throws ClassCastException.
            default:
                Function2 toolbarContent = (Function2) content;
                long toolbarPrimaryColor = this.primaryColor;
                long toolbarSecondaryColor = this.secondaryColor;
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // label comes first here as the toolbar title, and the stored lambda goes after
                // both colors.
                ToolbarKt.ToolbarWithTitle(this.label, modifier, toolbarPrimaryColor, toolbarSecondaryColor, toolbarContent, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
        }
    }
}
