/*
 * Maps visibility phases and phase transitions to animation values for an enter/exit transition.
 * Kind picks one of four functions: a fade curve per transition, a target alpha per phase, a
 * spring per transition, or a constant target per phase. Only the fade settings of the enter and
 * exit specs affect any result. When a fade is missing, the alpha target becomes 1, so the content
 * shows without fading on that side.
 */
package roro.stellar;

import kotlin.jvm.functions.Function1;

public final class ComposableBase extends LambdaBase implements Function1<Object, Object> {
    public final int kind;
    public final EnterSpec enter;
    public final ExitSpec exit;

    public ComposableBase(EnterSpec enter, ExitSpec exit, int kind) {
        super(1);
        this.kind = kind;
        this.enter = enter;
        this.exit = exit;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                final PhaseSegment segment = (PhaseSegment) obj;
                final VisibilityPhase preEnter = VisibilityPhase.PreEnter;
                final VisibilityPhase visible = VisibilityPhase.Visible;
                AnimationCurve curve;
                // PreEnter to Visible is the entering transition, so the enter spec's fade curve
                // is returned when both the fade and its curve are set; otherwise the default
                // spring is used.
                if (segment.isTransitioningTo(preEnter, visible)) {
                    final FadeSettings fade = this.enter.data.fade;
                    if (fade != null) {
                        curve = fade.animation;
                        if (curve != null) {
                            return curve;
                        }
                    }
                    curve = TransitionDefaults.DEFAULT_SPRING;
                } else if (segment.isTransitioningTo(visible, VisibilityPhase.PostExit)) {
                    final FadeSettings fade = this.exit.data.fade;
                    if (fade != null) {
                        curve = fade.animation;
                        if (curve != null) {
                            return curve;
                        }
                    }
                    curve = TransitionDefaults.DEFAULT_SPRING;
                } else {
                    curve = TransitionDefaults.DEFAULT_SPRING;
                }
                return curve;
            }
            case 1: {
                // Ordinal 1 always targets 1.0f. Ordinal 0 targets 0.0f only when the enter spec
                // has a fade, and ordinal 2 targets 0.0f only when the exit spec has a fade. For
                // example, with an enter fade set, ordinal 0 gives 0.0f; without one, it gives
                // 1.0f. Any other ordinal throws NoBranchMatchedException.
                final int ordinal = ((VisibilityPhase) obj).ordinal();
                float alpha = 0.0f;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoBranchMatchedException();
                        }
                        if (this.exit.data.fade == null) {
                            alpha = 1.0f;
                        }
                    } else {
                        alpha = 1.0f;
                    }
                } else if (this.enter.data.fade == null) {
                    alpha = 1.0f;
                }
                return alpha;
            }
            case 2: {
                final PhaseSegment segment = (PhaseSegment) obj;
                final VisibilityPhase preEnter = VisibilityPhase.PreEnter;
                final VisibilityPhase visible = VisibilityPhase.Visible;
                SpringCurve spring;
                // Every branch yields DEFAULT_SPRING, so the result of this kind does not depend
                // on which segment is passed.
                if (segment.isTransitioningTo(preEnter, visible)) {
                    spring = TransitionDefaults.DEFAULT_SPRING;
                } else if (segment.isTransitioningTo(visible, VisibilityPhase.PostExit)) {
                    final TransitionSettings data = this.exit.data;
                    spring = TransitionDefaults.DEFAULT_SPRING;
                } else {
                    spring = TransitionDefaults.DEFAULT_SPRING;
                }
                return spring;
            }
            default: {
                // Ordinals 0 to 2 all give 1.0f; any larger ordinal throws
                // NoBranchMatchedException.
                final int ordinal = ((VisibilityPhase) obj).ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoBranchMatchedException();
                    }
                    final TransitionSettings data = this.exit.data;
                }
                return 1.0f;
            }
        }
    }
}
