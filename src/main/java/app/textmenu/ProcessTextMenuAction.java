/*
 * Handles a click on one process-text item in a text context menu. The constructor captures the
 * context, the target's ResolveInfo, the read-only flag, the full text and the selection as a
 * packed long. invoke rebuilds a TextRange from that long, hands everything to the shared
 * ProcessTextLauncher, and then closes the menu session it was given.
 */
package app.textmenu;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessTextMenuAction implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final CharSequence text;
    /**
     * Selection bounds packed into one long, turned back into a TextRange on each click.
     */
    public final long range;

    public ProcessTextMenuAction(
            Context context,
            ResolveInfo resolveInfo,
            boolean readOnly,
            CharSequence text,
            long range
    ) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = text;
        this.range = range;
    }

    @Override
    public final Object invoke(Object p1) {
        TextContextMenuSession textContextMenuSession = (TextContextMenuSession) p1;
        ProcessTextApi23Impl.a.getClass();
        // The launcher is read from ProcessTextApi23Impl instead of being created here.
        ProcessTextLauncher processTextLauncher = ProcessTextApi23Impl.c;
        Boolean readOnlyBoxed = Boolean.valueOf(this.readOnly);
        TextRange textRange = new TextRange(this.range);
        processTextLauncher.invoke(this.context, this.resolveInfo, readOnlyBoxed, this.text, textRange);
        // Runs only after the launch returns normally; if starting the activity throws, the
        // session is left open.
        textContextMenuSession.close();
        return Unit.INSTANCE;
    }
}
