package model;

/**
 * A notification from the panel's app details.
 */
public class ContentItem {

    public final String title;
    public final String description;

    public ContentItem(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
