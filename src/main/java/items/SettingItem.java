package items;

/**
 * An entry of the settings hub: its title, icon and a value label (the cache size for Clean cache).
 */
public class SettingItem {

    public final String title;
    public final int icon;
    public String value;

    public SettingItem(String title, int icon, String value) {
        this.title = title;
        this.icon = icon;
        this.value = value;
    }
}
