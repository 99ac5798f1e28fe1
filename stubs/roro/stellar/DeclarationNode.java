// Invented name for a library's declaration node type (library internal; SwitchFunction 4, 18, 19).
package roro.stellar;

public interface DeclarationNode {
}
