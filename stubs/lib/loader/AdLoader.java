// Stand-in for the ad SDK's interstitial gate before a category loads (no ad is shown: it calls back
// at once) and for the media player library's raw resource data source (it keeps its spec).
package loader;

import android.app.Activity;
import android.content.Context;

import datasource.DataSpec;

import listener.ItemClickListener;

public class AdLoader {

    public DataSpec dataSpec;

    public AdLoader(Activity activity, int position, ItemClickListener onDone) {
        onDone.onClick(position);
    }

    public AdLoader(Context context, Object listener, DataSpec dataSpec) {
        this.dataSpec = dataSpec;
    }
}
