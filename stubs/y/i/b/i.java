// Stand-in for Kotlin's Lambda under its obfuscated name: the base of a function object of a
// given arity, handing on to kotlin-stdlib's Lambda.
package y.i.b;

public abstract class i extends kotlin.jvm.internal.Lambda<Object> {
    public i(int arity) {
        super(arity);
    }
}
