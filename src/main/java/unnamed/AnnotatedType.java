/*
 * Pairs a type with an annotations type and keeps both through copies and transformations.
 * Refinement and nullability changes act on the value, and Utils.withEnhancement joins the result
 * back with the annotations.
 */
package unnamed;

public final class AnnotatedType extends DelegatingType implements EnhancedType {
    public final BasicType value;
    public final AbstractType annotations;

    public AnnotatedType(BasicType value, AbstractType annotations) {
        this.value = value;
        this.annotations = annotations;
    }

    @Override
    public final AbstractType getAnnotations() {
        return this.annotations;
    }

    @Override
    public final UnwrappedForm asFlexible() {
        return this.value;
    }

    @Override
    public final AbstractType replaceAnnotations(TypeAttributeSet attributes) {
        // The attribute argument is ignored: the copy keeps the same value and annotations, as
        // makeNullable and asFlexibleType do.
        return new AnnotatedType(this.value, this.annotations);
    }

    @Override
    public final BasicType makeNullable(TypeAttributeSet attributes) {
        return new AnnotatedType(this.value, this.annotations);
    }

    @Override
    public final DelegatingType replaceType(BasicType newType) {
        return new AnnotatedType(newType, this.annotations);
    }

    @Override
    public final BasicType getType() {
        return this.value;
    }

    @Override
    public final UnwrappedForm asFlexibleType(TypeAttributeSet attributes) {
        return new AnnotatedType(this.value, this.annotations);
    }

    @Override
    public final BasicType withNullability(boolean z) {
        // Nullability is applied to both the value and the unwrapped annotations, so both sides
        // carry the requested setting.
        return (BasicType) Utils.withEnhancement(this.value.withNullability(z), this.annotations.unwrap().makeNullableAs(z));
    }

    @Override
    public final BasicType refine(TypeRefiner refiner) {
        // Only the value is refined; the annotations are reattached unchanged.
        return (BasicType) Utils.withEnhancement(this.value.refine(refiner), this.annotations);
    }

    @Override
    public final String toString() {
        return "[@EnhancedForWarnings(" + this.annotations + ")] " + this.value;
    }
}
