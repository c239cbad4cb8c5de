package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

/**
 * Handles {@link AudioStreamEventCallback} for both: {@link AudioRecorder} and
 * {@link AudioPlayer}.
 */
public final class AudioTrackEventManager {

  public final Object owner;
  public final Object callback;

  public final Handler handler;

  public AudioTrackEventManager(AudioPlayer owner) {
    this.owner = owner;
    // The handler binds to the constructing thread's Looper, so construct this on a thread that
    // has one.
    handler = new Handler(Looper.myLooper());
    // Tag 0 marks the player owner and 1 marks the recorder owner.
    callback = new AudioStreamEventCallback(0, this);
  }

  public AudioTrackEventManager(AudioRecorder owner) {
    this.owner = owner;
    handler = new Handler(Looper.myLooper());
    callback = new AudioStreamEventCallback(1, this);
  }

  /**
   * Unregister {@code callback} and remove any pending messages behind the
   * Handler queue.
   */
  public void unregisterCallback(AudioTrack track) {
    track.unregisterStreamEventCallback((AudioStreamEventCallback) callback);
    // A null token clears every pending message. Unregistering first means no new event is posted
    // after the queue is cleared.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Unregister {@code callback} and remove any pending messages behind the
   * Handler queue.
   */
  public void releaseCallback(AudioTrack track) {
    track.unregisterStreamEventCallback((AudioStreamEventCallback) callback);
    handler.removeCallbacksAndMessages(null);
  }
}
