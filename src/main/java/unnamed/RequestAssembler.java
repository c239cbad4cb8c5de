/*
 * Declares one call that adds a query parameter, with a flag passed through as encoded.
 */
package unnamed;

/** The request being built that ParamHandlers write to. */
public interface RequestAssembler {
    void addQueryParam(String name, String value, boolean encoded);
}
