/*
 * A Runnable that gives paired views their transition names when run. For each index below count,
 * the from-view and the to-view at that index receive the from-name and the to-name at the same
 * index. The lists are raw ArrayLists and are cast element by element.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Class for setting view transition names for container transitions
 */
public final class TransitionNamesRunnable implements Runnable 
{
    public final int count;
    
    public final ArrayList sharedFromViews;
    public final ArrayList sharedFromNames;
    public final ArrayList sharedToViews;
    public final ArrayList sharedToNames;
    
    public TransitionNamesRunnable(int count, 
            ArrayList sharedFromViews, ArrayList sharedFromNames,
            ArrayList sharedToViews, ArrayList sharedToNames) 
    {
        this.count = count;
        this.sharedFromViews = sharedFromViews;
        this.sharedFromNames = sharedFromNames;
        this.sharedToViews = sharedToViews;
        this.sharedToNames = sharedToNames;
    }
    
    @Override
    public void run() 
    {
        // Each of the four lists needs at least count entries; otherwise get throws
        // IndexOutOfBoundsException partway through.
        for (int i = 0; i < count; i++) 
        {
            final View fromView = (View)sharedFromViews.get(i);
            ViewHelper.setTransitionName((String)sharedFromNames.get(i), fromView);
            final View toView = (View)sharedToViews.get(i);
            ViewHelper.setTransitionName((String)sharedToNames.get(i), toView);
        }
    }
}
