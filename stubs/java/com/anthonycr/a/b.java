// Stand-in for the small reactive helper com.anthonycr.a (not served by any registry):
// an observable made from an action, run on one scheduler and delivered on another.
package com.anthonycr.a;

public class b<T> {

    private final c<T> action;
    private m subscribeOn;
    private m observeOn;

    private b(c<T> action) {
        this.action = action;
    }

    /** Creates an observable from the action. */
    public static <T> b<T> a(c<T> action) {
        return new b<>(action);
    }

    /** Runs the action on the scheduler. */
    public b<T> a(m scheduler) {
        subscribeOn = scheduler;
        return this;
    }

    /** Delivers the result on the scheduler. */
    public b<T> b(m scheduler) {
        observeOn = scheduler;
        return this;
    }

    /** Subscribes the listener; the returned subscription stops delivery when unsubscribed. */
    public q a(final d<T> listener) {
        final q subscription = new q();
        subscribeOn.a(() -> {
            try {
                final T result = action.a();
                observeOn.a(() -> {
                    if (!subscription.b()) listener.a(result);
                });
            } catch (final Exception e) {
                observeOn.a(() -> {
                    if (!subscription.b()) listener.a(e);
                });
            }
        });
        return subscription;
    }
}
