package unnamed;

/** Information that comes with a result (ChangeListener, JsonResult). */
public interface ResultInfo {
}
