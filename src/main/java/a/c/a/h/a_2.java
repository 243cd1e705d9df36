/*
 * Declares an empty interface with no methods in this package.
 */
package a.c.a.h;

public interface a_2 {
}
