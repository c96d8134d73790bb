/*
 * Pairs a static helper with a Failure wrapper. exceptionOrNull returns the exception of any
 * object that is a Failure, and null for every other object, null included.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Result.Failure)
            return ((Failure) obj).exception;
        return null;
    }


    public static final class Failure  implements Serializable {

        public final Throwable exception;

        /**
         * The exception must be non-null or the check throws, which lets hashCode use it without a
         * null test.
         */
        public Failure(Throwable th) {
            Intrinsics.checkNotNullParameter(th, "exception");
            this.exception = th;
        }

        @Override
        public final boolean equals(Object obj) {
            // Two failures are equal when their exceptions are equal by areEqual.
            return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("Failure(").append(this.exception).append(')').toString();
        }
    }
}
