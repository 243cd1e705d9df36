// Stand-in for Kotlin's Unit under its obfuscated name: the one value that a function with no
// result returns.
package y;

public final class c {
    public static final c a = new c();

    private c() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
