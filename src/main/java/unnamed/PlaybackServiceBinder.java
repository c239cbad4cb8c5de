/*
 * Contract for a playback service; as an IInterface it is meant to be called through Binder across
 * processes. Its methods cover transport, seeking, shuffle, repeat, volume and mute, queue and
 * track changes, source, status and metadata reports, and registering a PlaybackCallback. No call
 * order is enforced here.
 */
package unnamed;

import android.os.IInterface;

public interface PlaybackServiceBinder extends IInterface {

    void addMediaItem(MediaItemInfo mediaItem, String sourceUrl);

    void pausePlayback();

    void disableShuffle();

    void setVolume(int volume);

    void reportStatus(int code, String message);

    void loadUrl(String url);

    void registerCallback(PlaybackCallback reporter);

    void releasePlayer();

    void enableShuffle();

    void updateSourceInfo(String url, String name);

    void mutePlayer();

    void removeTrack(TrackInfo track);

    void seekForward();

    void notifyMetadata(PlaybackMetadata metadata);

    void setRepeatMode(int mode);

    void clearQueue();

    void toggleSubtitles();

    void seekBackward();

    void skipToNext();

    void unmutePlayer();

    void stopPlayback();

    void notifyTrackChanged(TrackInfo track);
}
