/*
 * Keyed set of context elements, in which each element is also a context containing only itself.
 * Lookup, folding and key removal make up the whole interface.
 */
package app.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {
    interface Element extends CoroutineContext {
        <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

        Key<?> getKey();

        /**
         * Shared implementations for single-element contexts; both compare keys with
         * Intrinsics.areEqual.
         */
        final class ElementDefaults {
            @SuppressWarnings("unchecked")
            public static <E extends CoroutineContext.Element> E getElement(CoroutineContext.Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    return null;
                }
                // Only reached when the keys match, so the cast targets the type that the key
                // belongs to.
                return (E)element;
            }

            public static CoroutineContext removeKey(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing its own key leaves nothing; any other key leaves the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }
        }
    }

    <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

    <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation);

    CoroutineContext minusKey(CoroutineContext.Key<?> key);

    interface Key<E extends CoroutineContext.Element> {
    }

}
