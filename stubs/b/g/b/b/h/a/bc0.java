// Plain stand-in for the ads service: background executor.
package b.g.b.b.h.a;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class bc0 {
    public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
