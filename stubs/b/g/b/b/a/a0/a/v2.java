// Plain stand-in for the ads service: native ad loader, never filled.
package b.g.b.b.a.a0.a;

import android.os.RemoteException;

import b.g.b.b.a.c_2;
import b.g.b.b.a.m;

public class v2 {
    c_2 a;

    public v2(w2 base) {
    }

    public void f3(Object request) throws RemoteException {
        if (a != null) m.none(e -> a.c(e));
    }
}
