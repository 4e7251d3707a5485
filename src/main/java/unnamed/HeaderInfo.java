/*
 * Carries one flag, fixed at construction, that tells how later words are ordered.
 */
package unnamed;

/** What a file's header says of the rest: its byte order. */
public class HeaderInfo {
    public final boolean bigEndian;

    public HeaderInfo(boolean bigEndian) {
        this.bigEndian = bigEndian;
    }
}
