/*
 * Keeps the suspended state of a FlowSource collect call. resumeWith stores the incoming result,
 * sets the sign bit of label while keeping its low bits, and calls collect again with itself.
 */
package unnamed;

public final class ResumeContinuation
 extends Continuation2 {
    public Object first;
    public Collector second;
    public Object result;
    public int label;
    public final FlowSource owner;

    public ResumeContinuation(FlowSource owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
