// Stands in for com.github.channguyen.adv.AnimatedDotsView: three dots lit in turn by the animator o.
package com.github.channguyen.adv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedDotsView extends View {
    public final ValueAnimator o = ValueAnimator.ofFloat(0f, 3f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        o.setDuration(1200);
        o.setRepeatCount(ValueAnimator.INFINITE);
        o.addUpdateListener(animation -> invalidate());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lit = (int) (o.getAnimatedFraction() * 3) % 3;
        float w = getWidth() / 3f, y = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == lit ? 255 : 70);
            canvas.drawCircle(w * i + w / 2, y, Math.min(w, y) / 2, paint);
        }
    }
}
