/*
 * Forwards lifecycle events to MyApplication, calling onMoveToForeGround on ON_START and ignoring
 * the any-event pass and every other event.
 */
package com.online.shoppingqatar;

import d.p.d_2;
import d.p.e_2;
import d.p.i_2;
import d.p.n;

public class MyApplication_LifecycleAdapter implements d_2 {
    public final MyApplication app;

    public MyApplication_LifecycleAdapter(MyApplication app) {
        this.app = app;
    }

    @Override
    public void a(i_2 owner, e_2.a event, boolean onAny,
            n logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == e_2.a.ON_START) {
            if (hasLogger) {
                // Skip if this method was already called for this event
                Integer calls = logger.a.get("onMoveToForeGround");
                // Bit 1 marks onMoveToForeGround as already called for this logger. The first
                // ON_START stores mask 1 and calls through; a repeat sees bit 1 set and returns.
                int mask = calls != null ? calls : 0;
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onMoveToForeGround", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            app.onMoveToForeGround();
        }
    }
}
