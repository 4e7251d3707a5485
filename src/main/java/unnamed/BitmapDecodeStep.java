package unnamed;

/** Decodes the image into a bitmap. */
public class BitmapDecodeStep implements PipelineStep {
}
