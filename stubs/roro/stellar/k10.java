// R8 name for androidx.activity.ComponentActivity.
package roro.stellar;

import androidx.activity.ComponentActivity;

public abstract class k10 extends ComponentActivity {
}
