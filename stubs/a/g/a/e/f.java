// Stand-in for an outside int helper under its obfuscated name; nothing tells more than int to
// int, so the value is returned as it is.
package a.g.a.e;

public final class f {
    private f() {
    }

    public static int c(int value) {
        return value;
    }
}
