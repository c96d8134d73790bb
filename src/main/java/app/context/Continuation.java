/*
 * Receives a result, passed as an untyped object, under its context.
 */
package app.context;

public interface Continuation<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
