// Plain stand-in for the ads service: background native ad load.
package b.g.b.b.a;

import android.os.RemoteException;

import b.g.b.b.a.a0.a.f2;

public class i0 implements Runnable {
    final e_2 loader;
    final f2 request;

    public i0(e_2 loader, f2 request) {
        this.loader = loader;
        this.request = request;
    }

    public void run() {
        try {
            loader.c.f3(loader.a.a(loader.b_4, request));
        } catch (RemoteException e) {
        }
    }
}
