/*
 * Animator listener whose kind selects both the owner's type and the action. On end, kind 0 clears
 * the ActionBarOverlayLayout's q, kind 1 resets an AnimatedController and starts its animator
 * again, and kinds 2 and 3 clear k on the scroll behavior. Any other kind dismisses the owner and
 * detaches itself. On cancel, only kind 0 acts.
 */
package roro.stellar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {

	public final int kind;
	public final Object owner;

	public ViewAnimatorListener(int i, Object c) {
		this.kind = i;
		this.owner = c;
		super();
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		switch (this.kind) {
			case 0:
				((ActionBarOverlayLayout) this.owner).q = null;
				return;
			default:
				super.onAnimationCancel(animator);
				return;
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		switch (this.kind) {
			case 0:
				((ActionBarOverlayLayout) this.owner).q = null;
				break;
			case 1:
				AnimatedController controller = (AnimatedController) this.owner;
				controller.reset();
				controller.animator.start();
				return;
			case 2:
				((HideBottomViewOnScrollBehavior) this.owner).k = null;
				return;
			case 3:
				((HideViewOnScrollBehavior) this.owner).k = null;
				return;
			default:
				((Dismisser) this.owner).dismiss();
				// Removing itself keeps a reused animator from dismissing the owner again.
				animator.removeListener(this);
				return;
		}
	}
}
