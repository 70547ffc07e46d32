/*
 * A lazily created singleton holding four repositories. All four are built with the application
 * context and the same tracker delegate.
 */
package unnamed;

import android.content.Context;

public final class Repositories 
{
    public static Repositories INSTANCE;
    
    public final BatteryRepository  batteryRepository;
    public final StorageRepository  storageRepository;
    public final NetworkRepository  networkRepository;
    public final TrackerRepository  trackerRepository;
    
    public Repositories(Context context, TrackerDelegate trackerDelegate) 
    {
        // Using the application context stops the long-lived singleton from keeping an Activity
        // alive.
        context = context.getApplicationContext();
        
        this.batteryRepository = new BatteryRepository(context, trackerDelegate);
        this.storageRepository = new StorageRepository(context, trackerDelegate);
        this.networkRepository = new NetworkRepository(context, trackerDelegate);
        this.trackerRepository = new TrackerRepository(context, trackerDelegate);
    }
    
    public synchronized static Repositories getInstance(Context context, TrackerDelegate trackerDelegate)
    {
        // Only the first call's arguments are used. Later calls return that same instance whatever
        // context or delegate they pass.
        if(INSTANCE == null)
            INSTANCE = new Repositories(context, trackerDelegate);
        
        return INSTANCE;
    }
}
