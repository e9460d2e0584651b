// Stand-in for the media player library's player builder settings.
package player;

import android.content.Context;

public class PlayerConfig {

    public final Context context;
    /** Set once a player was built from this config. */
    public boolean built;

    public PlayerConfig(Context context) {
        this.context = context;
    }
}
