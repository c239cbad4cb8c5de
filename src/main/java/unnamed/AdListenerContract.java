/*
 * Joins CallbackContract and SuspendFunction2 into one type, adding no members.
 */
package unnamed;

public interface AdListenerContract extends CallbackContract, SuspendFunction2 {}
