package app.net.http.request;

/** The request parameter b.p.a.c.b_2 under its project name. */
public class RequestParam extends b.p.a.c.b_2 {
    public RequestParam(String name, String value) {
        super(name, value);
    }
}
