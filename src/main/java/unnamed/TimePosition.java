package unnamed;

/**
 * A time in microseconds paired with a position.
 */
public final class TimePosition {

  public static final TimePosition ZERO = new TimePosition(/* timeUs= */ 0, /* position= */ 0);

  /** The time in microseconds. */
  public final long timeUs;

  /** The position. */
  public final long position;

  /**
   * Creates a new time position.
   *
   * @param timeUs The time in microseconds.
   * @param position The position.
   */
  public TimePosition(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    TimePosition that = (TimePosition) other;
    return timeUs == that.timeUs && position == that.position;
  }

  @Override
  public int hashCode() {
    // Only the low 32 bits of each field feed the hash. Equal objects still hash alike.
    int result = (int) timeUs;
    result = 31 * result + (int) position;
    return result;
  }

  @Override
  public String toString() {
    // 19 is "[timeUs=" (8 chars) plus ", position=" (11); the +1 below is the closing "]".
    int capacity = String.valueOf(timeUs).length() + 19 + String.valueOf(position).length();
    StringBuilder builder = new StringBuilder(capacity + 1);
    StringBuilderAppender.appendLongBetween(builder, "[timeUs=", timeUs, ", position=");
    return StringBuilderFinisher.appendLongAndBuild(builder, position, "]");
  }
}
