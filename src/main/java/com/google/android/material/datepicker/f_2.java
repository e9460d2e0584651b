package com.google.android.material.datepicker;

import android.app.Dialog;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List and dialog set-up that the screens share.
 */
public final class f_2 {

    private f_2() {
    }

    /** A remote's focus goes to the list's entries rather than to the list. */
    public static void w(RecyclerView recyclerView) {
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /** A dialog's window takes the given background colour. */
    public static void u(Dialog dialog, int colorRes) {
        dialog.getWindow().setBackgroundDrawableResource(colorRes);
    }
}
