/*
 * Decides whether work that needs a metered network must wait, using the network state repository
 * it passes to the base controller. Only work whose required network type is METERED is affected.
 * Such work is constrained whenever the network is disconnected, and from API 26 also when the
 * connection is not metered.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

/**
 * Constraint controller for work that requires a metered network.
 */
public final class NetworkMeteredConstraintController extends BaseConstraintController {
    static {
        WorkLogger.tagFor("NetworkMeteredCtrlr");
    }

    public NetworkMeteredConstraintController(Context context, WorkTaskExecutor taskExecutor) {
        super(Repositories.getInstance(context, taskExecutor).networkRepository);
    }

    @Override
    public final boolean hasConstraint(WorkSpecification workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object o) {
        NetworkState state = (NetworkState) o;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before API 26 only the connection is checked.
            WorkLogger.get().debug();
            return !state.connected;
        } else {
            return !state.connected || !state.metered;
        }
    }
}
