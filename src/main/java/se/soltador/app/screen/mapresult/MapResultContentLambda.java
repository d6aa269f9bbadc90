/*
 * Re-runs MapResultScreenKt.MapResultButton with the arguments captured at construction, passing
 * on the Composer it is invoked with.
 */
package se.soltador.app.screen.mapresult;

public final class MapResultContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ int $body;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $contentDescription;
    public final /* synthetic */ androidx.compose.ui.Modifier $kind;
    public final /* synthetic */ int $name;
    public final /* synthetic */ int $position;
    public final /* synthetic */ String $title;

    /**
     * Parameters map in order: i to $name, str to $title, i2 to $position, i3 to $body and i4 to
     * $id.
     */
    public /* synthetic */ MapResultContentLambda(int i, String str, kotlin.jvm.functions.Function0 function0, androidx.compose.ui.Modifier modifier, int i2, int i3, int i4) {
        this.$name = i;
        this.$title = str;
        this.$contentDescription = function0;
        this.$kind = modifier;
        this.$position = i2;
        this.$body = i3;
        this.$id = i4;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((java.lang.Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags; for example a $body of 6 becomes 7, and 7
        // stays 7.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$body | 1);
        // $id is handed over unchanged as the last argument.
        se.soltador.app.screen.mapresult.MapResultScreenKt.MapResultButton(this.$name, this.$title, this.$contentDescription, this.$kind, this.$position, composer, changed, this.$id);
        return kotlin.Unit.INSTANCE;
    }
}
