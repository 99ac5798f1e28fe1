/*
 * Parcelable saved state that carries a count and a boolean flag after the superclass's state. The
 * parcel constructor and writeToParcel handle them in the same order.
 */
package roro.stellar;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbstractSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(5);
    public int count;
    public boolean flag;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.count = parcel.readInt();
        // The flag is stored as an int, and any non-zero value reads back as true.
        this.flag = parcel.readInt() != 0;
    }

    @Override // roro.stellar.AbstractSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The count and then the flag must be written in the order the parcel constructor reads
        // them.
        parcel.writeInt(this.count);
        parcel.writeInt(this.flag ? 1 : 0);
    }
}
