/*
 * Pairs an owner with its view-model store. The owner must also be a ViewModelStoreHolder, or the
 * cast throws.
 */
package unnamed;

public abstract class ViewModelHelper 
{
    public static ViewModelBinding create(ViewModelOwner owner) {
        return new ViewModelBinding(owner, 
                ((ViewModelStoreHolder)owner).getViewModelStore());
    }
}
