package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetEntry extends TableEntry {

    public OffsetEntry(DataReader dataReader, HeaderInfo hdr, long baseOffset, int index) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(4);
        if (hdr.bigEndian) {
            bb.order(ByteOrder.BIG_ENDIAN);
        } else {
            bb.order(ByteOrder.LITTLE_ENDIAN);
        }
        long offset = baseOffset + 8 * index;
        this.firstWord = dataReader.readWord(bb, offset);
        this.secondWord = dataReader.readWord(bb, offset + 4);
    }
}
