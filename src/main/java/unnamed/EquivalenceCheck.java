package unnamed;

import java.security.cert.Certificate;

/**
 * Decides whether two certificates count as equivalent.
 */
public interface EquivalenceCheck {

    boolean isEquivalent(Certificate cert1, Certificate cert2);
}
