/*
 * Composes one of three text pieces for a captured ServiceInfo, chosen by $id. Id 0 passes the
 * name with the theme's heading style, id 1 the price, and any other id the duration, each as the
 * first argument of TextKt.b. Every branch runs the same flags check on the Integer and calls
 * skipToGroupEnd when it fails. The price branch also picks its color from whether an original
 * price is set.
 */
package se.soltador.app.screen.place.description.service;

import se.soltador.app.common.model.ServiceInfo;

public final class ServiceInfoTextLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ ServiceInfo $info;

    public /* synthetic */ ServiceInfoTextLambda(ServiceInfo serviceInfo, int i
    ) {
        this.$id = i;
        this.$info = serviceInfo;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer;
        java.lang.Integer number;
        switch ($id) {
            case 0: {
                composer = (androidx.compose.runtime.Composer) obj;
                number = (java.lang.Integer) obj2;
                // As in the other branches, the check gets bit 0 and whether the low two bits
                // differ from 2.
                if (composer.r(number.intValue() & 1, (number.intValue() & 3) != 2)) {
                    String str = this.$info.name;
                    se.soltador.design.theme.BokaTheme bokaTheme = se.soltador.design.theme.BokaTheme.INSTANCE;
                    bokaTheme.getClass();
                    androidx.compose.ui.text.TextStyle style = se.soltador.design.theme.BokaTheme.getTypography(composer).styles.heading;
                    // The name gets a Modifier built by SizeKt.d with 0.9f, whereas the price and
                    // duration pass no Modifier.
                    androidx.compose.material3.TextKt.b(str, androidx.compose.foundation.layout.SizeKt.d(androidx.compose.ui.Modifier.Companion, 0.9f), 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, style, composer, 48, 0, 65532);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                composer = (androidx.compose.runtime.Composer) obj;
                number = (java.lang.Integer) obj2;
                if (composer.r(number.intValue() & 1, (number.intValue() & 3) != 2)) {
                    String str2 = this.$info.price;
                    // A null price is replaced by the checkout_varying_price string. Each branch
                    // calls composer.O with its own key before composer.I, so the two paths use
                    // different keys.
                    if (str2 == null) {
                        str2 = shared.ComposeHelpers.stringResourceInGroup(composer, 1544255171, se.soltador.app.prod.R.string.checkout_varying_price, composer);
                    } else {
                        composer.O(1544254644);
                        composer.I();
                    }
                    // 1 when a discounted price is shown, 0 otherwise
                    int i = 0;
                    // For example, a price of 100 with an originalPrice of 120 sets i to 1 and
                    // picks the discount color, while a null originalPrice leaves i at 0 and picks
                    // the primary color.
                    if (this.$info.originalPrice != null) {
                        i = 1;
                    }
                    long j;
                    if (i == 1) {
                        composer.O(1544261021);
                        final /* synthetic */ se.soltador.design.theme.BokaTheme INSTANCE = se.soltador.design.theme.BokaTheme.INSTANCE;
                        j = se.soltador.design.theme.BokaTheme.getColors(composer).text.discount;
                        composer.I();
                    } else {
                        // i is only ever 0 or 1 here, so this branch always ends in the primary
                        // color.
                        if (i != 0) {
                            throw shared.ComposeHelpers.unreachableGroup(1544257927, composer);
                        }
                        composer.O(1544263419);
                        final /* synthetic */ se.soltador.design.theme.BokaTheme INSTANCE2 = se.soltador.design.theme.BokaTheme.INSTANCE;
                        j = se.soltador.design.theme.BokaTheme.getColors(composer).text.primary;
                        composer.I();
                    }
                    // The color depends only on originalPrice, so a null price with an
                    // originalPrice set passes the varying price string in the discount color.
                    androidx.compose.material3.TextKt.b(str2, null, j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                composer = (androidx.compose.runtime.Composer) obj;
                number = (java.lang.Integer) obj2;
                if (composer.r(number.intValue() & 1, (number.intValue() & 3) != 2)) {
                    String str3 = this.$info.duration;
                    String str;
                    if (str3 == null) {
                        // A null duration becomes an empty string, so no null reaches TextKt.b.
                        str = "";
                    } else {
                        str = str3;
                    }
                    androidx.compose.material3.TextKt.b(str, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
