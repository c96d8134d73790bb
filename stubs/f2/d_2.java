// Stand-in: the shrunk build's name for Kotlin's null checks, kept because the first commit calls
// it on 43 lines. Each method hands on to kotlin.jvm.internal.Intrinsics.
package f2;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    private d_2() {
    }

    /** Throws when a parameter is null. */
    public static void g(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws when an expression is null. */
    public static void f(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws for a property read before it was set. */
    public static void y(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
