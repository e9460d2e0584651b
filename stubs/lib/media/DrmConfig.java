// Stand-in for the media player library's DRM configuration of a media item.
package media;

public class DrmConfig {
}
