package unnamed;

import androidx.work.ExistingWorkPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A chain of work items created through {@link WorkRuntime}.
 */

public final class ChainedWorkContinuation extends WorkContinuationBase {
    public static final String TAG = WorkLog.tagFor("WorkContinuationImpl");

    public final WorkRuntime workManager;
    public final String name;
    public final ExistingWorkPolicy policy;
    public final List<? extends WorkItem> work;
    public final List<ChainedWorkContinuation> parents;
    public final ArrayList<String> ids;
    public final ArrayList<String> allIds;
    public boolean enqueued;
    public ContinuationOperation operation;

    /**
     * Root chain with no name and no parents, using KEEP. ids and allIds both start with the work
     * ids, in order.
     */
    public ChainedWorkContinuation(WorkRuntime workManager,
                                   List<? extends WorkItem> work) {
        super();
        this.workManager = workManager;
        this.name = null;
        this.policy = ExistingWorkPolicy.KEEP;
        this.work = work;
        this.parents = null;
        ids = new ArrayList<>(work.size());
        allIds = new ArrayList<>();
        for (int i = 0; i < work.size(); i++) {
            String id = work.get(i).id.toString();
            ids.add(id);
            allIds.add(id);
        }
    }

    /**
     * Not supported: always throws.
     */
    public ChainedWorkContinuation() {
        super();
        throw null;
    }

    /**
     * Return {@code true} if there is a cycle of prerequisites.
     *
     * @param current       The current {@link ChainedWorkContinuation} node
     * @param prerequisites A {@link HashSet} of prerequisites for the current {@link
     *                      ChainedWorkContinuation} node
     * @return {@code true} if there is a cycle of prerequisites
     */
    public static boolean hasCycle(
            ChainedWorkContinuation current,
            HashSet<String> prerequisites) {

        // The path set gains this node's ids before the check, so a parent holding any id already
        // on the path counts as a cycle.
        prerequisites.addAll(current.ids);
        HashSet<String> prerequisiteIds = ChainedWorkContinuation.prerequisiteIds(current);
        // Example: path {a, b} with parent ids {b} returns true.
        for (String id : prerequisites) {
            if (prerequisiteIds.contains(id)) {
                return true;
            }
        }
        List<ChainedWorkContinuation> parents = current.parents;
        if (parents != null && !parents.isEmpty()) {
            for (ChainedWorkContinuation parent : parents) {
                if (ChainedWorkContinuation.hasCycle(parent, prerequisites)) {
                    return true;
                }
            }
        }
        // Backtracks so sibling branches start from the same path. When true is returned, the set
        // keeps the path ids.
        prerequisites.removeAll(current.ids);
        return false;
    }

    /**
     * Calculates the immediate prerequisites ({@link String} ids) for this {@link
     * ChainedWorkContinuation}; does not include its own ids.
     *
     * @param continuation A {@link ChainedWorkContinuation}
     * @return A {@link HashSet} of all immediate prerequisite ids
     */
    public static HashSet<String> prerequisiteIds(ChainedWorkContinuation continuation) {

        // Own ids are left out. Null or empty parents give an empty set.
        HashSet<String> ids = new HashSet<>();
        List<ChainedWorkContinuation> parents = continuation.parents;

        if (parents != null && !parents.isEmpty()) {
            for (ChainedWorkContinuation parent : parents) {
                ids.addAll(parent.ids);
            }
        }

        return ids;
    }
}
