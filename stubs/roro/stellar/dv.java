// R8 name for androidx.compose.runtime.changelist.ChangeList.
package roro.stellar;

public class dv {
}
