// Stand-in for Firebase encoders' FieldDescriptor, the field a ValueWriter writes (Firebase is not usable here).
package unnamed;

public interface TokenWriter {
}
