/*
 * One-shot callback with no result: the caller learns only that the ad step is over.
 */
package app.magnifier;

/**
 * Told when the app-open ad is done with: dismissed, failed to show, or not ready to show.
 */
public interface AdCompleteListener {
    void onAdComplete();
}
