/*
 * Modifier element holding a PropertiesHolder and producing PropertyNode instances that store it.
 * Equality goes through EqualityUtils.equal on the holders. update replaces a node's holder,
 * invalidating the node first, only when the two differ.
 */
package roro.stellar;

final class PropertyModifierElement extends ModifierNodeElement {
    public final PropertiesHolder properties;

    public PropertyModifierElement(PropertiesHolder propertiesHolder) {
        this.properties = propertiesHolder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropertyModifierElement)) {
            return false;
        }
        return EqualityUtils.equal(((PropertyModifierElement) obj).properties, this.properties);
    }

    @Override
    public final ModifierNode create() {
        PropertyNode propertyNode = new PropertyNode();
        propertyNode.properties = this.properties;
        return propertyNode;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        PropertyNode propertyNode = (PropertyNode) modifierNode;
        PropertiesHolder propertiesHolder = this.properties;
        // A holder equal to the current one leaves the node untouched; otherwise invalidate runs
        // before the new holder is assigned.
        if (!EqualityUtils.equal(propertyNode.properties, propertiesHolder)) {
            propertyNode.invalidate();
            propertyNode.properties = propertiesHolder;
        }
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode() * 31;
    }
}
