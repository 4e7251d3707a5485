/*
 * Holds pipeline steps in the order given. getSteps returns a read-only list, so add or remove
 * throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The steps of an image pipeline, in the order they run. */
public class Pipeline {
    private final List<PipelineStep> steps;

    public Pipeline(PipelineStep... steps) {
        this.steps = Collections.unmodifiableList(Arrays.asList(steps));
    }

    public List<PipelineStep> getSteps() {
        return steps;
    }
}
