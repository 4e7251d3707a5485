/*
 * Reads unsigned 4-byte words from a file channel at absolute offsets into a buffer the caller
 * supplies.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads words of a file at given offsets. */
public class DataReader {
    private final FileChannel channel;

    public DataReader(FileChannel channel) {
        this.channel = channel;
    }

    /** The unsigned 4-byte word at offset, in the buffer's byte order. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        buffer.clear();
        // A positional read may return fewer bytes than asked, so this repeats until the buffer is
        // full. The channel's own position stays put.
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("end of file at " + (offset + buffer.position()));
            }
        }
        // The mask stops sign extension: FF FF FF FE read big-endian gives 4294967294, not -2.
        return buffer.getInt(0) & 0xFFFFFFFFL;
    }
}
