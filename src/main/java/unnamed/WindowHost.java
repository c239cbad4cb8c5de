package unnamed;

/** The activity base under the name the screens use. */
public class WindowHost extends BaseActivity2 {
}
