/*
 * Renders a payment option image in one of four ways, chosen by kind. Kinds 0 and 1 call
 * PaymentOptionImage with no modifier and differ in the size argument and the final mask; kind 2
 * draws the image itself, from a local drawable or a remote URL; any other kind calls
 * PaymentOptionImagePadded. Every branch first derives mustCompose from the caller's Integer and
 * passes it with bit 0 to composer.r, calling skipToGroupEnd instead of the body when r returns
 * false; no flags are stored here.
 */
package app.booking.lambdas2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import coil.compose.SingletonAsyncImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.retrofit.AbtComponentAdapter;
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutButtonSectionKt;
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage;
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImageKt;
import se.soltador.design.mp.components.theme.BDTheme;
import se.soltador.design.theme.BokaTheme;

public final class PaymentOptionImageLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;

    /**
     * The only field besides kind; kind 2 requires it to be a LocalIcon or a RemoteBrandIcon.
     */
    public final PaymentOptionImage image;

    public PaymentOptionImageLambda(PaymentOptionImage image, int kind) {
        this.kind = kind;
        this.image = image;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean mustCompose;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // For changed = 2 the low bits equal 2 and mustCompose is false; any other low-bit
                // value, such as 0 or 3, sets it true.
                if ((changed & 3) != 2) {
                    mustCompose = true;
                } else {
                    mustCompose = false;
                }
                if (composer.r(1 & changed, mustCompose)) {
                    // Passes a size of 0.0f and final mask 6 (binary 110); kind 1 passes a theme
                    // size and mask 2 (binary 010), so the two differ only in the third-parameter
                    // bit.
                    PaymentOptionImageKt.PaymentOptionImage(this.image, (Modifier) null, 0.0f, composer, 0, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    mustCompose = true;
                } else {
                    mustCompose = false;
                }
                if (composer.r(1 & changed, mustCompose)) {
                    BDTheme.instance.getClass();
                    // The size comes from BDTheme's iconSize, while kind 2 reads its values from
                    // BokaTheme.
                    PaymentOptionImageKt.PaymentOptionImage(this.image, (Modifier) null, BDTheme.getSize(composer).iconSize, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                float buttonSpacing = CheckoutButtonSectionKt.buttonSpacing;
                if ((changed & 3) != 2) {
                    mustCompose = true;
                } else {
                    mustCompose = false;
                }
                if (composer.r(1 & changed, mustCompose)) {
                    PaymentOptionImage paymentOptionImage = this.image;
                    // A LocalIcon draws its resId through ImageKt.Image with a null content
                    // description.
                    if (paymentOptionImage instanceof PaymentOptionImage.LocalIcon) {
                        composer.O(-1531514010);
                        ImageKt.Image(PainterResources_androidKt.a(((PaymentOptionImage.LocalIcon) paymentOptionImage).resId, 0, composer), (String) null, (Modifier) null, null, (ContentScale) null, 0.0f, null, composer, 48, 124);
                        composer.I();
                    } else if (paymentOptionImage instanceof PaymentOptionImage.RemoteBrandIcon) {
                        composer.O(-232096830);
                        // A remote brand icon passes its url to SingletonAsyncImageKt.b, together
                        // with ContentScale.Companion.b and the modifier chain below.
                        String url = ((PaymentOptionImage.RemoteBrandIcon) paymentOptionImage).url;
                        ContentScale.Companion.getClass();
                        ContentScale contentScale = ContentScale.Companion.b;
                        Modifier.Companion companion = Modifier.Companion;
                        BokaTheme.INSTANCE.getClass();
                        // Read from the inside out, Modifier.Companion goes through SizeKt.n with
                        // buttonSpacing, ClipKt.clip with defaultShape, BackgroundKt.b with
                        // iconBackground and RectangleShapeKt.a, PaddingKt.f with iconPadding, and
                        // a final clip to defaultShape.
                        SingletonAsyncImageKt.b(url, ClipKt.clip(PaddingKt.f(BackgroundKt.b(ClipKt.clip(SizeKt.n(companion, CheckoutButtonSectionKt.buttonSpacing), BokaTheme.getShapes(composer).defaultShape), BokaTheme.getColors(composer).background.iconBackground, RectangleShapeKt.a), BokaTheme.getSpacing(composer).iconPadding), BokaTheme.getShapes(composer).defaultShape), contentScale, composer, 1572912, 4024);
                        composer.I();
                    } else {
                        // Any other PaymentOptionImage subtype throws the error built by
                        // AbtComponentAdapter.noWhenBranchError, so a new subtype needs its own
                        // branch here.
                        throw AbtComponentAdapter.noWhenBranchError(-1531515477, composer);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    mustCompose = true;
                } else {
                    mustCompose = false;
                }
                if (composer.r(1 & changed, mustCompose)) {
                    composer.O(-931890041);
                    composer.I();
                    Dp.Companion dpCompanion = Dp.Companion;
                    // The default kind passes 0 as the third argument and mask 2, the same mask
                    // kind 1 uses.
                    PaymentOptionImageKt.PaymentOptionImagePadded(this.image, (Modifier) null, 0, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
