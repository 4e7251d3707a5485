/*
 * Supplies a pipeline on API 21 and above that chains a network fetcher, a disk cache step and a
 * bitmap decode step.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class Api21PipelineHolder extends BasePipelineHolder {

    public final Pipeline pipeline = PipelineFactory.create(
            new NetworkFetcher(),
            new DiskCacheStep(),
            new BitmapDecodeStep());

    @NonNull
    @Override
    public Pipeline getPipeline() {
        return pipeline;
    }
}
