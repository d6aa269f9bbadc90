/*
 * Renders one of twenty-five Compose branches for a single string, chosen by a fixed index. Each
 * instance keeps the string and index in final fields. The host calls invoke with a Composer and
 * an integer, and the switch on index picks a branch that passes the string to a design-system or
 * Material call. All branches except 3, 12 and 20 first call composer.r with bits of that integer,
 * and call G instead of drawing when r returns false. Case 1 nests case 2 by building a second
 * instance with index 2, so both show the same string.
 */
package app.preview;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.app.screen.booking.checkout.components.BookingCardKt;
import se.soltador.app.screen.mapresult.MapResultScreenKt;
import se.soltador.app.screen.place.details.ui.EmployeeCardKt;
import se.soltador.design.components.HighlightCardKt;
import se.soltador.design.components.HighlightCardVariant;
import se.soltador.design.components.avatar.MerchantLogoKt;
import se.soltador.design.components.avatar.MerchantLogoSize;
import se.soltador.design.icons.Icons;
import se.soltador.design.mp.components.generic.HeaderKt;
import se.soltador.design.mp.components.theme.BDTheme;
import se.soltador.design.theme.BokaTheme;
import se.soltador.design.theme.BokaThemeKt;

import util.StringUtils;

/**
 * Composable content bound to a single string; the index selects which content is rendered.
 */
public final class PreviewContent implements Function2 {
    /**
     * Fixed at construction, so every invoke on one instance takes the same branch. Values outside
     * 0 to 23, negatives included, fall to the default branch.
     */
    public final int index;
    /**
     * The one string every branch renders or formats. It is copied into a local at the start of
     * invoke and never reassigned.
     */
    public final String value;

    /**
     * Pairs the string with a branch index. Case 1 uses this form with index 2 to build its nested
     * content.
     */
    public PreviewContent(String employeeAddress, int index) {
        this.index = index;
        this.value = employeeAddress;
    }

