/*
 * Sends the selected part of some text to one specific app through the Android PROCESS_TEXT
 * action. invoke receives a Context, the target's ResolveInfo, a read-only flag, the full text and
 * a TextRange. It cuts out the selection and builds a text/plain intent. That intent carries the
 * read-only extra, is addressed by package and class name to the resolved activity, and holds the
 * selection as its text extra, then the activity is started.
 */
package app.textmenu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ProcessTextLauncher implements Function5 {

    @Override
    public final Object invoke(
            Object p1,
            Object p2,
            Object p3,
            Object p4,
            Object p5
    ) {
        Context context = (Context) p1;
        ResolveInfo resolveInfo = (ResolveInfo) p2;
        boolean readOnly = ((Boolean) p3).booleanValue();
        CharSequence text = (CharSequence) p4;
        TextRange textRange = (TextRange) p5;
        ProcessTextApi23Impl processTextApi23Impl = ProcessTextApi23Impl.a;
        long packedRange = textRange.a;
        // subSequence needs two bounds in order and within the text's length, otherwise it throws
        // IndexOutOfBoundsException.
        String selectedText = text.subSequence(TextRange.g(packedRange), TextRange.f(packedRange)).toString();
        ProcessTextApi23Impl instance = ProcessTextApi23Impl.a;
        instance.getClass();
        // The read-only extra is set on every launch, whether the flag is true or false.
        Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // setClassName makes the intent explicit, so it goes to this one resolved activity instead
        // of every app that handles the action.
        Intent targetedIntent = intent.setClassName(activityInfo.packageName, activityInfo.name);
        targetedIntent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
        // Any failure to start the activity propagates out of invoke.
        context.startActivity(targetedIntent);
        return Unit.INSTANCE;
    }
}
