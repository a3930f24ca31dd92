package app.net.http.request;

/** The progress callback b.p.a.c.e_2 under its named members. */
public interface RequestCallback extends b.p.a.c.e_2 {
    void onFinish();

    void onError(Exception e);

    default void a() {
        onFinish();
    }

    default void b(Exception e) {
        onError(e);
    }
}
