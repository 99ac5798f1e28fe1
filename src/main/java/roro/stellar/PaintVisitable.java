/*
 * Double dispatch: accept hands this node to the visitor's visit method.
 */
package roro.stellar;

public abstract class PaintVisitable extends VisitableNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
