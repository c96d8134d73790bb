/*
 * Holds a value computed once, on the first getValue, by a supplied Function0; later calls return
 * the stored value. value starts as the UninitializedValue marker. initializer is cleared after it
 * runs so the function and what it captures can be released.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import runtime.UninitializedValue;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class Lazy<T> implements Serializable {
    public Function0<? extends T> initializer;
    /**
     * Volatile so a value written inside the lock is visible to threads reading it on the unlocked
     * fast path.
     */
    public volatile Object value;
    public final Object lock;

    public Lazy(Function0 function0) {
        this.initializer = function0;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }


    public final T getValue() {
        T result;
        Object obj = this.value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        T current = (T) obj;
        if (obj != uninitialized) {
            return current;
        }
        // Checked again under the lock so that when two threads arrive together, only the first
        // runs the initializer.
        synchronized (this.lock) {
            result = (T) this.value;
            if (result == uninitialized) {
                Function0<? extends T> function0 = this.initializer;
                Intrinsics.checkNotNull(function0);
                result = (T) function0.invoke();
                this.value = result;
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // Calls getValue only when a value is already stored, so printing never triggers
        // initialization.
        return (this.value != UninitializedValue.INSTANCE ? 1 : 0) != 0 ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
