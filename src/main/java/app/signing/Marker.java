/*
 * Declares an empty public marker class in the signing package.
 */
package app.signing;

public class Marker {}
