/*
 * Sorts File objects newest first by comparing the second file's last-modified time against the
 * first's.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      File f1 = (File)o1;
      File f2 = (File)o2;
      return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
   }
}
