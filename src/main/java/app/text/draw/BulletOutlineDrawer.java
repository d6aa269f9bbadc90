/*
 * Draws a custom bullet on an Android Canvas when invoked. It asks the span's shape for an outline
 * of the stored size in the stored layout direction and density, then paints it starting at x and
 * vertically centred on centerY. Generic path outlines are translated into place and drawn as a
 * platform path. Rounded outlines are drawn as a round rect or a path, and rectangles with
 * drawRect, whose far edge comes from SpanMath.spanEnd. The sign of direction chooses the layout
 * direction, and for simple round rects it also chooses the side of x the bullet extends to.
 */
package app.text.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.platform.style.CustomBulletSpan;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import geometry.SpanMath;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BulletOutlineDrawer implements Function0 {
    public final CustomBulletSpan bulletSpan;
    public final long size;
    // Positive for left-to-right, otherwise right-to-left.
    public final int direction;
    public final Canvas canvas;
    public final Paint paint;
    public final int x;
    public final float centerY;

    public BulletOutlineDrawer(CustomBulletSpan bulletSpan, long size, int direction, Canvas canvas, Paint paint, int x, float centerY) {
        this.bulletSpan = bulletSpan;
        this.size = size;
        this.direction = direction;
        this.canvas = canvas;
        this.paint = paint;
        this.x = x;
        this.centerY = centerY;
    }

    @Override
    public final Object invoke() {
        CustomBulletSpan customBulletSpan = this.bulletSpan;
        Shape shape = customBulletSpan.a;
        // Zero counts as right-to-left, since only values above zero give Ltr.
        LayoutDirection layoutDirection = this.direction > 0 ? LayoutDirection.Ltr : LayoutDirection.Rtl;
        Density density = customBulletSpan.f;
        Outline outline = shape.a(this.size, layoutDirection, density);
        float x = this.x;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        float centerY = this.centerY;
        if (outline instanceof Outline.Generic) {
            // Saving before the translate lets restore return the canvas to its earlier origin for
            // later drawing.
            canvas.save();
            Path path = ((Outline.Generic) outline).getPath();
            Rect bounds = path.getBounds();
            // Shifts up by half the path height from centerY; for example, height 10 and centerY
            // 50 move the origin to y 45.
            canvas.translate(x, centerY - ((bounds.getBottom() - bounds.getTop()) / 2.0f));
            if (path instanceof AndroidPath) {
                canvas.drawPath(((AndroidPath) path).getInternalPath(), paint);
                canvas.restore();
            } else {
                // Only an AndroidPath can give the platform path that drawPath needs, so any other
                // Path type throws.
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }
        } else if (outline instanceof Outline.Rounded) {
            RoundRect roundRect = ((Outline.Rounded) outline).getRoundRect();
            boolean isSimple = RoundRectKt.isSimple(roundRect);
            if (isSimple) {
                // All corners share one radius, so the x radius of the top-left corner is enough.
                float radius = Float.intBitsToFloat((int) (roundRect.e >> 32));
                // With direction -1 the far edge lands left of x; for example, x 20 and width 8
                // give an edge at 12.
                canvas.drawRoundRect(x, centerY - (roundRect.getHeight() / 2.0f), (((float) this.direction) * roundRect.getWidth()) + x, centerY + (roundRect.getHeight() / 2.0f), radius, radius, paint);
            } else {
                // Non-simple corners need a path, which is translated like the generic case so the
                // shape is centred using its height.
                AndroidPath roundPath = AndroidPath_androidKt.a();
                Path.q(roundPath, roundRect);
                canvas.save();
                canvas.translate(x, centerY - (roundRect.getHeight() / 2.0f));
                canvas.drawPath(roundPath.getInternalPath(), paint);
                canvas.restore();
            }
        } else if (outline instanceof Outline.Rectangle) {
            Rect rect = ((Outline.Rectangle) outline).getRect();
            float halfHeight = (rect.getBottom() - rect.getTop()) / 2.0f;
            canvas.drawRect(x, centerY - halfHeight, SpanMath.spanEnd(rect.getRight(), rect.getLeft(), this.direction, x), centerY + halfHeight, paint);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
