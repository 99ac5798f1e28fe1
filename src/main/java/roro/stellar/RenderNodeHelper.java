package roro.stellar;

import android.graphics.RenderNode;

/**
 * Helper for accessing features in {@link RenderNode}
 */
public abstract class RenderNodeHelper {

    /**
     * Discards any display list data within a RenderNode
     *
     * @param node the RenderNode from which to discard the data
     */
    public static void discardDisplayList(RenderNode node) {
        node.discardDisplayList();
    }
}
