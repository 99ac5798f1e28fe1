/*
 * Describes a hover-icon modifier by its icon alone: equal icons make equal elements, create
 * builds a HoverIconNode, and update swaps the icon on an existing node.
 */
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

public final class PointerHoverIconElement extends NodeElement {
   public final IconType icon;

   public PointerHoverIconElement(IconType icon) {
      this.icon = icon;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof PointerHoverIconElement)) return false;

      PointerHoverIconElement that = (PointerHoverIconElement)other;
      if (!(this.icon).equals(that.icon)) return false;

      return true;
   }

   @Override
   public final ModifierNodeBase create() {
      return new HoverIconNode(this.icon, null);
   }

   @Override
   public final void update(ModifierNodeBase node) {
      HoverNodeBase hoverNode = (HoverIconNode)node;
      IconType currentIcon = hoverNode.icon;
      IconType newIcon = this.icon;

      // The icon is reapplied immediately only while the cursor is inside the node's bounds;
      // otherwise only the stored value changes.
      if (!Intrinsics.areEqual(currentIcon, newIcon)) {
         hoverNode.icon = newIcon;

         boolean inBounds = hoverNode.cursorInBounds;
         if(inBounds) hoverNode.applyIcon();
      }
   }

   @Override
   public final int hashCode() {
      // The hash is 31 times the icon's type plus Boolean.hashCode(false), which is 1237. For
      // example, an icon type of 2 gives 62 + 1237 = 1299.
      int base = 31;
      int result = base * this.icon.type;
      result += Boolean.hashCode(false);

      return result;
   }

   @Override
   public final String toString() {
      return "PointerHoverIconModifierElement(icon=" + this.icon + ", overrideDescendants=false)";
   }
}
