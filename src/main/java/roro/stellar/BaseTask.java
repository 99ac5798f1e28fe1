/*
 * Declares an abstract task type that adds nothing to TaskBase.
 */
package roro.stellar;

public abstract class BaseTask extends TaskBase {
}
