package unnamed;

/** The result a ResultListener receives. */
public interface ResultData {
}
