// Stand-in for ExoPlayer 2.8 (not served): upstream.DefaultBandwidthMeter, measures nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
