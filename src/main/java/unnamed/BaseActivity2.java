package unnamed;

/** The activity base under the name the ad code uses. */
public class BaseActivity2 extends BaseActivity {
}
