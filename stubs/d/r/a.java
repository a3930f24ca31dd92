// Stands in for the multidex library: the runtime here loads every dex itself, so there is nothing to install.
package d.r;

import android.content.Context;

import java.io.File;

public class a {
    public static boolean b_4 = true;

    public static void c(Context context, File sourceApk, File dataDir, String dexDir, String prefix, boolean clear) {}
}
