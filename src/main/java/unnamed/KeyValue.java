/*
 * AutoValue-generated immutable pair of two non-null strings, key and value.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class KeyValue {
    @Nonnull
    public abstract String key();
    @Nonnull
    public abstract String value();
}
