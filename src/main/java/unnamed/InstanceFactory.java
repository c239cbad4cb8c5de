package unnamed;

/** Something that makes instances; ObjectProvider adds create(). */
public interface InstanceFactory {
}
