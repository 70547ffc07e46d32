/*
 * Holds a one-element array of drawable resource ids: the filter icon.
 */
package unnamed;

import com.dorlavia.radar.free.R;

public final class FilterIconHolder 
{
    public int iconIds[] = {R.drawable.filter};
}
