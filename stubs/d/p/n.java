// Stands in for the lifecycle library's MethodCallsLogger.
package d.p;

import java.util.HashMap;
import java.util.Map;

public class n {
    public final Map<String, Integer> a = new HashMap<>();
}
