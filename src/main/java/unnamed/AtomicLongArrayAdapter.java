/*
 * Converts between a JSON array and an AtomicLongArray, handing each element to the wrapped
 * element adapter for both reading and writing.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends ValueAdapter {
  public final ValueAdapter elementTypeAdapter;

  public AtomicLongArrayAdapter(ValueAdapter elementTypeAdapter) {
    this.elementTypeAdapter = elementTypeAdapter;
  }

  @Override
  public Object read(JsonInput in) throws IOException {
    List<Long> list = new ArrayList<Long>();
    in.beginArray();
    while (in.hasNext()) {
      // Each element is read as a Number and narrowed with longValue, so a decoded 2.7 would be
      // stored as 2.
      long value = ((Number)elementTypeAdapter.read(in)).longValue();
      list.add(value);
    }
    in.endArray();
    // The size is known only after the array has ended, so values are buffered first. An empty
    // JSON array yields a zero-length AtomicLongArray.
    int length = list.size();
    AtomicLongArray array = new AtomicLongArray(length);
    for (int i = 0; i < length; ++i) {
      array.set(i, list.get(i));
    }
    return array;
  }

  @Override
  public void write(JsonOutput out, Object value) throws IOException {
    AtomicLongArray array = (AtomicLongArray) value;
    out.beginArray();
    for (int i = 0, length = array.length(); i < length; i++) {
      elementTypeAdapter.write(out, array.get(i));
    }
    out.endArray();
  }
}
