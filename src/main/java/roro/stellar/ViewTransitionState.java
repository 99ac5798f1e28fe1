/*
 * Plain mutable holder with no behavior of its own, grouping a transition, its animator,
 * transition values, window id, view and name; every field starts null.
 */
package roro.stellar;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewTransitionState {
    public android.transition.Transition transition;
    public Animator animator;
    public android.transition.TransitionValues window;
    public WindowId windowId;
    public View view;
    public String name;
}
