/*
 * Lets the gender drop-down be called as a two-argument composable lambda. Each call renders
 * GenderDropDownKt.GenderDropDown with the gender list, the current gender and the selection
 * callback captured at construction.
 */
package se.soltador.app.screen.account.login.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.Gender;

public final class GenderDropDownLambda implements Function2 {
    public final List genders;
    public final Gender gender;
    public final Function1 onGenderSelected;

    /**
     * The changed argument is accepted but not stored; invoke passes the result of
     * RecomposeScopeImplKt.a(385) instead.
     */
    public GenderDropDownLambda(List list, Gender gender, Function1 function1, int changed) {
        this.genders = list;
        this.gender = gender;
        this.onGenderSelected = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = RecomposeScopeImplKt.a(385);
        GenderDropDownKt.GenderDropDown(this.genders, this.gender, this.onGenderSelected, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
