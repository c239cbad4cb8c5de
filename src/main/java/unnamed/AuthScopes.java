package unnamed;

import com.google.android.gms.common.api.Scope;

/**
 * Holds one shared ScopeOptions built with 0; loading the class also constructs Scope objects for
 * "profile" and "email".
 */
public abstract class AuthScopes {

    public static final ScopeOptions SCOPE_CONFIG = new ScopeOptions(0);

    static {
        new Scope("profile");
        new Scope("email");
    }
}
