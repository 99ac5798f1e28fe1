// R8 name for an AppCompat view (androidx.appcompat.widget.AppCompatTextView).
package roro.stellar;

import android.content.Context;
import android.widget.TextView;

public class d8 extends TextView {
    public d8(Context context) {
        super(context);
    }
}
