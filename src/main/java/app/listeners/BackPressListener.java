/*
 * Single-method callback for a back press that hands a boolean result back to its caller.
 */
package app.listeners;

public interface BackPressListener {
    boolean onBackPressed();
}
