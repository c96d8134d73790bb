/*
 * Key for a derived element type, holding a cast function and the root key that the type descends
 * from.
 */
package app.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topLevelKey;

    public AbstractContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // Chains collapse to the root: if key B is based on A and key C is based on B, then C's
        // topLevelKey is A.
        this.topLevelKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey<?, ?>) baseKey).topLevelKey : baseKey;
    }
}
