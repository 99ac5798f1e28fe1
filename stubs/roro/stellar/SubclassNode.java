// Invented name for a kind of DeclarationNode (library internal; SwitchFunction 4).
package roro.stellar;

public interface SubclassNode extends DeclarationNode {
}
