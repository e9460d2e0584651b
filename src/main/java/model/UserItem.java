package model;

/**
 * An account to sign in with: typed in, linked to this device by the panel, or saved earlier.
 */
public class UserItem {

    public final String anyName;
    public final String server;
    public final String username;
    public final String password;
    public final String loginType;

    public UserItem(String anyName, String server, String username, String password, String loginType) {
        this.anyName = anyName;
        this.server = server;
        this.username = username;
        this.password = password;
        this.loginType = loginType;
    }
}
