/*
 * Static network helpers: a connectivity check based on the active network's info, a GET that
 * returns the body as UTF-8 text, and a lookup of the active network's first IPv4 address.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // No active network gives null and so false. A network that is present but not connected
        // also gives false.
        return info != null && info.isConnected();
    }

    /** Blocking GET; the body, or null on failure. */
    public static String getJsonFromUrl(String url) {
        // On Android this must run off the main thread, which rejects network I/O. Any exception,
        // including a malformed URL, is printed and yields null.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getIpAddress(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        LinkProperties props = cm.getLinkProperties(cm.getActiveNetwork());
        if (props != null) for (LinkAddress address : props.getLinkAddresses())
            if (address.getAddress() instanceof Inet4Address) return address.getAddress().getHostAddress();
        return "";
    }
}
