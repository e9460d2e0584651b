// Stand-in for the media player library's progressive media source: holds the item and its data source.
package source;

import adapter.TrackerFactory;
import drm.DrmSessionManager;
import extractor.ExtractorFactory;
import loader.AdLoader;
import media.MediaItemBuilder;

/**
 * Keeps four of its six constructor arguments; the tracker and extractor factories are dropped.
 */
public class MediaSourceFactory {

    public final MediaItemBuilder mediaItem;
    public final AdLoader dataSource;
    public final DrmSessionManager drmSessionManager;
    public final int continueLoadingCheckInterval;

    public MediaSourceFactory(MediaItemBuilder mediaItem, AdLoader dataSource, TrackerFactory tracker,
                              DrmSessionManager drmSessionManager, ExtractorFactory extractors, int continueLoadingCheckInterval) {
        this.mediaItem = mediaItem;
        this.dataSource = dataSource;
        this.drmSessionManager = drmSessionManager;
        this.continueLoadingCheckInterval = continueLoadingCheckInterval;
    }
}
