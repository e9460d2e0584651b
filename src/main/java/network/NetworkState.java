package network;

/**
 * Whether the device is online.
 */
public class NetworkState {

    public boolean isConnected() {
        throw new UnsupportedOperationException("live and movie browsers");
    }
}
