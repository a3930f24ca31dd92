/*
 * Walks the app from its launch screen through each screen it starts on its own and captures each
 * one. The splash activity is built, then the main looper runs in 100 ms steps. Whenever the
 * current screen has started another activity, show prints its text and draws its decor view into
 * a PNG named by order and class, and next opens the started screen.
 */
package com.online.shoppingqatar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

/** The host's part: starts the launcher activity, runs the main looper, follows each started activity,
 *  prints each screen's visible text and writes its PNG under target/screens. Run by `bash run.sh start`. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int shown = 0;
        // The loop ends after 300 steps with no start or after 8 captures. Each hand-off resets
        // step, so the new screen gets a fresh count.
        for (int step = 0; step < 300 && shown < 8; step++) {
            idle(100);
            if (shadowOf(screen).peekNextStartedActivity() == null) continue;
            show(screen, ++shown);
            screen = next(screen);
            step = 0;
        }
        show(screen, ++shown);
    }

    static void show(Activity activity, int n) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + text(activity));
        View root = activity.getWindow().getDecorView();
        // Sizes are floored at 1 because createBitmap rejects a zero width or height, which a
        // window that is not laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + n + "-" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
