package unnamed;

public abstract class AbstractHolder implements SeekMap {

}
