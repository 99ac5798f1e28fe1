/*
 * Describes a text input element that builds a TextInputNode from an adapter, a field state and a
 * selection manager, and moves an existing node over to new values on update. While the node is
 * attached, update keeps the adapter links consistent: the old adapter stops input and unregisters
 * the node before the new adapter takes it as its inputNode.
 */
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

final class LegacyTextInputModifier extends NodeElement {
   public final TextServiceAdapter serviceAdapter;
   public final EditorState legacyTextFieldState;
   public final EditorSelection textFieldSelectionManager;

   public LegacyTextInputModifier(TextServiceAdapter serviceAdapter, EditorState legacyTextFieldState, EditorSelection textFieldSelectionManager) {
      this.serviceAdapter = serviceAdapter;
      this.legacyTextFieldState = legacyTextFieldState;
      this.textFieldSelectionManager = textFieldSelectionManager;
   }

   @Override
   public final ElementNode create() {
      return new TextInputNode(this.serviceAdapter, this.legacyTextFieldState, this.textFieldSelectionManager);
   }

   @Override
   public final void update(ElementNode node) {
      TextInputNode inputNode = (TextInputNode) node;
      // Detach from the previous adapter before switching to the new one.
      if (inputNode.attached) {
         inputNode.serviceAdapter.stopInput();
         inputNode.serviceAdapter.unregister(inputNode);
      }

      TextServiceAdapter adapter = this.serviceAdapter;
      inputNode.serviceAdapter = adapter;
      if (inputNode.attached) {
         if (adapter.inputNode != null) {
            Checks.fail("Expected textInputModifierNode to be null");
         }

         adapter.inputNode = inputNode;
      }

      inputNode.fieldState = this.legacyTextFieldState;
      inputNode.selectionManager = this.textFieldSelectionManager;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LegacyTextInputModifier)) {
         return false;
      } else if (!Intrinsics.areEqual(this.serviceAdapter, ((LegacyTextInputModifier) other).serviceAdapter)) {
         return false;
      } else if (!Intrinsics.areEqual(this.legacyTextFieldState, ((LegacyTextInputModifier) other).legacyTextFieldState)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.textFieldSelectionManager, ((LegacyTextInputModifier) other).textFieldSelectionManager);
      }
   }

   @Override
   public final int hashCode() {
      return (this.serviceAdapter.hashCode() * 31 + this.legacyTextFieldState.hashCode()) * 31 + this.textFieldSelectionManager.hashCode();
   }

   @Override
   public final String toString() {
      return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + this.serviceAdapter + ", legacyTextFieldState=" + this.legacyTextFieldState + ", textFieldSelectionManager=" + this.textFieldSelectionManager + ')';
   }
}
