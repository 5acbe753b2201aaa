/*
 * Keeps one IntegratedAppSupport per thread in a static InheritableThreadLocal, so threads started
 * later by that thread inherit it; passing null clears the current thread's entry.
 */
package com.galroto.pebble.util;

import com.galroto.ce.soap60.integratedapps.util.IntegratedAppSupport;

public class CTFSessionHolder {

    private static ThreadLocal<IntegratedAppSupport> sessionHolder = new InheritableThreadLocal<>();

    public static void setIntegratedAppSupport(IntegratedAppSupport session) {
        if (session == null) {
            sessionHolder.remove();
        } else {
            sessionHolder.set(session);
        }
    }

    public static IntegratedAppSupport getIntegratedAppSupport() {
        return sessionHolder.get();
    }

}
