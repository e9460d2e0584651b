package model;

/**
 * An entry of a browser's lists: a category, a live channel, a movie or a series.
 */
public class StreamItem {

    public String id;
    public String name;
    public String categoryId;
    public String streamUrl;
    public String extension;
    public String added;

    public StreamItem(String id, String name, String categoryId, String streamUrl) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.streamUrl = streamUrl;
    }
}
