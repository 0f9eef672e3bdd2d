// Stand-in for ExoPlayer 2.8 (not served): ExoPlaybackException, empty.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
