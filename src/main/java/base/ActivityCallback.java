package base;

/**
 * Called back once the app's details are ready.
 */
public interface ActivityCallback {

    void navigateNext();
}
