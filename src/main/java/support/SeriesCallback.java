package support;

import consent.ConsentManager;

import lantevik.streambox.activity.SeriesActivity;

import listener.ItemClickListener;

import model.StreamItem;

import task.FirstEpisodeTask;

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

    /** A chosen series plays from its first episode. */
    @Override
    public void onClick(int position) {
        if (mode == 0) activity.selectCategory(position);
        else new FirstEpisodeTask(activity, ((StreamItem) activity.seriesList.get(position)).id).execute();
    }

    /** Once ads may be requested, the banner's start-up runs, once. */
    @Override
    public void consentGatheringComplete() {
        if (activity.consentManager.consentInformation.canRequestAds() && !activity.isLoadingStarted.getAndSet(true)) {
            new Thread(new SeriesRunnable(activity, 4)).start();
        }
    }
}
