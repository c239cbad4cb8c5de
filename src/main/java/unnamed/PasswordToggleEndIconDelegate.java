package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.dorbelix.leone.R;

/**
 * End-icon behavior for a text field that shows or hides a password. The icon is always visible
 * and shows as activated while the text is not masked. Masking is applied by swapping the field's
 * transformation method, and the icon state is refreshed on setup and whenever a field is
 * attached.
 */
public final class PasswordToggleEndIconDelegate extends EndIconDelegate {

  public final IconClickListener onIconClickListener =
      new IconClickListener(4, this);

  /**
   * The design eye drawable is used unless the constructor gets a non-zero resource id.
   */
  public int iconResId = R.drawable.design_password_eye;

  public EditText editText;

  public PasswordToggleEndIconDelegate(
      TextInputLayout2 textInputLayout, int endIconResId) {
    super(textInputLayout);

    if (endIconResId != 0) {
      iconResId = endIconResId;
    }
  }

  /**
   * Masks the text only when the input type equals one of the four listed values exactly. Any
   * other value, including one with more bits set, leaves the field as it is.
   */
  @Override
  public void applyPasswordTransformation() {
    if (editText == null) {
      return;
    }
    int inputType = this.editText.getInputType();
    if (inputType == 16 || inputType == 128 || inputType == 144 || inputType == 224) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  /**
   * Unlike applyPasswordTransformation, masks any attached field whatever its input type.
   */
  @Override
  public void forcePasswordTransformation() {
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public void onSetup() {
    updateIconState();
  }

  @Override
  public int getIconContentDescription() {
    return R.string.password_toggle_content_description;
  }

  @Override
  public int getIconResId() {
    return iconResId;
  }

  @Override
  public View.OnClickListener getOnIconClickListener() {
    return onIconClickListener;
  }

  @Override
  public boolean isIconVisible() {
    return true;
  }

  /**
   * With no field attached this returns true, as it does for unmasked text.
   */
  @Override
  public boolean isIconActivated() {
    return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  /**
   * The icon state is refreshed right away so it matches the new field's current masking.
   */
  @Override
  public void setEditText(EditText editText) {
    this.editText = editText;
    updateIconState();
  }
}
