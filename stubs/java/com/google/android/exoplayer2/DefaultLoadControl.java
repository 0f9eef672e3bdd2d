// Stand-in for ExoPlayer 2.8 (not served): DefaultLoadControl, empty.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
