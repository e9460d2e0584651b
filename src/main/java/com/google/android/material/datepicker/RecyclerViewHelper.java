package com.google.android.material.datepicker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List set-up that the screens share.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /** A remote's focus goes to the list's entries rather than to the list. */
    public static void setUp(RecyclerView recyclerView) {
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
}
