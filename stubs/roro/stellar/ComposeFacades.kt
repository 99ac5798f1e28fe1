// Invented names for Compose library calls (foundation, ui, material3, runtime) as the decompiled Java
// makes them: plain floats for Dp, packed longs for Color, UiComposer for the composer. Each hands on to
// the real library; a call that draws runs the real composable in the given composer.
package roro.stellar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs a composable in the decompiled code's composer. */
@Suppress("UNCHECKED_CAST")
internal fun <T> UiComposer.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 1)

@Suppress("UNCHECKED_CAST")
@Composable
internal fun Any.content() = (this as (Composer, Int) -> Any?)(currentComposer, 0)

object Arrangements {
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object LayoutHelpers {
    @JvmStatic fun padSymmetric(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)

    /** defaults: bit 1 leaves vertical at 0. */
    @JvmStatic fun padHorizontal(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
        modifier.padding(horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)

    /** A null modifier and a zero thickness stand for the defaults. */
    @JvmStatic fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: UiComposer, changed: Int) = composer.call {
        HorizontalDivider(modifier ?: Modifier, if (thickness == 0f) 1.dp else thickness.dp, packedColor(color))
    }
}

object ColorMath {
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = packedColor(color).copy(alpha = alpha).value.toLong()
}

class SolidBrush(@JvmField val color: Long)

/** BorderStroke of a width and a solid colour. */
class Border(@JvmField val width: Float, @JvmField val brush: SolidBrush) {
    fun stroke() = BorderStroke(width.dp, packedColor(brush.color))
}

/** The Kotlin side of ComposeHelpers: colours and effects that Java cannot call. */
object ComposeEffects {
    @JvmStatic fun color(argb: Long): Long = Color(argb).value.toLong()

    /** The composition's scope (createCompositionCoroutineScope); the caller remembers it. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic fun rememberCoroutineScope(composer: UiComposer): CoroutineScope {
        // Unlike Compose's rememberCoroutineScope, nothing here cancels this scope's job when the
        // composition forgets it, and each call builds a new scope.
        val context = composer.composer.applyCoroutineContext
        return CoroutineScope(context + Job(context[Job]))
    }

    @JvmStatic fun launchedEffect(key: Any?, composer: UiComposer, block: SuspendAction) = composer.call {
        LaunchedEffect(key) { block.invoke(this) }
    }

    @JvmStatic fun keyedEffect(key1: Any?, key2: Any?, block: SuspendAction, composer: UiComposer) = composer.call {
        LaunchedEffect(key1, key2) { block.invoke(this) }
    }
}

object ListScrollStates {
    @JvmStatic fun remember(composer: UiComposer): LazyListState = composer.call { rememberLazyListState() }
}

object Surfaces {
    /** Surface(modifier, shape, color, contentColor, tonal, shadow, content); defaults bit 0 = modifier, bit 3 = contentColor. */
    @JvmStatic fun surface(
        modifier: Modifier?, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: Any, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        val background = packedColor(color)
        Surface(
            modifier ?: Modifier, shape, background,
            if (defaults and 8 != 0) contentColorFor(background) else packedColor(contentColor),
            tonalElevation.dp, shadowElevation.dp,
        ) { content.content() }
    }

