// Stand-in for the media player library's load-error handling policy.
package policy;

public class AdapterTracker {
}
