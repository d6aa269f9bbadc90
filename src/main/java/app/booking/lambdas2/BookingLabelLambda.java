/*
 * Wraps five small booking and map composables behind one Function2, choosing among them by kind:
 * 0 and 1 replay HeadingText and SubtitleText with a String, 2 builds an occurrence-count line, 3
 * draws an icon, and any other kind passes a ClusterManager to ClusteringKt.c. The value and
 * changedFlags fields are read differently per kind, so the caller must pair them correctly; a
 * value of the wrong type fails with ClassCastException only when invoke runs. Kinds 2 and 3 read
 * the caller's Integer to decide between running their body and skipping the group, while the
 * other kinds always call their target.
 */
package app.booking.lambdas2;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.compose.clustering.ClusteringKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.BookingCardKt;
import se.soltador.design.theme.BokaTheme;

public final class BookingLabelLambda implements Function2 {
    public final int kind;

    /**
         * Constructs a BookingLabelLambda with the specified kind, value and int argument.
         * The kind parameter determines which variant of the composable will be rendered.
         */
        public BookingLabelLambda(int changedFlags, int kind, Object value) {
            this.kind = kind;
            this.value = value;
            this.changedFlags = changedFlags;
        }

    public final Object value;
    // Changed flags, an occurrence count or a drawable id, depending on the kind.
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean mustCompose;
        switch (this.kind) {
            case 0: {
                String heading = (String) this.value;
                ((Integer) obj2).intValue();
                // Kinds 0 and 1 pass the flag word first, then the Composer, then the String
                // value.
                BookingCardKt.HeadingText(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) obj, heading);
                return Unit.INSTANCE;
            }
            case 1: {
                String subtitle = (String) this.value;
                ((Integer) obj2).intValue();
                BookingCardKt.SubtitleText(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) obj, subtitle);
                return Unit.INSTANCE;
            }
            case 2: {
                String time = (String) this.value;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // Tests the low two bits of the caller's flags: changed = 2 gives 2 & 3 = 2 and
                // mustCompose false, while changed = 3 gives 3 and mustCompose true.
                if ((changed & 3) != 2) {
                    mustCompose = true;
                } else {
                    mustCompose = false;
                }
                // Bit 0 of changed and mustCompose go to r; when it returns false the whole body
                // is replaced by skipToGroupEnd.
                if (composer.r(1 & changed, mustCompose)) {
                    // Here changedFlags carries the occurrence count, used both as the plural
                    // quantity and as the single format argument.
                    int count = this.changedFlags;
                    String text = StringResources_androidKt.a(se.soltador.app.prod.R.plurals.bundles_occurrences_count, count, new Object[]{Integer.valueOf(count)}, composer);
                    // A null time keeps the count text as it is; a non-null time is formatted into
                    // bundles_a_time together with the count text, which comes first.
                    if (time != null) {
                        composer.O(1458514859);
                        text = StringResources_androidKt.c(se.soltador.app.prod.R.string.bundles_a_time, new Object[]{text, time}, composer);
                        composer.I();
                    } else {
                        composer.O(1458521667);
                        composer.I();
                    }
                    TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                String description = (String) this.value;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    mustCompose = true;
                } else {
                    mustCompose = false;
                }
                if (composer.r(1 & changed, mustCompose)) {
                    BokaTheme.INSTANCE.getClass();
                    // In this kind changedFlags is a drawable id; value goes in as the second
                    // argument to IconKt.a, along with the theme's primary content color.
                    IconKt.a(PainterResources_androidKt.a(this.changedFlags, 0, composer), description, null, BokaTheme.getColors(composer).content.primary, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).intValue();
                // The default branch casts value to a ClusterManager, so such objects must come
                // from the Object constructor.
                ClusteringKt.c((ClusterManager) this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Makes the same field assignments as the Object overload; a String value suits kinds 0 to 3,
     * which cast value to String, and kind 2 also accepts null.
     */
    public BookingLabelLambda(int changedFlags, int kind, String value) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.value = value;
    }
}
