// Stand-in for the media player library's raw resource URIs.
package datasource;

import android.net.Uri;

public final class ResourceUris {

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse("rawresource:///" + rawResourceId);
    }
}
