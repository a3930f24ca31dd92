// Stands in for com.nguyenhoanglam.imagepicker.widget.SnackBarView, on RelativeLayout.
package com.nguyenhoanglam.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The library's snackbar shows a message and an action button, but this stub holds no child views.
 */
public class SnackBarView extends RelativeLayout {
    public boolean p;

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
