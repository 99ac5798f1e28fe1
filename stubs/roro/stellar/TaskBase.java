// Invented name for an unidentified library base class; BaseTask extends it and calls no member.
package roro.stellar;

public abstract class TaskBase {
}
