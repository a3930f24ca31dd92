// Stands in for the response handler of the async HTTP client (b.j.a.a.f_2).
package b.j.a.a;

import f.a.a.a.e_2;

public abstract class f_2 {
    public abstract void m();

    public abstract void n(int statusCode, e_2[] headers, byte[] body);

    public abstract void l(int statusCode, e_2[] headers, byte[] body, Throwable error);
}
