/*
 * Stops one work item by its id. With interrupt set, it asks the processor to interrupt the work.
 * Otherwise, if the processor is not running the item but the store still marks it RUNNING, the
 * item is set back to ENQUEUED before stopWork is called.
 */
package unnamed;

import androidx.work.WorkInfo$State;
import androidx.work.impl.WorkDatabase;

public final class StopWorkRunnable implements Runnable
{
	static {
		WorkLogger.tagFor("StopWorkRunnable");
	}
	
	public final WorkRuntime workManager;
	public final String workSpecId;
	public final boolean interrupt;
	
	public StopWorkRunnable(final WorkRuntime workManager, final String workSpecId, final boolean interrupt) {
		this.workManager = workManager;
		this.workSpecId = workSpecId;
		this.interrupt = interrupt;
	}
	
	@Override
	public final void run() {
		final WorkRuntime workManager = this.workManager;
		final WorkDatabase database = workManager.workDatabase;
		final WorkProcessor processor = workManager.processor;
		final WorkSpecStore workSpecStore = database.n();
		database.c();
		try {
			final boolean containsKey;
			// Membership in the running map is read under the processor's own lock, so the check
			// sees the map at a single consistent point.
			synchronized (processor.lock) {
				containsKey = processor.runningWork.containsKey(this.workSpecId);
			}
			boolean stopped;
			if (this.interrupt) {
				stopped = this.workManager.processor.interruptWork(this.workSpecId);
			}
			else {
				// The state is reset only when no worker holds the item, so the stored state no
				// longer claims it is running.
				if (!containsKey && ((WorkSpecStoreImpl)workSpecStore).getState(this.workSpecId) == WorkInfo$State.RUNNING) {
					((WorkSpecStoreImpl)workSpecStore).setState(WorkInfo$State.ENQUEUED, this.workSpecId);
				}
				stopped = this.workManager.processor.stopWork(this.workSpecId);
			}
			final WorkLogger logger = WorkLogger.get();
			String.format("StopWorkRunnable for %s; Processor.stopWork = %s", this.workSpecId, stopped);
			logger.debug();
			database.h();
		}
		finally {
			database.f();
		}
	}
}
