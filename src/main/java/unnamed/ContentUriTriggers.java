/*
 * Holds a set of content URI triggers with value equality. Two holders are equal when their sets
 * are equal. The nested trigger pairs a Uri with a descendants flag and is equal to another
 * trigger only when both fields match. Because the set relies on the trigger's equals and
 * hashCode, adding a trigger identical to one already present leaves the set unchanged.
 */
package unnamed;

import android.net.Uri;

import java.util.HashSet;

public final class ContentUriTriggers
{
    public final HashSet triggers;
    
    public ContentUriTriggers() {
        this.triggers = new HashSet();
    }
    
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (ContentUriTriggers.class != o.getClass()) {
            return false;
        }
        return this.triggers.equals(((ContentUriTriggers)o).triggers);
    }
    
    public final int hashCode() {
        return this.triggers.hashCode();
    }
    
    public static final class ContentUriTrigger
    {
        public final Uri uri;
        public final boolean forDescendants;
        
        public ContentUriTrigger(final Uri uri, final boolean forDescendants) {
            this.uri = uri;
            this.forDescendants = forDescendants;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (ContentUriTrigger.class != o.getClass()) {
                return false;
            }
            final ContentUriTrigger contentUriTrigger = (ContentUriTrigger)o;
            return this.forDescendants == contentUriTrigger.forDescendants && this.uri.equals(contentUriTrigger.uri);
        }
        
        @Override
        public final int hashCode() {
            // The hash is the Uri hash times 31, plus 1 when descendants are included and 0
            // otherwise. The same Uri with different flags therefore hashes to values that differ
            // by exactly 1.
            return this.uri.hashCode() * 31 + (this.forDescendants ? 1 : 0);
        }
    }
}
