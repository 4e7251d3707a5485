package unnamed;

/** One step of an image pipeline. */
public interface PipelineStep {
}
