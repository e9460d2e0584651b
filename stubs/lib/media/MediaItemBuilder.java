// Stand-in for the media player library's media item.
package media;

import android.net.Uri;

public class MediaItemBuilder {

    public final LocalConfig localConfig;

    private MediaItemBuilder(Uri uri) {
        localConfig = new LocalConfig(uri);
    }

    public static MediaItemBuilder fromUri(Uri uri) {
        return new MediaItemBuilder(uri);
    }

    public static final class LocalConfig {

        public final Uri uri;
        /** No DRM for a plain URI. */
        public final DrmConfig drmConfig = null;

        LocalConfig(Uri uri) {
            this.uri = uri;
        }
    }
}
