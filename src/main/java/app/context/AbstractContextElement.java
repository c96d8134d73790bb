/*
 * Base for a context element that also acts as a context holding only itself. Lookup returns this
 * element only for its own key, removing that key leaves the empty context, and fold applies the
 * operation once to this element.
 */
package app.context;

import androidx.lifecycle.ContextMerger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    public AbstractContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.ElementDefaults.getElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.ElementDefaults.removeKey(this, key);
    }

    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding the empty context changes nothing; otherwise each element of the other context is
        // folded into this one through ContextMerger.
        return context == EmptyCoroutineContext.INSTANCE ? this : context.fold(this, ContextMerger.INSTANCE);
    }
}
