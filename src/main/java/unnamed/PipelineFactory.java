/*
 * Builds a pipeline whose steps run in argument order.
 */
package unnamed;

public final class PipelineFactory {

    public static Pipeline create(PipelineStep... steps) {
        return new Pipeline(steps);
    }
}
