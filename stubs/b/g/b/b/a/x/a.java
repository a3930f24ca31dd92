// Plain stand-in for the advertising-id service: there is no id.
package b.g.b.b.a.x;

import android.content.Context;

import java.io.IOException;

public class a {
    public static a_2 a(Context context) throws IOException, b.g.b.b.e.e_2 {
        return new a_2();
    }

    public static class a_2 {
        public String a;
        public boolean b;
    }
}
