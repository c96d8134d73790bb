/*
 * Immutable pair of two values whose equality, hash and text form are built from both parts;
 * either part may be null.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // areEqual treats two nulls as equal and otherwise uses this side's equals.
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        A first = this.first;
        int i = 0;
        // Result is 31 times the first hash plus the second, with null counting as 0: hashes 2 and
        // 3 give 65, and (null, 3) gives 3.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.second;
        if (second != null) {
            i = second.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // Prints as (a, b), with null parts shown as null.
        return "(" + this.first + ", " + this.second + ")";
    }
}
