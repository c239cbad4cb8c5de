/*
 * Adds nothing to StatsEditor; the EditorSource goes straight to its constructor.
 */
package unnamed;

public final class SourceWrapper extends StatsEditor {

  public SourceWrapper(EditorSource source) {
    super(source);
  }
}
