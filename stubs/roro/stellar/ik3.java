// R8 name for the target handed to the case-1 coroutine of ActionRunnable (library class not identified).
package roro.stellar;

public class ik3 {
}
