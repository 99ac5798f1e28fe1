/*
 * A three-argument coroutine body that ignores its first two arguments, runs a fresh copy bound to
 * the given continuation at once, sets state.ready to true and returns gp3.a.
 */
package roro.stellar;

public final class MarkReadyCoroutine extends i63 implements jy0 {

	public final ReadyState state;

	public MarkReadyCoroutine(ReadyState state, u70 completion) {
		super(3, completion);
		this.state = state;
	}

	@Override
	public final Object d(Object flowCollector, Object th, Object continuation) {
		MarkReadyCoroutine coroutine = new MarkReadyCoroutine(this.state, (u70) continuation);
		coroutine.r(gp3.a);
		return gp3.a;
	}

	@Override
	public final Object r(Object result) {
		sq1.z(result);
		this.state.ready = true;
		return gp3.a;
	}
}
