// Stands in for the appcompat DrawerArrowDrawable: three bars that turn into a back arrow as progress goes 0 to 1.
package d.b.e.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class d_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public d_2(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        // Color is fixed white, where appcompat reads color and bar sizes from the theme.
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * density);
    }

    public void setProgress(float value) {
        progress = value;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float left = size / 6f, right = size * 5 / 6f, mid = size / 2f, gap = size / 4f;
        canvas.drawLine(left, mid, right, mid, paint);
        for (int sign = -1; sign <= 1; sign += 2) {
            canvas.drawLine(left, mid + sign * gap * (1 - progress), right - (right - left - gap) * progress, mid + sign * gap, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() { return size; }

    @Override
    public int getIntrinsicHeight() { return size; }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
