/*
 * Deferred step that, when run, prepares a fragment's transition and its shared-element transition
 * around a single shared view. All inputs are captured at construction. run changes the
 * transitioningViews and sharedElementTargets lists it was given, so the caller sees the results
 * through those same list objects.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentTransitionRunnable implements Runnable {

    public final Object transition;
    public final FragmentTransitionImpl transitionImpl;
    public final View sharedView;
    public final Fragment fragment;
    public final ArrayList<View> enteringViews;
    public final ArrayList<View> transitioningViews;
    public final ArrayList<View> sharedElementTargets;
    public final Object sharedElementTransition;

    public FragmentTransitionRunnable(Object transition, FragmentTransitionImpl transitionImpl, View sharedView, Fragment fragment, ArrayList<View> enteringViews, ArrayList<View> transitioningViews, ArrayList<View> sharedElementTargets, Object sharedElementTransition) {
        this.transition = transition;
        this.transitionImpl = transitionImpl;
        this.sharedView = sharedView;
        this.fragment = fragment;
        this.enteringViews = enteringViews;
        this.transitioningViews = transitioningViews;
        this.sharedElementTargets = sharedElementTargets;
        this.sharedElementTransition = sharedElementTransition;
    }

    @Override
    public final void run() {

        final FragmentTransitionImpl impl = this.transitionImpl;
        final View sharedView = this.sharedView;
        final Object transition = this.transition;


        // With no transition object, transitioningViews is left untouched and impl.l is not
        // called.
        if (transition != null) {
            impl.l(transition, sharedView);
            // The views returned by o.f are appended to transitioningViews, not substituted for
            // its contents.
            ArrayList<View> views = androidx.fragment.app.o.f(impl, transition, this.fragment, this.enteringViews, sharedView);
            transitioningViews.addAll(views);
        }
        ArrayList<View> sharedTargets = sharedElementTargets;
        // Shared elements are left alone when no target list was supplied.
        if (sharedTargets != null) {
            Object sharedElementTransition = this.sharedElementTransition;
            if (sharedElementTransition != null) {
                ArrayList<View> views = new ArrayList<>();
                views.add(sharedView);
                impl.m(sharedElementTransition, sharedTargets, views);
            }
            // Whatever targets the list held before, after run it holds exactly the shared view;
            // the call to m above runs first, with a fresh one-element list.
            sharedTargets.clear();
            sharedTargets.add(sharedView);
        }
    }
}
