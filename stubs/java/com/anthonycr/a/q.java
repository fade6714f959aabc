// Stand-in for the small reactive helper com.anthonycr.a (not served by any registry):
// a subscription; once unsubscribed, nothing more is delivered.
package com.anthonycr.a;

public class q {

    private volatile boolean unsubscribed;

    /** Unsubscribes. */
    public void a() {
        unsubscribed = true;
    }

    boolean b() {
        return unsubscribed;
    }
}
