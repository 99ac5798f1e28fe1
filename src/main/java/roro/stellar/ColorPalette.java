/*
 * Holds an immutable set of five packed color values, an optional float color matrix and a shape,
 * and gives the set value equality. equals and hashCode both read all seven fields, checking the
 * longs in the same order.
 */
package roro.stellar;

import java.util.Arrays;

public final class ColorPalette {
   public final long primaryColor;
   public final long secondaryColor;
   public final long borderColor;
   public final long outlineColor;
   public final long accentColor;
   /**
    * May be null; equals treats two null matrices as equal, and hashCode counts a null matrix as
    * 0.
    */
   public final float[] colorMatrix;
   public final ShapeSpec shape;

   public ColorPalette(long primaryColor, long secondaryColor, long borderColor, long outlineColor, long accentColor, float[] colorMatrix, ShapeSpec shape) {
      this.primaryColor = primaryColor;
      this.secondaryColor = secondaryColor;
      this.borderColor = borderColor;
      this.outlineColor = outlineColor;
      this.accentColor = accentColor;
      this.colorMatrix = colorMatrix;
      this.shape = shape;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else {
         Class otherClass = other.getClass();
         Class paletteClass = ColorPalette.class;
         // Requires exactly the same class, so an object of any other type is unequal even when
         // its fields match.
         if (otherClass != paletteClass) {
            return false;
         } else if (this.primaryColor != ((ColorPalette) other).primaryColor) {
            return false;
         } else if (this.secondaryColor != ((ColorPalette) other).secondaryColor) {
            return false;
         } else if (this.accentColor != ((ColorPalette) other).accentColor) {
            return false;
         } else {
            // Border and outline go through PackedValue.equal, while primary, secondary and accent
            // were compared above as raw longs.
            if (!PackedValue.equal(this.borderColor, ((ColorPalette) other).borderColor)) {
               return false;
            } else if (!PackedValue.equal(this.outlineColor, ((ColorPalette) other).outlineColor)) {
               return false;
            } else {
               float[] otherMatrix = ((ColorPalette) other).colorMatrix;
               float[] ownMatrix = this.colorMatrix;
               boolean sameMatrix;
               if (ownMatrix == null) {
                  if (otherMatrix == null) {
                     sameMatrix = true;
                  } else {
                     sameMatrix = false;
                  }
               } else if (otherMatrix != null) {
                  // Compares the matrices element by element rather than by reference, so two
                  // distinct arrays holding the same values count as equal.
                  sameMatrix = Arrays.equals(ownMatrix, otherMatrix);
               } else {
                  sameMatrix = false;
               }

               if (!sameMatrix) {
                  return false;
               } else {
                  return this.shape.equals(((ColorPalette) other).shape);
               }
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      long primary = this.primaryColor;
      // Each long folds in with multiplier 31, and the matrix hash is then added rather than
      // multiplied in.
      int hash = Long.hashCode(primary) * 31;
      hash = StringUtils.combine(hash, 31, this.secondaryColor);
      hash = StringUtils.combine(hash, 31, this.accentColor);
      hash = StringUtils.combine(hash, 31, this.borderColor);
      hash = StringUtils.combine(hash, 31, this.outlineColor);
      float[] matrix = this.colorMatrix;
      int matrixHash;
      if (matrix != null) {
         matrixHash = Arrays.hashCode(matrix);
      } else {
         matrixHash = 0;
      }

      // For example, a running hash of 100 with a null matrix gives 100 * 31 = 3100, plus the
      // shape's hash.
      return (hash + matrixHash) * 31 + this.shape.hashCode();
   }
}
