package model;

/**
 * A sign-in choice of the login chooser.
 */
public class PlayerOption {

    public final String name;
    public final int icon;
    public final boolean isSecondary;

    public PlayerOption(String name, int icon, boolean isSecondary) {
        this.name = name;
        this.icon = icon;
        this.isSecondary = isSecondary;
    }
}
