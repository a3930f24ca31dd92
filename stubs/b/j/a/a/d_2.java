// Stands in for the async HTTP client (b.j.a.a.d_2).
package b.j.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import f.a.a.a.e_2;

public class d_2 {
    public void b(String url, f_2 handler) {
        Handler main = new Handler(Looper.getMainLooper());
        handler.m();
        new Thread(() -> {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                con.setConnectTimeout(10000);
                con.setReadTimeout(10000);
                int code = con.getResponseCode();
                InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
                byte[] body = in == null ? new byte[0] : in.readAllBytes();
                e_2[] headers = new e_2[0];
                main.post(() -> {
                    if (code / 100 == 2) handler.n(code, headers, body);
                    else handler.l(code, headers, body, new IOException("HTTP " + code));
                });
            } catch (IOException e) {
                main.post(() -> handler.l(0, null, null, e));
            }
        }).start();
    }
}
