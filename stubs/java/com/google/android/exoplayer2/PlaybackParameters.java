// Stand-in for ExoPlayer 2.8 (not served): PlaybackParameters, empty.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
