/*
 * Reads a shape-appearance selector from an XML resource into state specs and ShapeModels, and
 * resolves a single ShapeModel from per-corner state lists. inflate opens the resource, finds the
 * root element and, if it is a selector, hands the parser to inflateItems. inflateItems adds one
 * (state set, shape) pair to a StateListBuilder for each direct item child. The constructor copies
 * the builder's count, default shape, specs, values and four corner lists into final fields, which
 * resolve and isStateful only read.
 */
package roro.stellar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateListInflater {
    /**
     * Copied from builder.count. inflate builds an instance only when it is nonzero, and
     * isStateful treats a value above 1 as stateful.
     */
    public final int defaultColor;
    public final ShapeModel defaultValue;
    public final int[][] stateSpecs;
    public final ShapeModel[] values;
    /**
     * Optional per-corner lists. In resolve, focused sets the top-left corner, pressed the
     * top-right, selected the bottom-left and disabled the bottom-right.
     */
    public final BrushStateList focusedState;
    public final BrushStateList pressedState;
    public final BrushStateList selectedState;
    public final BrushStateList disabledState;

    /**
     * The builder's fields are cast to their concrete types, so a field holding another type makes
     * construction throw ClassCastException.
     */
    public StateListInflater(StateListBuilder builder) {
        this.defaultColor = builder.count;
        this.defaultValue = (ShapeModel) builder.defaultShape;
        this.stateSpecs = (int[][]) builder.stateSpecs;
        this.values = (ShapeModel[]) builder.values;
        this.focusedState = (BrushStateList) builder.focusedState;
        this.pressedState = (BrushStateList) builder.pressedState;
        this.selectedState = (BrushStateList) builder.selectedState;
        this.disabledState = (BrushStateList) builder.disabledState;
    }

    /**
     * Consumes the children of the element the parser is on, stopping at that element's end tag or
     * at end of document. initialDepth is one deeper than the current element, so only direct
     * children are taken as items; deeper start tags are read past.
     */
    public static void inflateItems(StateListBuilder builder, Context context, XmlResourceParser parser, AttributeSet attributes, Resources.Theme theme) throws IOException, XmlPullParserException {
        int initialDepth = parser.getDepth() + 1;
        while (true) {
            int type = parser.next();
            if (type != XmlPullParser.END_DOCUMENT) {
                int depth = parser.getDepth();
                // An end tag shallower than the children marks the close of the enclosing element.
                if (depth < initialDepth && type == XmlPullParser.END_TAG) {
                    return;
                }
                if (type == XmlPullParser.START_TAG && depth <= initialDepth && parser.getName().equals("item")) {
                    Resources resources = context.getResources();
                    // With a theme, attribute values can resolve theme references; without one
                    // they are read from resources only.
                    TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(attributes, StyleableArrays.shapeAppearanceItem) : theme.obtainStyledAttributes(attributes, StyleableArrays.shapeAppearanceItem, 0, 0);
                    int resourceId3 = obtainAttributes.getResourceId(0, 0);
                    int resourceId1 = obtainAttributes.getResourceId(1, 0);
                    // The item's shape is built from the resource ids at indices 0 and 1, with a
                    // FixedCornerMeasure of 0 passed as the corner measure.
                    ShapeModel a2 = ShapeModel.builder(context, resourceId3, resourceId1, new FixedCornerMeasure(0)).build();
                    // Recycled before the state loop, which reads only the raw AttributeSet.
                    obtainAttributes.recycle();
                    int[] iArr = new int[attributes.getAttributeCount()];
                    int index = 0;
                    for (int i = 0; i < attributes.getAttributeCount(); i++) {
                        int attributeResourceId = attributes.getAttributeNameResource(i);
                        // The two attributes that describe the shape itself are not state flags.
                        if (attributeResourceId != 2130904153 && attributeResourceId != 2130904164) {
                            int attributeResourceId2 = index + 1;
                            // A false boolean attribute is stored negated, marking a state that
                            // must be absent. For example, state_pressed=true with
                            // state_enabled=false becomes [pressedId, -enabledId].
                            if (!attributes.getAttributeBooleanValue(i, false)) {
                                attributeResourceId = -attributeResourceId;
                            }
                            iArr[index] = attributeResourceId;
                            index = attributeResourceId2;
                        }
                    }
                    // The array was sized for every attribute, so trimStateSet cuts it to the
                    // index entries actually filled.
                    builder.add(StateSet.trimStateSet(iArr, index), a2);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Returns null unless the resource at index exists, has type xml, and leaves builder.count
     * nonzero after parsing.
     */
    public static StateListInflater inflate(Context context, TypedArray typedArray, int index) {
        int resourceId = (typedArray).getResourceId(index, 0);
        if (resourceId != 0) {
            String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
            if (Objects.equals(resourceTypeName, "xml")) {
                StateListBuilder builder = new StateListBuilder(1);
                // The builder is reset before parsing; a parse failure resets it again before the
                // count check.
                builder.reset();
                try {
                    XmlResourceParser parser = context.getResources().getXml(resourceId);
                    try {
                        AttributeSet attributes = Xml.asAttributeSet(parser);
                        while (true) {
                            int type = parser.next();
                            // Skips everything before the first start tag. Reaching end of
                            // document first throws, and the outer catch turns that into a reset.
                            if (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                                continue;
                            }
                            if (type != XmlPullParser.START_TAG) {
                                throw new XmlPullParserException("No start tag found");
                            }
                            // A root other than selector ends parsing without adding any items.
                            if (parser.getName().equals("selector")) {
                                inflateItems(builder, context, parser, attributes, context.getTheme());
                            }
                            break;
                        }
                    } catch (Throwable th) {
                        // On any error the parser is closed before rethrowing. An error from close
                        // is attached as suppressed instead of replacing the first.
                        if (parser != null) {
                            try {
                                parser.close();
                            } catch (Throwable thNew) {
                                th.addSuppressed(thNew);
                            }
                        }
                        throw th;
                    }
                    parser.close();
                } catch (XmlPullParserException | IOException |
                         Resources.NotFoundException ignored) {
                    builder.reset();
                }
                if (builder.count != 0) {
                    return new StateListInflater(builder);
                }
            }
        }
        return null;
    }

    /**
     * Starts from a copy of the default shape and replaces each corner whose state list is present
     * with that list's paint, cast to CornerMeasure. With no lists, the default shape itself is
     * returned.
     */
    public final ShapeModel resolve() {
        ShapeModel defaultValue = this.defaultValue;
        BrushStateList disabledState = this.disabledState;
        BrushStateList selectedState = this.selectedState;
        BrushStateList pressedState = this.pressedState;
        BrushStateList focusedState = this.focusedState;

        if (focusedState == null && pressedState == null && selectedState == null && disabledState == null) {
            return defaultValue;
        }

        ShapeModelBuilder builder = defaultValue.toBuilder();

        if (focusedState != null) {
            builder.topLeftCorner = (CornerMeasure) focusedState.paint;
        }
        if (pressedState != null) {
            builder.topRightCorner = (CornerMeasure) pressedState.paint;
        }
        if (selectedState != null) {
            builder.bottomLeftCorner = (CornerMeasure) selectedState.paint;
        }
        if (disabledState != null) {
            builder.bottomRightCorner = (CornerMeasure) disabledState.paint;
        }
        return builder.build();
    }

    /**
     * True when the count is above 1 or any corner list has size above 1. For example,
     * defaultColor 1 with pressedState size 2 returns true, while all values at most 1 return
     * false.
     */
    public final boolean isStateful() {
        if (this.defaultColor <= 1 && ((this.focusedState == null || this.focusedState.size <= 1) && ((this.pressedState == null || this.pressedState.size <= 1) && ((this.selectedState == null || this.selectedState.size <= 1) && (this.disabledState == null || this.disabledState.size <= 1))))) {
            return false;
        }
        return true;
    }
}
