// Invented name for Compose foundation's PivotBringIntoViewSpec (devices with leanback).
package roro.stellar;

import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;

public final class LeanbackBinder {
    public static final BringIntoViewSpec INSTANCE = BringIntoViewSpec_androidKt.getPivotBringIntoViewSpec();
}
