package se.soltador.app.screen.place.details;

import android.content.Context;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.e;
import androidx.compose.foundation.layout.s_2;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.giftcard.compose.PaymentOptionContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws a click button and a share button that fade and scale together, driven by isVisible.
 */
public final class AnimatedIconButtonsComposable implements Function2 {

    public final boolean isVisible;
    public final Function0 onClick;
    public final String title;
    public final Function1 onShare;
    public final String url;
    public final boolean isHighlighted;

    public AnimatedIconButtonsComposable(boolean isVisible, Function0 onClick, String title, Function1 onShare, String url, boolean isHighlighted) {
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.title = title;
        this.onShare = onShare;
        this.url = url;
        this.isHighlighted = isHighlighted;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // The second argument is false only when the low two bits of changed equal 2; values 0, 1
        // and 3 make it true.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            boolean hidden = this.isVisible;
            // Targets are 1 when isVisible is false and 0 when it is true, so a true flag hides
            // both buttons.
            State alphaState = AnimateAsStateKt.b(!hidden ? 1.0f : 0.0f, AnimationSpecKt.d(!hidden ? 600 : 400, 0, null, 6), null, composer, 0, 28);
            State scaleState = AnimateAsStateKt.b(!hidden ? 1.0f : 0.0f, AnimationSpecKt.c(!hidden ? 0.2f : 1.0f, 0.0f, null, 6), null, composer, 0, 28);
            float alpha = ((Number) alphaState.getValue()).floatValue();
            float scale = ((Number) scaleState.getValue()).floatValue();
            Modifier.Companion companion = Modifier.Companion;
            // Remembered graphics-layer blocks are recreated only when the animated values change.
            boolean firstLayerChanged = composer.c(alpha) | composer.c(scale);
            Object firstLayerBlock = composer.z();
            if (firstLayerChanged || firstLayerBlock == Composer.Companion.b) {
                firstLayerBlock = new s_2(alpha, scale, 2);
                composer.s(firstLayerBlock);
            }
            Modifier firstModifier = GraphicsLayerModifierKt.graphicsLayer(companion, (Function1) firstLayerBlock);
            // The buttons are disabled whenever they are animating toward 0, so a hidden button
            // cannot take clicks.
            boolean enabled = !hidden;
            ComposableLambdaImpl iconContent = ComposableLambdaKt.b(243251676, new PaymentOptionContent((byte) 0, 6, this.isHighlighted), composer);
            IconButtonKt.IconButton(this.onClick, firstModifier, enabled, null, null, (Function2) iconContent, composer, 196608, 24);
            // The context feeds the share action and is part of its change check, so a new context
            // produces a new action.
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            boolean secondLayerChanged = composer.c(alpha) | composer.c(scale);
            Object secondLayerBlock = composer.z();
            if (secondLayerChanged || secondLayerBlock == Composer.Companion.b) {
                secondLayerBlock = new s_2(alpha, scale, 3);
                composer.s(secondLayerBlock);
            }
            Modifier secondModifier = GraphicsLayerModifierKt.graphicsLayer(companion, (Function1) secondLayerBlock);
            String title = this.title;
            Function1 onShare = this.onShare;
            // The share action depends on title, onShare, context and url; leaving any of them out
            // of this check would keep a stale action holding an old value.
            boolean inputsChanged = composer.N(title) | composer.N(onShare) | composer.B(context);
            String url = this.url;
            boolean shareInputsChanged = inputsChanged | composer.N(url);
            Object shareAction = composer.z();
            if (shareInputsChanged || shareAction == Composer.Companion.b) {
                e action = new e(title, onShare, context, url, 4);
                composer.s(action);
                shareAction = action;
            }
            IconButtonKt.IconButton((Function0) shareAction, secondModifier, enabled, null, null, (Function2) ComposableSingletons$PlaceScreenKt.shareIcon, composer, 196608, 24);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
