/*
 * Holds a single int, variant, and uses it in invoke to pick one of 24 fixed composable bodies:
 * buttons, text, a skeleton, icons, price rows, an icon button, a review loading state and a
 * dialog message. Every branch except case 22 first passes the Integer argument's low bits to
 * Composer.r. It builds its content only when r returns true and otherwise calls G. Where a click
 * handler is needed, the object from z is used unless it is Composer.Companion.b; in that case a
 * new handler is built and passed to s.
 */
package se.soltador.design.mp.components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.BDSkeletonKt;
import se.soltador.app.screen.main.MainDefaultsFactory;
import se.soltador.app.screen.place.details.ui.BasePlaceScreenItemCardKt;
import se.soltador.app.screen.place.details.ui.ComposableSingletons$BasePlaceScreenItemCardKt;
import se.soltador.app.screen.place.details.ui.ComposableSingletons$PlaceSectionHeaderKt;
import se.soltador.app.screen.reviews.shared.ReviewSectionKt;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.icons.Icons;
import se.soltador.design.mp.components.form.FallbackValueProvider;
import se.soltador.design.mp.components.theme.BDTheme;
import se.soltador.design.theme.BokaTheme;

// Composable preview content; the variant selects which content is drawn.
public final class PreviewContentLambda implements Function2 {

    /**
     * Read only in invoke. Values 0 to 22 pick their own case, and 23 or any value outside 0 to 22
     * falls to the default message branch.
     */
    public final int variant;

