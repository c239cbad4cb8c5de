/*
 * Immutable pair of raw lists, the plain topics and the encrypted topics, set once in the
 * constructor.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The topics of a Topics API response, plain and encrypted. */
public final class TopicsResult {
    public final List topics;
    public final List encryptedTopics;

    public TopicsResult(List topics) {
        // Collections.emptyList() is shared and immutable, so adding to this encryptedTopics
        // throws.
        this(topics, Collections.emptyList());
    }

    public TopicsResult(List topics, List encryptedTopics) {
        this.topics = topics;
        this.encryptedTopics = encryptedTopics;
    }
}
