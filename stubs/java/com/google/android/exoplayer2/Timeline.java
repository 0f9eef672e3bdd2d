// Stand-in for ExoPlayer 2.8 (not served): Timeline, empty.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
