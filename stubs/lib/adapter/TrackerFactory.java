// Stand-in for the media player library's load-error handling factory.
package adapter;

import policy.AdapterTracker;

public class TrackerFactory {

    public TrackerFactory(AdapterTracker policy, int mode) {
    }
}
