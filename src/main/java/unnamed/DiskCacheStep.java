package unnamed;

/** Keeps the image in the disk cache. */
public class DiskCacheStep implements PipelineStep {
}
