// Stand-in for ExoPlayer 2.8 (not served): source.TrackGroupArray, empty.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
