package unnamed;

/** Base of the entries such as EntryStamp. */
public abstract class BaseEntry {
}
