package unnamed;

/** Source or target of a collection change passed to ChangeListener. */
public interface ChangeSource {
}
