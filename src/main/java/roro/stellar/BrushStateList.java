/*
 * Shares four loosely typed fields among roles chosen by the constructor. Built around a Paint,
 * paint holds the Paint, size caches the last blend mode code, and stateSets and stateBrushes keep
 * the last shader and color filter, while the setters map integer codes to Paint enums. The
 * no-argument constructor makes it a state list instead: parallel arrays of state sets and entries
 * grow ten slots at a time, getBrush matches a view state, and the inflate methods fill the arrays
 * from XML item tags. resetState and dispatchToChildren read paint as layout coordinates and
 * stateBrushes as interop state, and they treat size 2 as a mode that triggers extra work.
 */
package roro.stellar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class BrushStateList {
   public Object paint;
   /**
    * Holds the entry count in state-list use and the cached blend mode in Paint use, where it
    * starts at 3. Pointer handling checks it for the value 2.
    */
   public int size;
   public Object stateSets;
   public Object stateBrushes;

   public BrushStateList(Paint paint) {
      this.paint = paint;
      this.size = 3;
   }

   /**
    * Maps a 0..1 alpha to 0..255 using rint, which rounds halves to even. For example, 0.5 gives
    * 127.5, which becomes 128.
    */
   public void setAlpha2(float f) {
      ((Paint)this.paint).setAlpha((int)Math.rint(f * 255.0F));
   }

   /**
    * The Paint is left alone when the code equals the cached one, so a first call with 3 does
    * nothing. API 29 and later receive a BlendMode and older releases a PorterDuff xfermode, both
    * derived from the same code.
    */
   public void setBlendMode(int i) {
      if (this.size == i) return;
      this.size = i;
      Paint paint = (Paint)this.paint;
      if (Build.VERSION.SDK_INT >= 29) {
         paint.setBlendMode(EdgeStrategy.toBlendMode(i));
      } else {
         paint.setXfermode(new PorterDuffXfermode(EdgeStrategy.toPorterDuffMode(i)));
      }
   }

   /**
    * StringUtils2.toArgb converts the long color to a packed ARGB int before the Paint receives
    * it.
    */
   public void setColor2(long j) {
      ((Paint)this.paint).setColor(StringUtils2.toArgb(j));
   }

   /**
    * The wrapper is kept in stateBrushes and its native filter goes to the Paint. A null argument
    * clears the filter.
    */
   public void setColorFilter2(ColorFilter2 colorFilter) {
      this.stateBrushes = colorFilter;
      ((Paint)this.paint).setColorFilter(colorFilter != null ? colorFilter.nativeFilter : null);
   }

   /**
    * Any non-zero quality turns bitmap filtering on.
    */
   public void setFilterBitmap2(int quality) {
      ((Paint)this.paint).setFilterBitmap(!(quality == 0));
   }

   public void setShader2(Shader shader) {
      this.stateSets = shader;
      ((Paint)this.paint).setShader(shader);
   }

   /**
    * Codes 1 and 2 select ROUND and SQUARE, and every other value gives BUTT, which
    * getStrokeCapCode maps back to 0.
    */
   public void setStrokeCap2(int cap) {
      ((Paint)this.paint).setStrokeCap(cap == 2 ? Paint.Cap.SQUARE : cap == 1 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
   }

   /**
    * Codes 1 and 2 select ROUND and BEVEL, and any other value gives MITER.
    */
   public void setStrokeJoin2(int join) {
      ((Paint)this.paint).setStrokeJoin(join == 2 ? Paint.Join.BEVEL : join == 1 ? Paint.Join.ROUND : Paint.Join.MITER);
   }

   public void setStrokeWidth2(float strokeWidth) {
      ((Paint)this.paint).setStrokeWidth(strokeWidth);
   }

   /**
    * Only code 1 selects STROKE; any other code gives FILL.
    */
   public void setStyle2(int style) {
      ((Paint)this.paint).setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
   }

   /**
    * When size is 2, the event is dispatched once more through MotionEventConverter with the last
    * flag set to true, at the root position returned by localToRoot(0); size is then returned to
    * 3. paint must hold LayoutCoords by that point, or the call throws.
    */
   public void resetState(PointerEventData scope) {
      if (this.size == 2) {
         LayoutCoords layoutCoordinates = (LayoutCoords)this.paint;
         if (layoutCoordinates == null) throw new IllegalStateException("layoutCoordinates not set");
         long j = layoutCoordinates.localToRoot(0);
         MotionEventConverter.dispatch(scope, j, new SingleLambda(21, (InteropState)this.stateBrushes), true);
      }
      this.size = 3;
   }

   /**
    * Starts the state-list role with room for ten entries, with size starting at 0.
    */
   public BrushStateList() {
      this.stateSets = new int[10][];
      this.stateBrushes = new PaintBrush[10];
   }

   public BrushStateList(int i) {
   }

   /**
    * The first entry, and any entry with an empty state set, becomes the default that getBrush
    * returns when nothing matches. Entries are appended in order, so earlier entries take priority
    * during lookup.
    */
   public void addState(int[] stateSet, PaintBrush brush) {
      int size = this.size;
      if (size == 0 || stateSet.length == 0) {
         this.paint = brush;
      }

      // Grows the backing arrays by ten slots when they are full.
      if (size + 1 > ((int[][])this.stateSets).length) {
         int[][] grownSets = new int[size + 10][];
         System.arraycopy(this.stateSets, 0, grownSets, 0, size);
         this.stateSets = grownSets;

         PaintBrush[] brushArray = new PaintBrush[size + 10];
         System.arraycopy((PaintBrush[])this.stateBrushes, 0, brushArray, 0, size);
         this.stateBrushes = brushArray;
      }

      ((int[][])this.stateSets)[size] = stateSet;
      ((PaintBrush[])this.stateBrushes)[size] = brush;
      this.size++;
   }

   /**
    * If any change is already consumed, resetState runs and nothing is dispatched. Otherwise the
    * event goes through MotionEventConverter with a PairLambda holding this object and the interop
    * state. If size is 2 afterwards, a handled event consumes every change, and movementAllowed is
    * set to the inverse of disallowIntercept.
    */
   public void dispatchToChildren(PointerEventData scope, boolean isHandled) {
      InteropState paintData = (InteropState)this.stateBrushes;

      Object children = scope.changes;
      int childCount = ((Collection)children).size();

      for (int i = 0; i < childCount; ++i) {
         PointerChange child = (PointerChange)((List)children).get(i);
         if (child.isConsumed()) {
            resetState(scope);
            return;
         }
      }

      LayoutCoords layoutCoordinates = (LayoutCoords)this.paint;

      if (layoutCoordinates == null) throw new IllegalStateException("layoutCoordinates not set");

      long j = layoutCoordinates.localToRoot(0);
      PairLambda action = new PairLambda(10, this, paintData);
      MotionEventConverter.dispatch(scope, j, action, false);

      if (this.size == 2) {
         if (isHandled) {
            int count = ((Collection)children).size();
            for (int i = 0; i < count; ++i) {
               ((PointerChange)((List)children).get(i)).consume();
            }
         }

         PointerEventState changes = scope.internalEvent;
         if (changes != null) {
            boolean isEmpty = !paintData.disallowIntercept;
            changes.movementAllowed = isEmpty;
         }
      }
   }

   /**
    * Reverses setStrokeCap2's codes, and a null cap reads as 0.
    */
   public int getStrokeCapCode() {
      Paint.Cap cap = ((Paint)this.paint).getStrokeCap();
      if (cap == null) {
         return 0;
      }

      switch (cap) {
         case BUTT:
            return 0;
         case ROUND:
            return 1;
         case SQUARE:
            return 2;
         default:
            return 0;
      }
   }

   /**
    * Reverses setStrokeJoin2's codes, and a null join reads as 0.
    */
   public int getStrokeJoinCode() {
      Paint.Join val = ((Paint)this.paint).getStrokeJoin();
      if (val == null) {
         return 0;
      }

      switch (val) {
         case MITER:
            return 0;
         case ROUND:
            return 1;
         case BEVEL:
            return 2;
         default:
            return 0;
      }
   }

   /**
    * Returns the first entry whose state set matches the given states, so insertion order decides
    * ties. Failing that, it takes the first entry whose set matches the wild card. Failing both,
    * it returns the default held in paint, which stays null under the no-argument constructor
    * until an entry is added.
    */
   public PaintBrush getBrush(int[] stateSet) {
      int[][] stateSets = (int[][])this.stateSets;
      int index = -1;

      for (int i = 0; i < this.size; i++) {
         if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
            index = i;
            break;
         }
      }

      if (index < 0) {
         int[] wildCard = StateSet.WILD_CARD;
         int[][] sets = (int[][])this.stateSets;
         int wildIndex = 0;
         while (true) {
            if (wildIndex >= this.size) {
               wildIndex = -1;
               break;
            } else if (!StateSet.stateSetMatches(sets[wildIndex], wildCard)) {
               wildIndex++;
            } else {
               break;
            }
         }
         index = wildIndex;
      }

      if (index < 0) {
         return (PaintBrush)this.paint;
      }

      return ((PaintBrush[])this.stateBrushes)[index];
   }
   /**
    * Reads the current element's children until the matching end tag or the end of the document;
    * XmlPullParser type 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG. Each item becomes a
    * BaseImeController entry that carries a SizeSpec and is appended to the same parallel arrays.
    */
   public void inflateDimensions(Context context, XmlResourceParser xmlParser, AttributeSet attribute, Resources.Theme theme) throws IOException, XmlPullParserException {
      int depth = xmlParser.getDepth() + 1;
      while (true) {
         int type = xmlParser.next();
         if (type == 1) break;
         int currentDepth = xmlParser.getDepth();
         // depth is one below the starting element, so an end tag above it ends the loop, and
         // items nested deeper than direct children are skipped.
         if (currentDepth < depth && type == 3) break;
         if (type == 2 && currentDepth <= depth && xmlParser.getName().equals("item")) {
            Resources resources = context.getResources();
            int[] attrs = Styleables.sizeItemAttrs;
            TypedArray array;
            // Without a theme, attributes resolve from resources alone, so theme attribute
            // references are not resolved.
            if (theme == null) {
               array = resources.obtainAttributes(attribute, attrs);
            } else {
               array = theme.obtainStyledAttributes(attribute, attrs, 0, 0);
            }
            TypedValue value = array.peekValue(0);
            SizeSpec sizeSpec = null;
            if (value != null) {
               int valueType = value.type;
               // TypedValue type 5 is a dimension and is converted to whole pixels for the current
               // display. Type 6 is a fraction read against a base of 1, so 50% gives 0.5. Any
               // other type, or a missing value, leaves sizeSpec null.
               if (valueType == 5) {
                  sizeSpec = new SizeSpec(2, TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics()));
               } else if (valueType == 6) {
                  sizeSpec = new SizeSpec(1, value.getFraction(1.0f, 1.0f));
               }
            }
            // The TypedArray is recycled before the state loop, which reads the AttributeSet
            // directly.
            array.recycle();
            int attributeCount = attribute.getAttributeCount();
            int[] states = new int[attributeCount];
            int count = 0;
            // Every attribute except the one with the excluded resource id becomes a state. It is
            // stored as positive if its boolean value is true and negated otherwise, so a false
            // attribute R is stored as -R, which StateSet matching treats as required to be
            // absent.
            for (int index = 0; index < attributeCount; index++) {
               int attributeNameResource = attribute.getAttributeNameResource(index);
               if (attributeNameResource != 2130904520) {
                  int nextCount = count + 1;
                  if (!attribute.getAttributeBooleanValue(index, false)) {
                     attributeNameResource = -attributeNameResource;
                  }
                  states[count] = attributeNameResource;
                  count = nextCount;
               }
            }
            // trimStateSet cuts the array down to the number of states kept.
            int[] trimmedStateSet = StateSet.trimStateSet(states, count);
            BaseImeController controller = new BaseImeController(5);
            controller.payload = sizeSpec;
            int current = this.size;
            // Applies the same default rule and ten-slot growth that addState uses.
            if (current == 0 || trimmedStateSet.length == 0) {
               this.paint = controller;
            }
            if (current >= ((int[][])this.stateSets).length) {
               int[][] grownSets = new int[current + 10][];
               System.arraycopy(this.stateSets, 0, grownSets, 0, current);
               this.stateSets = grownSets;

               BaseImeController[] grownItems = new BaseImeController[current + 10];
               System.arraycopy((BaseImeController[])this.stateBrushes, 0, grownItems, 0, current);
               this.stateBrushes = grownItems;
            }
            ((int[][])this.stateSets)[this.size] = trimmedStateSet;
            ((BaseImeController[])this.stateBrushes)[this.size] = controller;
            this.size++;
         }
      }
   }
   /**
    * Uses the same traversal as inflateDimensions, but reads each item as a PaintBrush from
    * attribute index 5, with a ConstantBrush of 0 as the fallback, and appends it through
    * addState.
    */
   public void inflateColors(Context context, XmlResourceParser xmlParser, AttributeSet attribute, Resources.Theme theme) throws IOException, XmlPullParserException {
      int depth = xmlParser.getDepth() + 1;
      while (true) {
         int type = xmlParser.next();
         if (type == 1) break;
         int currentDepth = xmlParser.getDepth();
         if (currentDepth < depth && type == 3) break;
         if (type == 2 && currentDepth <= depth && xmlParser.getName().equals("item")) {
            Resources resources = context.getResources();
            int[] attrs = Styleables.brushItemAttrs;
            TypedArray array;
            if (theme == null) {
               array = resources.obtainAttributes(attribute, attrs);
            } else {
               array = theme.obtainStyledAttributes(attribute, attrs, 0, 0);
            }
            PaintBrush brush = BrushAttributes.readBrush(array, 5, new ConstantBrush(0.0F));
            array.recycle();
            int attributeCount = attribute.getAttributeCount();
            int[] states = new int[attributeCount];
            int count = 0;
            for (int index = 0; index < attributeCount; index++) {
               int attributeNameResource = attribute.getAttributeNameResource(index);
               // Encodes states the same way as inflateDimensions, but excludes a different
               // attribute id.
               if (attributeNameResource != 2130903419) {
                  int nextCount = count + 1;
                  if (!attribute.getAttributeBooleanValue(index, false)) {
                     attributeNameResource = -attributeNameResource;
                  }
                  states[count] = attributeNameResource;
                  count = nextCount;
               }
            }
            int[] trimmedStateSet = StateSet.trimStateSet(states, count);
            addState(trimmedStateSet, brush);
         }
      }
   }
}
