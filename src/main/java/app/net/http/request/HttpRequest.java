/*
 * Named front for d_2. create puts the URL in field a, and setMethod and addParam forward to j and
 * f. execute hands over the stored settings and calls h().
 */
package app.net.http.request;

import java.util.List;

import b.p.a.c.b_2;
import b.p.a.c.d_2;

/** The JSON request b.p.a.c.d_2 under its named members. */
public class HttpRequest extends d_2 {
    public int timeout;
    public b.p.a.b.a retryPolicy;
    public List<b_2> params = c;
    public b.p.a.d.c_2 callback;

    public static HttpRequest create(String url) {
        HttpRequest request = new HttpRequest();
        request.a = url;
        return request;
    }

    public void setMethod(String method) {
        j(method);
    }

    public void addParam(String name, int value) {
        f(name, value);
    }

    /**
     * Settings are copied into k, j and f only here, so set them before calling execute.
     */
    public void execute() {
        k = timeout;
        j = retryPolicy;
        f = callback;
        h();
    }
}
