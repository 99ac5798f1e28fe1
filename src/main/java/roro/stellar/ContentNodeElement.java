/*
 * Describes a ContentNode. create builds a new node from the owner and the three callbacks, and
 * update moves an existing node onto this element's owner and callbacks. equals uses reference
 * identity on all four fields, so a new lambda instance counts as a different element.
 */
package roro.stellar;

import kotlin.jvm.functions.Function1;

final class ContentNodeElement extends NodeElement {

    public final ContentState owner;
    public final CallbackFunction primary;
    public final Function1 secondary;
    public final Function1 tertiary;

    public ContentNodeElement(ContentState owner, Function1 primary, Function1 secondary, Function1 tertiary) {
        this.owner = owner;
        // The first callback must be a CallbackFunction, or the cast here throws.
        this.primary = (CallbackFunction) primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContentNodeElement) {
                ContentNodeElement other = (ContentNodeElement) obj;
                return owner == other.owner
                        && primary == other.primary
                        && secondary == other.secondary
                        && tertiary == other.tertiary;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = owner.hashCode();
        result = 31 * result + primary.hashCode();
        // Only the secondary callback may be null. The owner, primary and tertiary values are
        // hashed directly.
        result = 31 * result + (secondary != null ? secondary.hashCode() : 0);
        result = 31 * result + tertiary.hashCode();
        return result;
    }

    @Override
    public final ElementNode create() {
        return new ContentNode(owner, (Function1) primary, secondary, tertiary);
    }

    @Override
    public final void update(ElementNode element) {
        ContentNode node = (ContentNode) element;
        // Clears the old state's link to the node before relinking, so the previous owner no
        // longer refers to this node. The new owner and the node are then set to point at each
        // other.
        node.state.node = null;
        ContentState newOwner = owner;
        node.state = newOwner;
        newOwner.node = node;
        // The owner's mode depends on whether the node is currently active: 3 when active,
        // otherwise 2.
        newOwner.mode = node.active ? 3 : 2;
        node.primary = primary;
        node.secondary = secondary;
        node.tertiary = tertiary;
    }
}
