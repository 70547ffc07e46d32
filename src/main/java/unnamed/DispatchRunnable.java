/*
 * Runs one of three deferred jobs picked by kind: 0 hands a provider to a pending provider once
 * and passes it to the saved handler, 1 adds to a lazy set, and any other kind delivers an event
 * to the subscriber held as a map entry's key.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class DispatchRunnable implements Runnable {

	public final int kind;
	public final Object primary;
	public final Object secondary;

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				PendingProvider target = (PendingProvider) primary;
				ValueProvider value = (ValueProvider) secondary;
				if (target.delegate != PendingProvider.EMPTY) {
					throw new IllegalStateException("provide() can be called only once.");
				}
				ProviderHandler pending;
				// The handler is taken and cleared in the same locked step that sets the delegate,
				// then called after the lock is released.
				synchronized (target ) {
					pending = target.handler;
					target.handler = null;
					target.delegate = value;
				}
				pending.handle(value);
				return;
			case 1:
				addToSet();
				return;
			default:
				Map.Entry entry = (Map.Entry) primary;
				PublishedEvent event = (PublishedEvent) secondary;
				((EventSubscriber) entry.getKey()).onEvent(event);
				return;
		}
	}

	public DispatchRunnable(Object primary, Object secondary, int kind) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
	}

	private final void addToSet() {
		Set target;
		LazyValueSet set = (LazyValueSet) primary;
		ValueProvider provider = (ValueProvider) secondary;
		Object value = provider;
		synchronized (set ) {
			// Before values exists the provider itself is kept; afterwards it is resolved with
			// get() and the result is stored instead.
			if (set.values == null) {
				target = set.providers;
			} else {
				target = set.values;
				value = provider.get();
			}
			target.add(value);
		}
	}
}
