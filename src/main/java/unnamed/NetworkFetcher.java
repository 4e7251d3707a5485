package unnamed;

/** Fetches the image from the network. */
public class NetworkFetcher implements PipelineStep {
}
