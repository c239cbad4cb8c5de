/*
 * Stores the argument count that every subclass function object declares.
 */
package unnamed;

/** Base of the app's function objects: the number of arguments they take. */
public abstract class LambdaBase {
    public final int arity;

    protected LambdaBase(int arity) {
        this.arity = arity;
    }
}
