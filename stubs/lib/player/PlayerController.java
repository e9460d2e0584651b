// Stand-in for the media player library's player: records what was prepared and whether it plays.
package player;

import source.MediaSourceFactory;

public class PlayerController {

    public final PlayerConfig config;
    public MediaSourceFactory mediaSourceFactory;
    public boolean prepared;
    public boolean playWhenReady;

    public PlayerController(PlayerConfig config, Object looper) {
        this.config = config;
    }

    public void setMediaSourceFactory(MediaSourceFactory factory) {
        mediaSourceFactory = factory;
    }

    public void prepare() {
        prepared = mediaSourceFactory != null;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Lets go of the prepared media; the player plays nothing after it. */
    public void release() {
        prepared = false;
        playWhenReady = false;
    }

    public boolean isPlaying() {
        return prepared && playWhenReady;
    }
}
