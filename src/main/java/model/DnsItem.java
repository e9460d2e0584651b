package model;

/**
 * A DNS shortcut of the sign-in form: a title and the server address it fills in.
 */
public class DnsItem {

    public final String title;
    public final String base;

    public DnsItem(String title, String base) {
        this.title = title;
        this.base = base;
    }
}
