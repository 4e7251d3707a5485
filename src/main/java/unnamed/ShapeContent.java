/*
 * Holds one path, set once; getPath returns that same object, not a copy.
 */
package unnamed;

import android.graphics.Path;

/** One shape of a group: its path. */
public class ShapeContent {
    private final Path path;

    public ShapeContent(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
