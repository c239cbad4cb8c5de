/*
 * Immutable holder pairing a topic id with a taxonomy version and a model version, all set once in
 * the constructor.
 */
package unnamed;

/** A topic of the Topics API. */
public final class TopicEntry {
    public final int topicId;
    public final long taxonomyVersion;
    public final long modelVersion;

    public TopicEntry(int topicId, long taxonomyVersion, long modelVersion) {
        this.topicId = topicId;
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
    }
}
