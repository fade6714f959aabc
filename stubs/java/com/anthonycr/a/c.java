// Stand-in for the small reactive helper com.anthonycr.a (not served by any registry):
// the action an observable runs; its result or exception goes to the listener.
package com.anthonycr.a;

public interface c<T> {

    T a() throws Exception;
}
