/*
 * Abstract contract for controlling tasks run through a TaskSession. Subclasses implement session
 * creation and update, the start, pause, resume and stop transitions, effect and request creation,
 * and the state queries, config, scope and timeout accessors. The lifecycle hooks do nothing by
 * default, so subclasses override only those they need.
 */
package roro.stellar;

import java.util.Set;

public abstract class TaskController {

    public void onStop() {
    }

    public abstract EffectHandle createEffect(EffectSpec spec);

    /**
     * Receives the existing handle and returns the handle to use from then on.
     */
    public abstract SessionHandle updateSession(TaskSession state,
                                                SessionConfig config,
                                                SessionHandle current);

    public abstract boolean isRunning();

    public abstract void setTags(Set tagSet);

    public abstract void pause(TaskSession session);

    public abstract boolean isPaused();

    public abstract void setListener(TaskListener listener);

    public abstract SessionHandle createSession(TaskSession session, SessionConfig config, LambdaInvoker effect);

    public abstract void resume(TaskSession session);

    public abstract void start(TaskSession session, LambdaInvoker effect);

    public abstract boolean isEnabled();

    public abstract long getTimeout();

    /**
     * Unless overridden, every controller shares DefaultsHolder.defaultValue.
     */
    public StateHolder getDefaultState() {
        return DefaultsHolder.defaultValue;
    }

    public void onDestroy(Composer composer) {
    }

    public abstract WorkScope getScope();

    public abstract void stop(TaskSession session);

    public abstract boolean isActive();

    public void onCreate(Composer composer) {
    }

    public void onPause() {
    }

    public abstract TaskConfig getConfig();

    public abstract RequestHandle createRequest(RequestSpec requestSpec);
}
