/*
 * Reads the reader's next number as a double and narrows it, dropping precision beyond what a
 * float holds.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class JsonValues {

    /** The next number of the reader, as a float. */
    public static float readFloat(JsonReader reader) throws IOException {
        return (float) reader.nextDouble();
    }
}
