/*
 * Turns a platform GetTopicsResponse into a TopicsResult by copying each topic's id and version
 * fields into plain entries, and, in the second variant, also the encrypted topics with their key
 * identifier and encapsulated key. Also holds a helper that sets a NestedScrollView's frame
 * content velocity where the runtime supports it.
 */
package unnamed;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

public abstract class TopicsConverter {
    public static TopicsResult fromTopicsResponse(GetTopicsResponse response) {
        ArrayList topics = new ArrayList();
        
        for (Topic topic : response.getTopics()) {
            long taxonomyVersion = topic.getTaxonomyVersion();
            long modelVersion = topic.getModelVersion();
            int topicId = topic.getTopicId();
            // TopicEntry takes the topic id first, then the taxonomy and model versions, which
            // differs from the order the values are read.
            TopicEntry entry = new TopicEntry(topicId, taxonomyVersion, modelVersion);
            topics.add(entry);
        }
        return new TopicsResult(topics);
    }

    public static TopicsResult fromTopicsResponseWithEncrypted(GetTopicsResponse response) {
        ArrayList topics = new ArrayList();
        
        for (Topic topic : response.getTopics()) {
            long taxonomyVersion = topic.getTaxonomyVersion();
            long modelVersion = topic.getModelVersion();
            int topicId = topic.getTopicId();
            TopicEntry entry = new TopicEntry(topicId, taxonomyVersion, modelVersion);
            topics.add(entry);
        }

        // Encrypted topics go into their own list, passed as TopicsResult's second argument, so
        // plain and encrypted entries are never mixed.
        ArrayList encryptedTopics = new ArrayList();
        
        for (EncryptedTopic topic : response.getEncryptedTopics()) {
            byte[] encryptedData = topic.getEncryptedTopic();
            String keyIdentifier = topic.getKeyIdentifier();
            byte[] encapsulatedKey = topic.getEncapsulatedKey();
            EncryptedTopicEntry entry = new EncryptedTopicEntry(encryptedData, keyIdentifier, encapsulatedKey);
            encryptedTopics.add(entry);
        }
        return new TopicsResult(topics, encryptedTopics);
    }

    public static void setFrameVelocity(NestedScrollView scrollView, float velocity) {
        try {
            scrollView.setFrameContentVelocity(velocity);
            return;
        } catch (LinkageError e) {
            return;
        }
    }
}
