/*
 * Supplies Editable objects for text, choosing emoji2's SpannableBuilder for the class held in
 * editableClass when one is set, and the platform default otherwise.
 */
package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class ClassAwareEditableFactory extends Editable.Factory {
    public static volatile ClassAwareEditableFactory instance;
    public static Class editableClass;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        // Read once into a local so the null check and the create call use the same class.
        Class configuredClass = editableClass;
        return configuredClass != null
               // Our specified editable
               ? SpannableBuilder.create(configuredClass, charSequence)
               // fallback to default Editable implementation
               : super.newEditable(charSequence);
    }
}
