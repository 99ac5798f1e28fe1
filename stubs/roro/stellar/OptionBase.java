// Invented name for an unidentified library sealed option type; NoneOption is its "None".
package roro.stellar;

public abstract class OptionBase {
}
