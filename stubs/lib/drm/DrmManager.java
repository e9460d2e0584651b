// Stand-in for the media player library's default DRM session manager.
package drm;

import media.DrmConfig;

public class DrmManager extends DrmSessionManager {

    public final DrmConfig config;

    public DrmManager(DrmConfig config) {
        this.config = config;
    }
}
