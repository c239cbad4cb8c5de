package unnamed;

public interface EquivalenceCheck {

    boolean isEquivalent(Certificate cert1, Certificate cert2);
}
