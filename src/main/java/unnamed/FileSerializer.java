package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSerializer {

  /** Returns the type of the value this serializer accepts. */
  public Class getValueClass();

  /**
   * Writes the specified {@code object}.
   *
   * @param object the object to write.
   */
  public void write(Object object) throws IOException;

  /**
   * Reads the object from the file.
   *
   * @param file the file to read from.
   * @return the object that has been read from the file.
   */
  public Object read(File file) throws FileNotFoundException;
}
