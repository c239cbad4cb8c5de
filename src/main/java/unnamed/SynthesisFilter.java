/*
 * A three-way choice with no behavior of its own: all, only non-synthesized, or none.
 */
package unnamed;

public enum SynthesisFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE;
}
