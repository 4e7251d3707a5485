/*
 * Two public words that a reader fills in; both start at 0.
 */
package unnamed;

/** An entry of a file's table: two 4-byte words. */
public class TableEntry {
    public long firstWord;
    public long secondWord;
}
