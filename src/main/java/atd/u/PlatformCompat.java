/*
 * Wraps single Android platform calls in static methods that take their receiver as a parameter:
 * opening an image asset, creating named RenderNodes, mapping an inspector property, querying an
 * accessibility timeout, setting a trace counter, querying multi-SIM support, enabling TLS session
 * tickets and finding text cursor positions. The methods share no state and can be called in any
 * order.
 */
package atd.u;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

import java.io.FileNotFoundException;

import javax.net.ssl.SSLSocket;

import se.soltador.app.prod.R;

public final class PlatformCompat {
    public static AssetFileDescriptor openTypedImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Accepts any image MIME type through the wildcard. The null CancellationSignal means the
        // open cannot be cancelled, and a missing asset surfaces as FileNotFoundException.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static RenderNode createOffscreenMainLayer() {
        // Each call returns a new RenderNode; the string only names it for debugging.
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode createOffscreenShadowLayer() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static int getIconPaddingAttr(PropertyMapper propertyMapper) {
        // Registers iconPadding against the app's own R.attr.iconPadding and returns the property
        // id the mapper assigns, which is later used to report the value.
        return propertyMapper.mapInt("iconPadding", R.attr.iconPadding);
    }

    /**
     * 10000 ms is the timeout requested before the user's accessibility setting applies.
     */
    public static int recommendedTimeout(AccessibilityManager accessibilityManager) {
        // The two flags declare that the timed content holds both text and interactive controls,
        // which lets the manager apply the matching user preference.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, AccessibilityManager.FLAG_CONTENT_TEXT | AccessibilityManager.FLAG_CONTENT_CONTROLS);
    }

    public static void setTraceCounter(long value, String counterName) {
        // Argument order is swapped relative to Trace.setCounter, which takes the counter name
        // first.
        Trace.setCounter(counterName, value);
    }

    public static void checkMultiSimSupport(TelephonyManager telephonyManager) {
        telephonyManager.isMultiSimSupported();
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Turns on TLS session tickets for this socket. SSLSockets throws IllegalArgumentException
        // for a socket that the platform provider did not create.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    /**
     * Context spans 0 to contextEnd, left to right.
     */
    public static int textRunCursorAfter(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // CURSOR_AFTER returns the first valid cursor position after offset, so the cursor never
        // lands inside a cluster that must stay whole.
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, Paint.CURSOR_AFTER);
    }

    /**
     * The same context as textRunCursorAfter.
     */
    public static int textRunCursorBefore(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // CURSOR_BEFORE returns the nearest valid cursor position before offset instead.
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, Paint.CURSOR_BEFORE);
    }
}
