/*
 * Returns a new, empty, insertion-ordered LinkedHashSet on every call.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class LinkedHashSetFactory implements InstanceFactory<Object> {

	@Override
	public final Object create() {
		return new LinkedHashSet();
	}
	
}
