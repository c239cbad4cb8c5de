/*
 * Each subclass writes one parameter value into a RequestAssembler.
 */
package unnamed;

/** Writes one request parameter's value into the request being built. */
public abstract class ParamHandler {
    public abstract void write(RequestAssembler builder, Object value);
}
