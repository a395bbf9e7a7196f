/*
 * Holds one public integer constant, ZERO, for shared use.
 */
package app.meta;

public class Defaults {

    public static final int ZERO = 0;

}
