package listener;

import java.util.ArrayList;

/**
 * Told when a task starts, and when it ends with what it loaded.
 */
public interface LoadCallback {

    void onStart();

    void onEnd(boolean success, ArrayList items);
}
