// Invented name for an unidentified library base class; DefaultScope extends it and calls no member.
package roro.stellar;

public abstract class Event {
}
