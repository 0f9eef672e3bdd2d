// Stand-in for ExoPlayer 2.8 (not served): trackselection.DefaultTrackSelector, selects nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