    /**
     * obj must be a Composer and obj2 a Number, or the casts throw ClassCastException, and a null
     * obj2 throws NullPointerException at intValue. Cases 3, 12 and 20 cast only obj and never
     * read obj2. Every branch returns Unit.a.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = this.value;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Worked values: for a flags value of 2, r receives 0 and false; for 3 it receives
                // 1 and true; for 6, since 6 & 3 is 2, it receives 0 and false. Only when r
                // returns true is the logo call made; otherwise G is called and the branch makes
                // no other call.
                if(composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // Size M is fixed here. Case 5 draws the same logo but also passes the theme's
                    // primary content colour.
                    MerchantLogoKt.MerchantLogo(str, MerchantLogoSize.M, null, 0L, 0L, composer, 48, 28);
                } else {
                    composer.G();
                }
                return Unit.a;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if(composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Wraps a new instance with index 2 under the fixed key 2030292997 and hands
                    // it to BokaThemeKt.a, so case 2's card appears inside that call with the same
                    // string. Any change to case 2 therefore also changes what this branch shows.
                    BokaThemeKt.a(false, (Function2) ComposableLambdaKt.b(2030292997, new PreviewContent(str, 2), composer2), composer2, 48, 1);
                } else {
                    composer2.G();
                }
                return Unit.a;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if(composer3.r(intValue3 & 1, (intValue3 & 3) != 2)) {
                    Icons.Shapes.INSTANCE.getClass();
                    // The icon id is read from a static field. The getClass call before it only
                    // touches the singleton, and its result is discarded.
                    int icon = Icons.Shapes.info;
                    // The title is built by StringUtils.concat from str and the fixed preview
                    // suffix, so this card never shows str on its own.
                    String title = StringUtils.concat(str, " (Preview mode)");
                    Modifier.Companion companion = Modifier.s;
                    BokaTheme.INSTANCE.getClass();
                    // The modifier starts from Modifier.s. It then passes through PaddingKt.h with
                    // the theme's horizontal spacing, then SizeKt.d with 1.0f, then SizeKt.t.
                    // HighlightCardVariant.INFO fixes the card variant.
                    HighlightCardKt.HighlightCard(icon, title, HighlightCardVariant.INFO, SizeKt.t(SizeKt.d(PaddingKt.h(companion, BokaTheme.getSpacing(composer3).horizontal, 0.0f, 2), 1.0f)), null, composer3, 384, 16);
                } else {
                    composer3.G();
                }
                return Unit.a;
            case 3:
                // Restarts the composable with updated changed flags
                Composer scopeComposer = (Composer) obj;
                // str is passed last, after the value from RecomposeScopeImplKt.a(1) and the
                // composer, and no r check guards this call.
                BookingCardKt.BookingCardText(RecomposeScopeImplKt.a(1), scopeComposer, str);
                return Unit.a;
            case 4:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if(composer4.r(intValue4 & 1, (intValue4 & 3) != 2)) {
                    Modifier.Companion companion2 = Modifier.s;
                    BDTheme.instance.getClass();
                    // Unlike the BokaTheme branches, this one reads body typography from BDTheme
                    // and passes Modifier.s as the second argument.
                    TextKt.b(str, companion2, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BDTheme.getTypography(composer4).body, composer4, 48, 0, 65532);
                } else {
                    composer4.G();
                }
                return Unit.a;
            case 5:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if(composer5.r(intValue5 & 1, (intValue5 & 3) != 2)) {
                    MerchantLogoSize merchantLogoSize = MerchantLogoSize.M;
                    BokaTheme.INSTANCE.getClass();
                    MerchantLogoKt.MerchantLogo(str, merchantLogoSize, null, 0L, BokaTheme.getColors(composer5).content.primary, composer5, 48, 12);
                } else {
                    composer5.G();
                }
                return Unit.a;
            case 6:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if(composer6.r(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // The string resource R.string.expires is formatted with str as its only
                    // argument. Case 10 repeats this branch unchanged.
                    String expiresText = StringResources_androidKt.c(R.string.expires, new Object[]{str}, composer6);
                    TextOverflow.a.getClass();
                    // Overflow is TextOverflow.c with 1 in the fourteenth argument. Case 7, case
                    // 11 and the default use the same overflow value.
                    TextKt.b(expiresText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer6, 0, 3120, 120830);
                } else {
                    composer6.G();
                }
                return Unit.a;
            case 7:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if(composer7.r(intValue7 & 1, (intValue7 & 3) != 2)) {
                    TextOverflow.a.getClass();
                    // Same call as case 6, but with str itself instead of the formatted expiry
                    // text.
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer7, 0, 3120, 120830);
                } else {
                    composer7.G();
                }
                return Unit.a;
            case 8:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if(composer8.r(intValue8 & 1, (intValue8 & 3) != 2)) {
                    BokaTheme.INSTANCE.getClass();
                    // The emphasized body style and the primary content colour are both read
                    // through composer8 before the text call.
                    TextStyle style = BokaTheme.getTypography(composer8).body.emphasized;
                    TextKt.b(str, null, BokaTheme.getColors(composer8).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer8, 0, 0, 65530);
                } else {
                    composer8.G();
                }
                return Unit.a;
            case 9:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if(composer9.r(intValue9 & 1, (intValue9 & 3) != 2)) {
                    // Passes only str and the composer, and leaves the header's second argument
                    // null.
                    HeaderKt.Header(str, null, composer9, 0);
                } else {
                    composer9.G();
                }
                return Unit.a;
            case 10:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if(composer10.r(intValue10 & 1, (intValue10 & 3) != 2)) {
                    // Identical to case 6, so an edit to one branch leaves the other as it was.
                    String expiresText2 = StringResources_androidKt.c(R.string.expires, new Object[]{str}, composer10);
                    TextOverflow.a.getClass();
                    TextKt.b(expiresText2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer10, 0, 3120, 120830);
                } else {
                    composer10.G();
                }
                return Unit.a;
            case 11:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if(composer11.r(intValue11 & 1, (intValue11 & 3) != 2)) {
                    TextOverflow.a.getClass();
                    // Identical to case 7, with the same overflow value and 1 in the fourteenth
                    // argument.
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0, null, null, composer11, 0, 3120, 120830);
                } else {
                    composer11.G();
                }
                return Unit.a;
            case 12:
                Composer scopeComposer2 = (Composer) obj;
                // Like case 3, this calls straight into MapResultText with str last and without
                // reading obj2.
                MapResultScreenKt.MapResultText(RecomposeScopeImplKt.a(1), scopeComposer2, str);
                return Unit.a;
            case 13:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if(composer12.r(intValue12 & 1, (intValue12 & 3) != 2)) {
                    TextDecoration.b_3.getClass();
                    // TextDecoration.e goes in the ninth argument, and the flag 100663296 goes in
                    // the eighteenth. The plain-text branches such as case 16 pass 0 in that
                    // position.
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, TextDecoration.e, null, 0L, 0, false, 0, 0, null, null, composer12, 100663296, 0, 130814);
                } else {
                    composer12.G();
                }
                return Unit.a;
            case 14:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if(composer13.r(intValue13 & 1, (intValue13 & 3) != 2)) {
                    BokaTheme.INSTANCE.getClass();
                    TextStyle style2 = BokaTheme.getTypography(composer13).body.regular;
                    // Regular body style only; the colour argument stays 0L.
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style2, composer13, 0, 0, 65534);
                } else {
                    composer13.G();
                }
                return Unit.a;
            case 15:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Number) obj2).intValue();
                if(composer14.r(intValue14 & 1, (intValue14 & 3) != 2)) {
                    BokaTheme.INSTANCE.getClass();
                    // Secondary content colour with no explicit style, unlike case 8, which sets
                    // both a colour and a style.
                    TextKt.b(str, null, BokaTheme.getColors(composer14).content.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131066);
                } else {
                    composer14.G();
                }
                return Unit.a;
            case 16:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Number) obj2).intValue();
                if(composer15.r(intValue15 & 1, (intValue15 & 3) != 2)) {
                    // Cases 16 to 19 and 21 to 23 make this same call with only str set and the
                    // same final mask 131070.
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                } else {
                    composer15.G();
                }
                return Unit.a;
            case 17:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Number) obj2).intValue();
                if(composer16.r(intValue16 & 1, (intValue16 & 3) != 2)) {
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                } else {
                    composer16.G();
                }
                return Unit.a;
            case 18:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Number) obj2).intValue();
                if(composer17.r(intValue17 & 1, (intValue17 & 3) != 2)) {
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                } else {
                    composer17.G();
                }
                return Unit.a;
            case 19:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Number) obj2).intValue();
                if(composer18.r(intValue18 & 1, (intValue18 & 3) != 2)) {
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                } else {
                    composer18.G();
                }
                return Unit.a;
            case 20:
                Composer scopeComposer3 = (Composer) obj;
                // The third branch that hands str to a screen-specific helper without reading obj2
                // and without an r check.
                EmployeeCardKt.EmployeeCardText(RecomposeScopeImplKt.a(1), scopeComposer3, str);
                return Unit.a;
            case 21:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Number) obj2).intValue();
                if(composer19.r(intValue19 & 1, (intValue19 & 3) != 2)) {
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                } else {
                    composer19.G();
                }
                return Unit.a;
            case 22:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Number) obj2).intValue();
                if(composer20.r(intValue20 & 1, (intValue20 & 3) != 2)) {
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                } else {
                    composer20.G();
                }
                return Unit.a;
            case 23:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Number) obj2).intValue();
                if(composer21.r(intValue21 & 1, (intValue21 & 3) != 2)) {
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                } else {
                    composer21.G();
                }
                return Unit.a;
            // Reached for any index other than 0 to 23, including negatives, since neither
            // constructor checks the range.
            default:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Number) obj2).intValue();
                if(composer22.r(intValue22 & 1, (intValue22 & 3) != 2)) {
                    TextOverflow.a.getClass();
                    // Differs from case 7 only by passing 2 instead of 1 in the fourteenth
                    // argument.
                    TextKt.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 2, 0, null, null, composer22, 0, 3120, 120830);
                } else {
                    composer22.G();
                }
                return Unit.a;
        }
    }

    // The middle argument is ignored; the last one selects the content
    public PreviewContent(String employeeAddress, int count, int index) {
        // Sets the same two fields as the two-argument constructor, so two instances that differ
        // only in count behave identically.
        this.index = index;
        this.value = employeeAddress;
    }
}
