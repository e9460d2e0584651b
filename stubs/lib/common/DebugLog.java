// Stand-in for the media player library's assertions.
package common;

public final class DebugLog {

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
