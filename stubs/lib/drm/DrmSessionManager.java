// Stand-in for the media player library's DRM session manager.
package drm;

public class DrmSessionManager {

    /** The manager for content without DRM. */
    public static final DrmSessionManager DUMMY = new DrmSessionManager();
}
