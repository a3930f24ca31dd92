package app.net.http.retry;

/** The retry policy b.p.a.b.a under its project name. */
public class RetryPolicy extends b.p.a.b.a {
    public RetryPolicy(int retries) {
        super(retries);
    }
}