    /** The clickable Surface; defaults bit 1 = modifier, 2 = enabled, 5 = contentColor. */
    @JvmStatic fun clickableSurface(
        onClick: (Any?) -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape, color: Long, contentColor: Long,
        tonalElevation: Float, shadowElevation: Float, border: Border?, interactionSource: Any?, content: Any,
        composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        val background = packedColor(color)
        Surface(
            ClickAdapter(onClick), modifier ?: Modifier, defaults and 4 != 0 || enabled, shape, background,
            if (defaults and 32 != 0) contentColorFor(background) else packedColor(contentColor),
            tonalElevation.dp, shadowElevation.dp, border?.stroke(),
        ) { content.content() }
    }
}

/** A click callback for a one-argument function; equal when the functions are. */
data class ClickAdapter(val action: (Any?) -> Any?) : () -> Unit {
    override fun invoke() {
        action.invoke(null)
    }
}

object ProgressIndicators {
    /** defaults bit 2 = strokeWidth. */
    @JvmStatic fun circular(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        // color, trackColor, strokeCap and gapSize are never passed on, so the indicator always
        // draws with the library's default colours, cap and gap.
        CircularProgressIndicator(
            modifier ?: Modifier,
            strokeWidth = if (defaults and 4 != 0) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
        )
    }
}

object LazyLists {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun lazyColumn(
        modifier: Modifier, state: LazyListState, contentPadding: Any?, reverse: Any?, arrangement: Any?, alignment: Any?,
        userScrollEnabled: Boolean, fling: Any?, content: Function1<*, *>, composer: UiComposer, changed: Int,
    ) = composer.call { LazyColumn(modifier, state, content = content as LazyListScope.() -> Unit) }
}

object Scaffolds {
    /** Scaffold with a top bar and content; the other slots are left at their defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun scaffold(
        modifier: Modifier?, topBar: Any, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, insets: DefaultInsets, content: Any, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        // containerColor, contentColor and insets are dropped too, so Scaffold falls back to its
        // own colours and window insets.
        Scaffold(modifier ?: Modifier, topBar = { topBar.content() }) { padding ->
            (content as ComposableLambda).invoke(padding, currentComposer, 0)
        }
    }
}

object Grids {
    /** LazyVerticalGrid; state, fling and overscroll stand at their defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun lazyGrid(
        cells: GridCells, modifier: Modifier, state: Any?, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical,
        horizontalArrangement: Arrangement.Horizontal, fling: Any?, reverse: Boolean, overscroll: Any?, content: (Any?) -> Any?, composer: UiComposer, changed: Int,
    ) = composer.call {
        LazyVerticalGrid(cells, modifier, contentPadding = contentPadding, reverseLayout = reverse, verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement, content = content as LazyGridScope.() -> Unit)
    }
}

/** Vertical slides whose offset the factory gives from the full height. */
object Animations {
    @JvmStatic fun enter(offset: (Any?) -> Any?): EnterTransition = slideInVertically { offset.invoke(it) as Int }

    @JvmStatic fun exit(offset: (Any?) -> Any?): ExitTransition = slideOutVertically { offset.invoke(it) as Int }
}

object Transitions {
    /**
     * Each transition here ignores any given spec and defaults mask and uses the library's default
     * animation settings.
     */
    @JvmStatic fun expandVertically(defaults: Int): EnterTransition = androidx.compose.animation.expandVertically()

    @JvmStatic fun shrinkVertically(defaults: Int): ExitTransition = androidx.compose.animation.shrinkVertically()

    @JvmStatic fun fadeIn(spec: Any?, defaults: Int): EnterTransition = androidx.compose.animation.fadeIn()

    @JvmStatic fun fadeOut(spec: Any?, defaults: Int): ExitTransition = androidx.compose.animation.fadeOut()
}

object Visibility {
    @JvmStatic fun animated(
        visible: Boolean, modifier: Modifier, enter: EnterTransition, exit: ExitTransition, label: String?, content: ComposableLambda,
        composer: UiComposer, changed: Int,
    ) = composer.call {
        AnimatedVisibility(visible, modifier, enter, exit, label ?: "AnimatedVisibility") { content.invoke(this, currentComposer, 0) }
    }

    /** AnimatedVisibility in a column; defaults bit 1 = modifier, bit 4 = label. */
    @JvmStatic fun animated(
        scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition, exit: ExitTransition, label: String?,
        content: ComposableLambda, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        scope.AnimatedVisibility(visible, modifier ?: Modifier, enter, exit, label ?: "AnimatedVisibility") {
            content.invoke(this, currentComposer, 0)
        }
    }
}
