package unnamed;

import java.io.IOException;

/**
 * Receives player events. Implementers must handle every callback, because none has a default
 * body.
 */
public interface PlayerEventListener {
  void onPlaybackStateChanged(int playbackState);

  void onRepeatModeChanged(int repeatMode);

  void onPlayerError(PlaybackError error);

  void onTracksChanged(MediaSourceInfo mediaSource, TrackSelectionInfo trackSelection);

  void onMetadata(MetadataInfo metadata);

  void onSourceLoaded(PlayDetail source, CacheRequest request);

  void onAudioSessionIdChanged(int audioSessionId);

  void onSeekProcessed(MediaSourceInfo source, int selectionTime, long infoType);

  void onCues(CueList cues);

  void onVideoSizeChanged(VideoSizeInfo videoSize);

  void onPlayerStateError(PlaybackError error);

  void onIoError(IOException error);

  void onReady();
}
