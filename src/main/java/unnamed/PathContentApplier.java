/*
 * Appends a shape's path to an output path, keeping any segments already there.
 */
package unnamed;

import android.graphics.Path;

public final class PathContentApplier {

    /** Adds the content's path to the out path. */
    public static void apply(Path outPath, ShapeContent content) {
        outPath.addPath(content.getPath());
    }
}
