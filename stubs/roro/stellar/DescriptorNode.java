// Invented name for a library's descriptor node type (library internal; SwitchFunction 18, 19).
package roro.stellar;

public interface DescriptorNode {
}
