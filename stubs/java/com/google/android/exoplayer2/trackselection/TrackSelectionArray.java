// Stand-in for ExoPlayer 2.8 (not served): trackselection.TrackSelectionArray, empty.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
