/*
 * Static factories for audio focus requests, audio tracks, playback parameters and media metrics
 * event builders, each passing its argument straight to the constructor.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioTrack;
import android.media.PlaybackParams;

public final class AudioBuilders {

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Starts a builder from the settings of an existing request.
     */
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilderFrom(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    /**
     * Not a builder: returns a new PlaybackParams with default values that the caller can change.
     */
    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    public static void noOp() {}

    /**
     * The metrics builders are named in full because they are not imported.
     */
    public static android.media.metrics.NetworkEvent.Builder newNetworkEventBuilder() {
        return new android.media.metrics.NetworkEvent.Builder();
    }

    public static android.media.metrics.PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new android.media.metrics.PlaybackErrorEvent.Builder();
    }

    public static android.media.metrics.PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new android.media.metrics.PlaybackMetrics.Builder();
    }

    public static android.media.metrics.PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new android.media.metrics.PlaybackStateEvent.Builder();
    }

    /**
     * The track state is required by the builder's constructor.
     */
    public static android.media.metrics.TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackState) {
        return new android.media.metrics.TrackChangeEvent.Builder(trackState);
    }
}
