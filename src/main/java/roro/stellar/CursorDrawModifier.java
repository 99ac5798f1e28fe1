/*
 * Draws the node's content, then a translucent overlay over the whole canvas whose strength
 * follows the dragging, focused and hovered flags; onAttached starts a NodeJob in the node's
 * scope.
 */
package roro.stellar;

public final class CursorDrawModifier extends ModifierNode implements DrawingNode {
    public final InteractionEvents interactionSource;
    public boolean dragging;
    public boolean focused;
    public boolean hovered;

    public CursorDrawModifier(InteractionEvents interactionSource) {
        this.interactionSource = interactionSource;
    }

    @Override
    public final void onAttached() {
        Coroutines.launch(getScope(), null, 0, new NodeJob(this, null, 3), 3);
    }

    @Override
    public final void draw(DrawingScope scope) {
        scope.drawContent();
        // Dragging wins over focus and hover: the overlay has 0.3 alpha while dragging, 0.1
        // otherwise if either flag is set, and is not drawn when all three are false.
        if (this.dragging) {
            CanvasDrawing.fillRect(scope, Colors.withAlpha(0.3f, Colors.OVERLAY), 0L, scope.canvas.size(), 122);
        } else if (this.focused || this.hovered) {
            CanvasDrawing.fillRect(scope, Colors.withAlpha(0.1f, Colors.OVERLAY), 0L, scope.canvas.size(), 122);
        }
    }
}
