/*
 * Abstract accessors that read the active flag, the client token and the target view from an
 * InputMethodManager.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodHook {

    public abstract boolean isActive(InputMethodManager imm);

    public abstract Object getClientToken(InputMethodManager imm);

    public abstract View getTargetView(InputMethodManager imm);

}
