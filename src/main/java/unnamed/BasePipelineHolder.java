/*
 * Base type whose subclasses each return a non-null Pipeline.
 */
package unnamed;

import androidx.annotation.NonNull;

/** Holds the image pipeline of one platform level. */
public abstract class BasePipelineHolder {
    @NonNull
    public abstract Pipeline getPipeline();
}
