/*
 * Drawable that paints a bitmap clipped to a rounded rectangle, inset on every side. The bitmap is
 * applied as a clamped shader on an anti-aliased paint, and the rectangle is recomputed whenever
 * the bounds change.
 */
package us.cylevik.common.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {
    private final BitmapShader shader;
    private final float radius;
    private final int inset;
    private final RectF bounds = new RectF();
    private final Paint paint;

    public RoundedBitmapDrawable(Bitmap bitmap, float radius, int inset) {
        this.radius = radius;
        this.inset = inset;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        // The rect is in local coordinates starting at 0 and ignores the bounds' left and top;
        // width 100 with inset 4 gives 4 to 96.
        this.bounds.set(inset, inset, bounds.width() - inset, bounds.height() - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
