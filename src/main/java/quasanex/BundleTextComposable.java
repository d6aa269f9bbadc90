/*
 * Emits one line of text about a UserPlaceBundle when the Compose runtime invokes it with a
 * Composer and changed flags. Variant 0 passes the bundle's name to TextKt.b. Any other variant
 * passes a string taken from a string resource, with the bundle's validity formatted by
 * FormatUtils.formatOffsetDate. BundleUsageComposable creates it with variant 1 for the leading
 * slot of its price row.
 */
package quasanex;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.retrofit.api.bundles.UserPlaceBundle;
import se.soltador.app.utils.FormatUtils;

public final class BundleTextComposable implements Function2 {
    // 0 shows the bundle name, 1 its validity date.
    public final int variant;
    public final UserPlaceBundle bundle;

    public BundleTextComposable(UserPlaceBundle bundle, int variant) {
        this.variant = variant;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int variant = this.variant;
        final int intValue = ((Number) changedObj).intValue();
        switch (variant) {
            case 0:
                // When composer.r returns false for the low changed bit and the "low two bits are
                // not 2" test, skipToGroupEnd runs instead and no new text is emitted.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    String name = this.bundle.getName();
                    TextKt.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 2, 0, null, null, composer, 0, 3120, 120830);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // The validity goes through FormatUtils.formatOffsetDate, with the formatter
                    // instance also passed as its first argument. The result is the only format
                    // argument of the place_purchased_bundle_valid_until resource.
                    FormatUtils formatUtils = FormatUtils.INSTANCE;
                    TextKt.b(StringResources_androidKt.c(se.soltador.app.prod.R.string.place_purchased_bundle_valid_until, new Object[]{formatUtils.formatOffsetDate(formatUtils, this.bundle.getValidity())}, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
