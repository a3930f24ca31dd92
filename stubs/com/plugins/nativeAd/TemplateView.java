// Plain stand-in for the native ad template view: stays empty.
package com.plugins.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(b.n.e.a styles) {
    }

    public void setNativeAd(b.g.b.b.a.d0.b_2 ad) {
    }
}
