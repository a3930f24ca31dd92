// Plain stand-in for the ads service: request data builder.
package b.g.b.b.a.a0.a;

import java.util.HashSet;
import java.util.Set;

public class e2 {
    public final Set<String> d = new HashSet<>();
}
