// Stand-in for the small reactive helper com.anthonycr.a (not served by any registry):
// the listener told of the action's result, or of its failure.
package com.anthonycr.a;

public interface d<T> {

    void a(T result);

    void a(Exception error);
}
