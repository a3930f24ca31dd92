// Plain stand-in for the ads service: load error.
package b.g.b.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class m extends a {
    public m(String b) {
        super(b);
    }

    // Answers "no ad" to the callback on the main thread.
    public static void none(Consumer<m> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new m("No ad")));
    }
}
