/*
 * Immutable online-or-offline reading; NetworkMonitor builds a new one for each change it posts.
 */
package network;

/**
 * Whether the device is online.
 */
public class NetworkState {

    private final boolean connected;

    public NetworkState(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
