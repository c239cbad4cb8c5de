/*
 * Exposes an activity's generated component as an untyped object.
 */
package unnamed

/** An activity that holds a generated component. */
interface HostActivity {
    fun generatedComponent(): Any
}
