package paging;

import java.util.ArrayList;

import listener.ItemClickListener;

/**
 * A browser's poster grid (movies, series); its posters are placeholders as the channels' logos are.
 */
public class MoviePager extends LiveTvPager {

    public MoviePager(ArrayList items, ItemClickListener listener) {
        super(items, listener);
    }
}
