package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Objects;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * Finds the trusted root certificate for a certificate by reflectively calling a lookup method on
 * a trust manager. Equality, hashing and text all use the two fields, so two indexes over the same
 * manager and method are interchangeable.
 */
public final class CustomTrustRootIndex implements TrustRootIndex {

    public final X509TrustManager trustManager;
    public final Method findByIssuerAndSignatureMethod;

    public CustomTrustRootIndex(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
        this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
        this.trustManager = trustManager;
    }

    /**
     * The method gets the certificate as its only argument and must return a TrustAnchor or null.
     * Null, or an exception thrown inside the method (wrapped as InvocationTargetException), both
     * mean no trusted issuer and give null. An access failure means the method cannot be called at
     * all and is raised as an AssertionError.
     */
    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        try {
            TrustAnchor trustAnchor = (TrustAnchor) findByIssuerAndSignatureMethod.invoke(
                trustManager, cert);
            return trustAnchor != null ? trustAnchor.getTrustedCert() : null;
        } catch (IllegalAccessException e) {
            throw new AssertionError("unable to get issues and signature", e);
        } catch (InvocationTargetException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CustomTrustRootIndex)) {
            return false;
        }
        CustomTrustRootIndex that = (CustomTrustRootIndex) obj;
        return Objects.equals(trustManager, that.trustManager) &&
            Objects.equals(
                findByIssuerAndSignatureMethod, that.findByIssuerAndSignatureMethod
            );
    }

    /**
     * Mixes the two fields as 31 * managerHash + methodHash, consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = trustManager.hashCode();
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CustomTrustRootIndex(" +
            "trustManager=" + trustManager + ", " +
            "findByIssuerAndSignatureMethod=" + findByIssuerAndSignatureMethod +
            ")";
    }
}
