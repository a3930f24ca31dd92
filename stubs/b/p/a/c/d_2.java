// Stands in for the request of the JSON HTTP library (b.p.a.c.d_2).
package b.p.a.c;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    public String a, b = "GET";
    public int k = 10000;
    public b.p.a.b.a j;
    public List<b_2> c = new ArrayList<>();
    public e_2 h;
    public b.p.a.d.c_2 f;
    final Handler main = new Handler(Looper.getMainLooper());

    public static d_2 g(String url) {
        d_2 request = new d_2();
        request.a = url;
        return request;
    }

    public void j(String method) {
        b = method;
    }

    public void f(String name, Object value) {
        c.add(new b_2(name, Objects.toString(value, null)));
    }

    public void h() {
        if (h != null) h.onStart();
        new Thread(this::send).start();
    }

    void send() {
        StringBuilder query = new StringBuilder();
        for (b_2 param : c) {
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(param.a, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(param.b, StandardCharsets.UTF_8));
        }
        boolean get = "GET".equals(b);
        String url = get && query.length() > 0 ? a + (a.contains("?") || a.contains("&") ? "&" : "?") + query : a;
        for (int i = 0; ; i++) {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                con.setConnectTimeout(k);
                con.setReadTimeout(k);
                con.setRequestMethod(b);
                if (!get) {
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = con.getOutputStream()) {
                        out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = con.getResponseCode();
                InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                main.post(() -> done(code, body));
                return;
            } catch (IOException e) {
                if (j == null || i >= j.a) {
                    main.post(() -> failed(e));
                    return;
                }
            }
        }
    }

    public void failed(IOException e) {
        if (h != null) {
            h.b(e);
            h.a();
        }
    }

    public void done(int code, String body) {
        if (f != null) try {
            if (code / 100 == 2) f.d(new JSONObject(body));
            else f.c(new JSONObject(body.isEmpty() ? "{}" : body));
        } catch (JSONException e) {
            f.e(e);
        }
        if (h != null) h.a();
    }
}
