// R8 name for androidx.collection.MutableIntIntMap.
package roro.stellar;

public class hv1 {
}
