/*
 * Lets the Compose runtime redraw either a user image or a tag with the arguments captured at
 * construction. Both shapes share name, two colors, a modifier, changed flags and a defaults mask.
 * The two Object fields value and option change meaning with kind: a text String and a
 * UserImageSize for kind 0, a TextStyle and an Integer for kind 1. invoke casts them back, sets
 * bit 0 of the changed flags and passes the defaults mask as the last argument.
 */
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.TagKt;
import se.soltador.design.components.avatar.UserImageKt;
import se.soltador.design.components.avatar.UserImageSize;

public final class UserImageTagLambda implements Function2 {
    public final int kind;
    /**
     * Holds the text String for kind 0 and the TextStyle for kind 1.
     */
    public final Object value;
    public final String name;
    public final long primaryColor;
    public final long secondaryColor;
    /**
     * Holds the UserImageSize for kind 0 and the Integer for kind 1.
     */
    public final Object option;
    public final Modifier modifier;
    /**
     * Bit 0 is set on every invoke before updateChangedFlags, for example 2 becomes 3.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * Fixes kind 0; text goes into value and size into option.
     */
    public UserImageTagLambda(String name, String text, UserImageSize size, long primaryColor, long secondaryColor, Modifier modifier, int changed, int defaults) {
        this.kind = 0;
        this.name = name;
        this.value = text;
        this.option = size;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.modifier = modifier;
        this.changedBits = changed;
        this.defaultBits = defaults;
    }

    /**
     * Fixes kind 1; textStyle goes into value and number into option.
     */
    public UserImageTagLambda(String name, long primaryColor, long secondaryColor, TextStyle textStyle, Integer number, Modifier modifier, int changed, int defaults) {
        this.kind = 1;
        this.name = name;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.value = textStyle;
        this.option = number;
        this.modifier = modifier;
        this.changedBits = changed;
        this.defaultBits = defaults;
    }

    // Recomposes the component chosen by kind with the captured arguments.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Modifier modifier = this.modifier;
        Object option = this.option;
        Object value = this.value;
        String name = this.name;
        // name is passed first to both components; the casts below throw ClassCastException if
        // kind and the stored values disagree.
        switch (kind) {
            case 0:
                String text = (String) value;
                UserImageSize userImageSize = (UserImageSize) option;
                long imagePrimaryColor = this.primaryColor;
                long imageSecondaryColor = this.secondaryColor;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                UserImageKt.UserImage(name, text, userImageSize, imagePrimaryColor, imageSecondaryColor, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            // Any kind other than 0 is treated as a tag.
            default:
                TextStyle textStyle = (TextStyle) value;
                Integer number = (Integer) option;
                long tagPrimaryColor = this.primaryColor;
                long tagSecondaryColor = this.secondaryColor;
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // number is forwarded as a boxed Integer without unboxing, so a null number
                // reaches Tag unchanged.
                TagKt.Tag(name, tagPrimaryColor, tagSecondaryColor, textStyle, number, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
        }
    }
}
