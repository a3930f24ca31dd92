// Stands in for the async HTTP client (b.j.a.a.d_2), on the JSON HTTP library's request.
package b.j.a.a;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import f.a.a.a.e_2;

public class d_2 {
    public void b(String url, f_2 handler) {
        handler.m();
        b.p.a.c.d_2 request = new b.p.a.c.d_2() {
            @Override
            public void done(int code, String body) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The real client passes the response headers here, but this stub always passes an
                // empty array.
                if (code / 100 == 2) handler.n(code, new e_2[0], bytes);
                else handler.l(code, new e_2[0], bytes, new IOException("HTTP " + code));
            }

            @Override
            public void failed(IOException e) {
                handler.l(0, null, null, e);
            }
        };
        request.a = url;
        request.h();
    }
}
