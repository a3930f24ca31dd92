// Plain stand-in for the ads service: native loader builder.
package b.g.b.b.a.a0.a;

import android.os.RemoteException;

import b.g.b.b.h.a.b60;

public interface j0 {
    void N0(i3 listener) throws RemoteException;

    void t2(b60 listener) throws RemoteException;

    v2 b() throws RemoteException;
}
