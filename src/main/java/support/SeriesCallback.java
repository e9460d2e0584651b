package support;

import consent.ConsentManager;

import lantevik.streambox.activity.SeriesActivity;

import listener.ItemClickListener;

/**
 * SeriesActivity's callbacks: 0 the gate opened a category, 2 a series was chosen, 3 consent is settled.
 */
public class SeriesCallback implements ItemClickListener, ConsentManager.OnConsentGatheringCompleteListener {

    private final SeriesActivity activity;
    private final int mode;

    public SeriesCallback(SeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(int position) {
        throw new UnsupportedOperationException("series browser");
    }

    @Override
    public void consentGatheringComplete() {
        throw new UnsupportedOperationException("series browser");
    }
}
