/*
 * Module contract: build an instance from a Context and list the module classes it depends on.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/*
 * компонент. 
 */
@SuppressWarnings("all")
public interface ComponentModule<T> {

	ComponentInstance create(Context context);
	
	List<Class<? extends ComponentModule<?>>> getDependencies();
}
