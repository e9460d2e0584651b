package listener;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks a browser for its next page near the end of its grid: 2 live, 3 movies, 4 playlist live,
 * 5 playlist movies, 6 series.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final Activity activity;
    private final GridLayoutManager layoutManager;
    private final int mode;

    public ScrollListener(Activity activity, GridLayoutManager layoutManager, int mode) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.mode = mode;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        throw new UnsupportedOperationException("browsers");
    }
}