    /**
     * The int becomes variant as given. For example, new PreviewContentLambda(b, 13) builds the
     * book button with FallbackValueProvider(19).
     */
    public PreviewContentLambda(byte marker, int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts obj to Composer and, except case 22, unboxes obj2 to int. A wrong
        // argument type throws ClassCastException, and a null obj2 throws NullPointerException on
        // unboxing.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Worked check: changed = 6 gives changed & 1 = 0 and changed & 3 = 2, so r
                // receives 0 and false. changed = 3 gives 1 and true. When r returns false, G is
                // called and no button is built; every later case except 22 repeats this check.
                if (!composer.r(changed & 1, (changed & 3) != 2)) {
                    composer.G();
                } else {
                    Object onClick = composer.z();
                    // The object returned by z is used as the click handler unless it is the same
                    // reference as Composer.Companion.b. Only then is a MainDefaultsFactory(24)
                    // created and passed to s.
                    if (onClick == Composer.Companion.b) {
                        onClick = new MainDefaultsFactory(24);
                        composer.s(onClick);
                    }
                    // The fixed ints after the composer, 438 and 248, are repeated unchanged in
                    // case 2's PrimaryButton call.
                    ButtonsKt.PrimaryButton("bookingsite.example", ButtonSize.MEDIUM, (Function0) onClick, null, false, false, null, null, composer, 438, 248);
                }
                return Unit.INSTANCE;
            // Differs from case 0 in several ways: it calls SecondaryButton at SMALL size with
            // MainDefaultsFactory(20), takes extra defaulted arguments (0L and false among them),
            // and ends in 438 and 1016.
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if (!composer2.r(changed2 & 1, (changed2 & 3) != 2)) {
                    composer2.G();
                } else {
                    Object onClick = composer2.z();
                    if (onClick == Composer.Companion.b) {
                        onClick = new MainDefaultsFactory(20);
                        composer2.s(onClick);
                    }
                    ButtonsKt.SecondaryButton("TEST", ButtonSize.SMALL, (Function0) onClick, null, false, false, 0L, false, null, composer2, 438, 1016);
                }
                return Unit.INSTANCE;
            // Same PrimaryButton call as case 0 except for the label and the factory argument,
            // which is 22 instead of 24.
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                if (!composer3.r(changed3 & 1, (changed3 & 3) != 2)) {
                    composer3.G();
                } else {
                    Object onClick = composer3.z();
                    if (onClick == Composer.Companion.b) {
                        onClick = new MainDefaultsFactory(22);
                        composer3.s(onClick);
                    }
                    ButtonsKt.PrimaryButton("Boka nu", ButtonSize.MEDIUM, (Function0) onClick, null, false, false, null, null, composer3, 438, 248);
                }
                return Unit.INSTANCE;
            // Cases 3 and 4 both show "title". Case 3 passes the plain string to TextKt.b. Case 4
            // wraps it in an AnnotatedString for TextKt.c, which takes one more argument and ends
            // in 262142 rather than 131070.
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = (Integer) obj2;
                if (!composer4.r(changed4 & 1, (changed4 & 3) != 2)) {
                    composer4.G();
                } else {
                    TextKt.b("title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int changed5 = (Integer) obj2;
                if (!composer5.r(changed5 & 1, (changed5 & 3) != 2)) {
                    composer5.G();
                } else {
                    TextKt.c(new AnnotatedString("title"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer5, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            // Case 5 is identical to case 7, and case 6 to case 8. The two pairs differ only in
            // the label, "NORMAL" or "LAZY", and use the same modifier chain with Color.i and
            // RectangleShapeKt.a.
            case 5:
                Composer composer6 = (Composer) obj;
                int changed6 = (Integer) obj2;
                if (!composer6.r(changed6 & 1, (changed6 & 3) != 2)) {
                    composer6.G();
                } else {
                    // The modifier is built inside out: SizeKt.d with 1.0f is applied to
                    // Modifier.Companion first, SizeKt.f with 48 wraps that, and BackgroundKt.b is
                    // applied last. The ints after the composer are 54 and 131068 here, against 6
                    // and 131070 in case 3.
                    TextKt.b("NORMAL", BackgroundKt.b(SizeKt.f(SizeKt.d(Modifier.Companion, 1.0f), 48), Color.i, RectangleShapeKt.a), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 54, 0, 131068);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int changed7 = (Integer) obj2;
                if (!composer7.r(changed7 & 1, (changed7 & 3) != 2)) {
                    composer7.G();
                } else {
                    TextKt.b("LAZY", BackgroundKt.b(SizeKt.f(SizeKt.d(Modifier.Companion, 1.0f), 48), Color.i, RectangleShapeKt.a), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 54, 0, 131068);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int changed8 = (Integer) obj2;
                if (!composer8.r(changed8 & 1, (changed8 & 3) != 2)) {
                    composer8.G();
                } else {
                    TextKt.b("NORMAL", BackgroundKt.b(SizeKt.f(SizeKt.d(Modifier.Companion, 1.0f), 48), Color.i, RectangleShapeKt.a), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 54, 0, 131068);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int changed9 = (Integer) obj2;
                if (!composer9.r(changed9 & 1, (changed9 & 3) != 2)) {
                    composer9.G();
                } else {
                    TextKt.b("LAZY", BackgroundKt.b(SizeKt.f(SizeKt.d(Modifier.Companion, 1.0f), 48), Color.i, RectangleShapeKt.a), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 54, 0, 131068);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int changed10 = (Integer) obj2;
                if (!composer10.r(changed10 & 1, (changed10 & 3) != 2)) {
                    composer10.G();
                } else {
                    // BDTheme.INSTANCE.getClass() throws if the singleton is null. After that,
                    // shapes and size are read through BDTheme.getShapes and getSize with this
                    // composer. Their skeleton entries go to drawSkeleton together with a SizeKt.n
                    // modifier of 64.
                    BDTheme.INSTANCE.getClass();
                    BDSkeletonKt.drawSkeleton(SizeKt.n(Modifier.Companion, 64), BDTheme.getShapes(composer10).skeleton, BDTheme.getSize(composer10).skeleton, composer10, 6, 0);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int changed11 = (Integer) obj2;
                if (!composer11.r(changed11 & 1, (changed11 & 3) != 2)) {
                    composer11.G();
                } else {
                    // The painter for Icons.Ui.close, the content description from
                    // R.string.cdesc_close and the content.icon color from BokaTheme are all
                    // resolved with this composer before the icon call.
                    androidx.compose.material3.IconKt.a(PainterResources_androidKt.a(Icons.Ui.close, 0, composer11), StringResources_androidKt.b(se.soltador.app.prod.R.string.cdesc_close, composer11), null, BokaTheme.getColors(composer11).content.icon, composer11, 0, 4);
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int changed12 = (Integer) obj2;
                if (!composer12.r(changed12 & 1, (changed12 & 3) != 2)) {
                    composer12.G();
                } else {
                    // Cases 11 to 14 and cases 15 to 18 form two matching sets. Each set has the
                    // same two labels, then a book button, then a price row.
                    TextKt.b("Klippning", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int changed13 = (Integer) obj2;
                if (!composer13.r(changed13 & 1, (changed13 & 3) != 2)) {
                    composer13.G();
                } else {
                    TextKt.b("60 min", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                int changed14 = (Integer) obj2;
                if (!composer14.r(changed14 & 1, (changed14 & 3) != 2)) {
                    composer14.G();
                } else {
                    String bookText = StringResources_androidKt.b(se.soltador.app.prod.R.string.book, composer14);
                    Object onClick = composer14.z();
                    if (onClick == Composer.Companion.b) {
                        onClick = new FallbackValueProvider(19);
                        composer14.s(onClick);
                    }
                    // Unlike cases 0 and 2, the fifth argument is true and the trailing ints are
                    // 221616 and 200. Case 17 repeats this call with FallbackValueProvider(20) in
                    // place of 19.
                    ButtonsKt.PrimaryButton(bookText, ButtonSize.MEDIUM, (Function0) onClick, null, true, false, null, null, composer14, 221616, 200);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                int changed15 = (Integer) obj2;
                if (!composer15.r(changed15 & 1, (changed15 & 3) != 2)) {
                    composer15.G();
                } else {
                    // Both price strings are literals. Case 18 passes the same strings, but
                    // ComposableSingletons a and b are replaced there by c and d.
                    BasePlaceScreenItemCardKt.priceRow(ComposableSingletons$BasePlaceScreenItemCardKt.a, "fr 15 999 kr", "fr 19 700 kr", null, ComposableSingletons$BasePlaceScreenItemCardKt.b, composer15, 25014);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                int changed16 = (Integer) obj2;
                if (!composer16.r(changed16 & 1, (changed16 & 3) != 2)) {
                    composer16.G();
                } else {
                    TextKt.b("Klippning", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                int changed17 = (Integer) obj2;
                if (!composer17.r(changed17 & 1, (changed17 & 3) != 2)) {
                    composer17.G();
                } else {
                    TextKt.b("60 min", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                int changed18 = (Integer) obj2;
                if (!composer18.r(changed18 & 1, (changed18 & 3) != 2)) {
                    composer18.G();
                } else {
                    String bookText = StringResources_androidKt.b(se.soltador.app.prod.R.string.book, composer18);
                    Object onClick = composer18.z();
                    if (onClick == Composer.Companion.b) {
                        onClick = new FallbackValueProvider(20);
                        composer18.s(onClick);
                    }
                    ButtonsKt.PrimaryButton(bookText, ButtonSize.MEDIUM, (Function0) onClick, null, true, false, null, null, composer18, 221616, 200);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                int changed19 = (Integer) obj2;
                if (!composer19.r(changed19 & 1, (changed19 & 3) != 2)) {
                    composer19.G();
                } else {
                    BasePlaceScreenItemCardKt.priceRow(ComposableSingletons$BasePlaceScreenItemCardKt.c, "fr 15 999 kr", "fr 19 700 kr", null, ComposableSingletons$BasePlaceScreenItemCardKt.d, composer19, 25014);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                int changed20 = (Integer) obj2;
                if (!composer20.r(changed20 & 1, (changed20 & 3) != 2)) {
                    composer20.G();
                } else {
                    // Cases 19 and 20 draw different painters, Icons.Ui.gift and
                    // Icons.Payment.icon. Both pass a null content description and 48 and 12 as
                    // trailing ints, unlike case 10's 0 and 4.
                    androidx.compose.material3.IconKt.a(PainterResources_androidKt.a(Icons.Ui.gift, 0, composer20), null, null, 0L, composer20, 48, 12);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                int changed21 = (Integer) obj2;
                if (!composer21.r(changed21 & 1, (changed21 & 3) != 2)) {
                    composer21.G();
                } else {
                    androidx.compose.material3.IconKt.a(PainterResources_androidKt.a(Icons.Payment.icon, 0, composer21), null, null, 0L, composer21, 48, 12);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                int changed22 = (Integer) obj2;
                if (!composer22.r(changed22 & 1, (changed22 & 3) != 2)) {
                    composer22.G();
                } else {
                    Object onClick = composer22.z();
                    if (onClick == Composer.Companion.b) {
                        onClick = new FallbackValueProvider(21);
                        composer22.s(onClick);
                    }
                    // The click handler comes from the same z and s lookup, here with
                    // FallbackValueProvider(21). The content is
                    // ComposableSingletons$PlaceSectionHeaderKt.a, cast to Function2.
                    IconButtonKt.a((Function0) onClick, null, false, null, null, (Function2) ComposableSingletons$PlaceSectionHeaderKt.a, composer22, 196614, 30);
                }
                return Unit.INSTANCE;
            case 22:
                ((Integer) obj2).getClass();
                // This is the only branch without the r check: obj2 must be an Integer, but its
                // value is dropped. ReviewLoading takes RecomposeScopeImplKt.a(1) as its first
                // argument and the composer as its second.
                ReviewSectionKt.ReviewLoading(RecomposeScopeImplKt.a(1), (Composer) obj);
                return Unit.INSTANCE;
            // Reached by variant 23 and by any value outside 0 to 22.
            default:
                Composer composer23 = (Composer) obj;
                int changed23 = (Integer) obj2;
                if (!composer23.r(changed23 & 1, (changed23 & 3) != 2)) {
                    composer23.G();
                } else {
                    // The message, the body.regular style and the content.text color are each
                    // looked up with this composer. BokaTheme.INSTANCE.getClass() throws if the
                    // singleton is null before getTypography is called.
                    String message = StringResources_androidKt.b(se.soltador.app.prod.R.string.location_permission_settings_dialog_message, composer23);
                    BokaTheme.INSTANCE.getClass();
                    TextStyle textStyle = BokaTheme.getTypography(composer23).body.regular;
                    TextKt.b(message, null, BokaTheme.getColors(composer23).content.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer23, 0, 0, 65530);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant is always 22 here whatever i is, so objects from this constructor only ever render
     * ReviewLoading.
     */
    public PreviewContentLambda(int i) {
        this.variant = 22;
    }
}
