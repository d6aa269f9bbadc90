/*
 * Returns a fixed Boolean for any Resources input: invoke ignores its argument, including null,
 * and hands back the value given to the constructor.
 */
package se.soltador.design.theme;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class BooleanValueFunction implements Function1<Resources, Boolean> {
    public final boolean value;

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(Resources resources) {
        return Boolean.valueOf(value);
    }

    public BooleanValueFunction(boolean value) {
        this.value = value;
    }
}
