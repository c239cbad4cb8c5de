package unnamed;

/** A message that a SourceWrapper edits. */
public abstract class EditorSource extends GeneratedMessage {
}
