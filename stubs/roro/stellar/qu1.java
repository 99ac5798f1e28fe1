// R8 name for the extra argument of ComposerImpl.withChanges, not stored (library class not identified).
package roro.stellar;

public class qu1 {
}
