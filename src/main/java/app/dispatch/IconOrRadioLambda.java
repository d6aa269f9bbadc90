/*
 * Draws one of two selection visuals depending on which constructor built the instance. Kind 0
 * chooses a checked, disabled-checked or unchecked icon and a theme tint from the filled and
 * active flags. Kind 1 places a radio button below a small theme-spaced top padding. Both branches
 * first pass the changed value's low bits to composer.r and call composer.G instead when that
 * returns false.
 */
package app.dispatch;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.icons.Icons;
import se.soltador.design.mp.components.form.RadioButtonKt;
import se.soltador.design.mp.components.theme.BDTheme;
import se.soltador.design.theme.BokaTheme;

public final class IconOrRadioLambda implements Function2 {
    public final boolean active;
    // a String content description for kind 0, the click callback for kind 1
    public final Object label;
    public final boolean filled;
    // 0 draws the selection icon, 1 the padded radio button
    public final int kind;

    /**
     * Creates a kind 1 instance. The click callback is stored in the label field, which is why
     * kind 1 casts label to Function0.
     */
    public IconOrRadioLambda(boolean filled, Function0 onClick, boolean active) {
        this.kind = 1;
        this.filled = filled;
        this.label = onClick;
        this.active = active;
    }

    /**
     * Creates a kind 0 instance, and the label becomes the icon's content description.
     */
    public IconOrRadioLambda(String label, boolean filled, boolean active) {
        this.kind = 0;
        this.filled = filled;
        this.active = active;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        long tint2;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // For changed 3 the arguments are 1 and true; for changed 2 they are 0 and false.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    final String label = (String) this.label;
                    boolean filled = this.filled;
                    final boolean active = this.active;
                    // Both flags true falls to the else branch, which uses the checked icon.
                    // Filled without active uses the disabled checked icon. Not filled uses the
                    // outline, whose tint depends on active.
                    if (!filled || !active) {
                        if (filled) {
                            // Every composer.O call in this branch is matched by a composer.I
                            // before the branch ends. The inner active check adds its own pair, so
                            // any new branch must keep the calls balanced.
                            composer.O(-1355979060);
                            Icons.Ui.INSTANCE.getClass();
                            Painter painter = PainterResources_androidKt.a(Icons.Ui.checkedDisabledIcon, 6, composer);
                            BokaTheme.INSTANCE.getClass();
                            IconKt.a(painter, label, null, BokaTheme.getColors(composer).content.disabled, composer, 0, 4);
                            composer.I();
                        } else {
                            composer.O(-1355707934);
                            Icons.Shapes.INSTANCE.getClass();
                            Painter painter2 = PainterResources_androidKt.a(Icons.Shapes.uncheckedOutline, 6, composer);
                            // With filled false, active picks the tint: content.primary when true,
                            // content.disabled when false.
                            if (active) {
                                composer.O(-2121936029);
                                BokaTheme.INSTANCE.getClass();
                                tint2 = BokaTheme.getColors(composer).content.primary;
                            } else {
                                composer.O(-2121934716);
                                BokaTheme.INSTANCE.getClass();
                                tint2 = BokaTheme.getColors(composer).content.disabled;
                            }
                            // This closes the inner tint choice before the icon call; the later
                            // I() at the end of the branch closes the outer O.
                            composer.I();
                            IconKt.a(painter2, label, null, tint2, composer, 0, 4);
                            composer.I();
                        }
                    } else {
                        composer.O(-1356248016);
                        Icons.Ui.INSTANCE.getClass();
                        Painter painter3 = PainterResources_androidKt.a(Icons.Ui.checkedIcon, 6, composer);
                        BokaTheme.INSTANCE.getClass();
                        // The selected accent color is used only when both filled and active are
                        // true.
                        IconKt.a(painter3, label, null, BokaTheme.getColors(composer).accent.selected, composer, 0, 4);
                        composer.I();
                    }
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Integer) changedArg).intValue();
                // A ClassCastException is raised here if this instance came from the String
                // constructor but kind were 1. Both constructors set kind to match their label
                // type, so that cannot happen as written.
                final Function0 onClick = (Function0) this.label;
                Composer composer2 = (Composer) composerArg;
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Modifier.Companion companion = Modifier.Companion;
                    BDTheme.instance.getClass();
                    // Only the second float argument is set, to the theme's small spacing; the
                    // other three are zero.
                    Modifier modifier = PaddingKt.j(companion, 0.0F, BDTheme.getSpacing(composer2).small, 0.0F, 0.0F, 13);
                    boolean filled = this.filled;
                    final boolean active = this.active;
                    // filled is passed as the first RadioButton argument and active as the fourth,
                    // with flags fixed at 0.
                    RadioButtonKt.RadioButton(filled, onClick, modifier, active, composer2, 0);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }
}
