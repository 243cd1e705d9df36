// Stand-in for Kotlin's Function1 under its obfuscated name: a function of one argument.
package y.i.a;

public interface b {
    Object a(Object obj);
}
