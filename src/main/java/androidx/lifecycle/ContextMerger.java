/*
 * Merges one element into a context gathered by fold. It keeps no state, so the one shared
 * INSTANCE serves every fold.
 */
package androidx.lifecycle;

import app.context.CombinedContext;
import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

/**
 * The fold step of an element's plus: each element of the added context replaces the one with the
 * same key in what has been gathered so far and goes last.
 */
public final class ContextMerger implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public static final ContextMerger INSTANCE = new ContextMerger();

    @Override
    public CoroutineContext invoke(CoroutineContext gathered, CoroutineContext.Element element) {
        CoroutineContext rest = gathered.minusKey(element.getKey());
        // When nothing else remains, the element stands alone rather than being paired with the
        // empty context.
        return rest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(rest, element);
    }
}
