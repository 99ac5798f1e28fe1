/*
 * Holds an alignment for the minimized and the expanded state. The only constructor sets both to
 * StellarManager.topCenter. equals compares both alignments, and toString also reports a fixed
 * alwaysMinimize=false.
 */
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

public final class AttachedAlignment {

    public final AlignmentBias minimizedAlignment;
    public final AlignmentBias expandedAlignment;

    public AttachedAlignment() {
        AlignmentBias topCenter = StellarManager.topCenter;
        this.minimizedAlignment = topCenter;
        this.expandedAlignment = topCenter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AttachedAlignment) {
                return Intrinsics.areEqual(this.minimizedAlignment, ((AttachedAlignment) obj).minimizedAlignment) &&
                        Intrinsics.areEqual(this.expandedAlignment, ((AttachedAlignment) obj).expandedAlignment);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes both alignment biases, seeded with the hash of the constant false that toString
        // prints. Instances with equal biases therefore hash alike.
        return Float.hashCode(this.expandedAlignment.bias) +
                Helpers.hashFloat(this.minimizedAlignment.bias, Boolean.hashCode(false) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Attached(alwaysMinimize=");
        sb.append(false);
        sb.append(", minimizedAlignment=");
        sb.append(this.minimizedAlignment);
        sb.append(", expandedAlignment=");
        sb.append(this.expandedAlignment);
        sb.append(')');
        return sb.toString();
    }
}
