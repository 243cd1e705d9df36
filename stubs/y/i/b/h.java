// Stand-in for Kotlin's Intrinsics under its obfuscated name: null checks and null-safe equality,
// handing on to kotlin-stdlib's Intrinsics.
package y.i.b;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    private h() {
    }

    /** Throws for the parameter of this name, which was null. */
    public static void a(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    /** Throws when the value of the named expression is null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
