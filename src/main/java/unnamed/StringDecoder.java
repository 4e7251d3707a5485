/*
 * Returns its argument unchanged, null included.
 */
package unnamed;

/**
 * Where the code hides its own strings: hands back what it is given.
 */
public final class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
