// Stands in for cn.gavinliu.android.lib.shapedimageview.ShapedImageView, on ImageView.
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The library clips the image to a shape, but this stub draws a plain rectangular ImageView.
 */
public class ShapedImageView extends ImageView {
    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
