/*
 * Declares one factory method, create, returning an Object, and is also typed as a
 * kotlin.Function.
 */
package unnamed;

public interface ObjectProvider extends kotlin.Function<Object>  {
    public Object create();
}
