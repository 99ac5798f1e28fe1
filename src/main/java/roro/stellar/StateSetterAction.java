/*
 * Writes an incoming value into a single MutableState, and the kind decides how. Most kinds simply
 * store the value. Kinds 10, 12, 13 and 14 also persist it, kinds 15, 17 and 22 filter text down
 * to digits, and kinds 5, 7 and the default pass the value to a function held in the state. Any
 * Throwable from a branch is rethrown as is, through an unchecked generic helper.
 */
package roro.stellar;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import roro.stellar.manager.StellarSettings;
import roro.stellar.manager.ui.features.settings.SavePreferenceKt;

public final class StateSetterAction implements Function1<Object, Object> {

    /**
     * Values 0 to 22 have their own branches; any other value runs the default branch.
     */
    public final int kind;
    public final MutableState state;

    public StateSetterAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (this.kind) {
                case 0: {
                    state.setValue((OptionValue) value);
                    return Unit.INSTANCE;
                }
                case 1: {
                    state.setValue((String) value);
                    return Unit.INSTANCE;
                }
                case 2: {
                    state.setValue((OptionValue) value);
                    return Unit.INSTANCE;
                }
                case 3: {
                    ChoicePair entry = (ChoicePair) value;
                    // The pair decides which of its two items is stored.
                    ChoiceItem selected = entry.useSecond ? entry.second : entry.first;
                    state.setValue(selected);
                    return Unit.INSTANCE;
                }
                case 4: {
                    List newList = (List) value;
                    MutableState st = state;
                    // Only this branch allows a null state, and with one it does nothing.
                    if (st != null) {
                        st.setValue(newList);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    Float newValue = (Float) value;
                    // Unboxing here makes a null argument throw NullPointerException before the
                    // state is read. The same pattern appears in the Boolean branches.
                    newValue.floatValue();
                    ((Function1) state.getValue()).invoke(newValue);
                    return Unit.INSTANCE;
                }
                case 6: {
                    state.setValue((OptionValue) value);
                    return Unit.INSTANCE;
                }
                case 7: {
                    Float newValue = (Float) value;
                    newValue.floatValue();
                    Function1 fn = (Function1) state.getValue();
                    float result = ((Number) fn.invoke(newValue)).floatValue();
                    // The only branch that returns something other than Unit: it returns the held
                    // function's result, boxed as a float.
                    return result;
                }
                case 8: {
                    state.setValue((SelectionMode) value);
                    return Unit.INSTANCE;
                }
                case 9: {
                    Boolean newValue = (Boolean) value;
                    newValue.booleanValue();
                    state.setValue(newValue);
                    return Unit.INSTANCE;
                }
                case 10: {
                    Boolean enabled = (Boolean) value;
                    boolean en = enabled;
                    state.setValue(enabled);
                    // Saves the new value under the key drop_privileges after the in-memory state
                    // is updated.
                    SavePreferenceKt.savePreference("drop_privileges", en);
                    return Unit.INSTANCE;
                }
                case 11: {
                    Boolean enabled = (Boolean) value;
                    enabled.booleanValue();
                    state.setValue(enabled);
                    return Unit.INSTANCE;
                }
                case 12: {
                    Boolean enabled = (Boolean) value;
                    boolean en = enabled;
                    state.setValue(enabled);
                    SavePreferenceKt.savePreference("wireless_debugging_su", en);
                    return Unit.INSTANCE;
                }
                case 13: {
                    ThemeMode mode = (ThemeMode) value;
                    state.setValue(mode);
                    // Mirrors the mode into the app-wide theme state, then saves its key under
                    // theme_mode with apply, which writes in the background.
                    AppUi.themeModeState().setValue(mode);
                    SharedPreferences prefs = StellarSettings.preferences;
                    // With no shared preferences set, the write goes to an InMemoryPreferences
                    // instance instead.
                    if (prefs == null) prefs = new InMemoryPreferences();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("theme_mode", mode.key);
                    editor.apply();
                    return Unit.INSTANCE;
                }
                case 14: {
                    StartPage page = (StartPage) value;
                    state.setValue(page);
                    // Same pattern as the theme branch, using the app-wide start page state and
                    // the start_page key.
                    AppUi.startPageState().setValue(page);
                    SharedPreferences prefs = StellarSettings.preferences;
                    if (prefs == null) prefs = new InMemoryPreferences();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("start_page", page.key);
                    editor.apply();
                    return Unit.INSTANCE;
                }
                case 15: {
                    // Only accept input made of digits
                    String text = (String) value;
                    // An empty string is stored, which clears the field. Any non-digit rejects the
                    // whole input and leaves the state as it was; for example, "12a" is ignored
                    // while "123" is stored.
                    boolean valid = text.length() == 0;
                    if (!valid) {
                        for (int i = 0; i < text.length(); i++) {
                            if (!Character.isDigit(text.charAt(i))) {
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    state.setValue(text);
                    return Unit.INSTANCE;
                }
                case 16: {
                    state.setValue((String) value);
                    return Unit.INSTANCE;
                }
                case 17: {
                    String text = (String) value;
                    StringBuilder sanitized = new StringBuilder();
                    for (int i = 0; i < text.length(); i++) {
                        char ch = text.charAt(i);
                        if (Character.isDigit(ch)) {
                            sanitized.append(ch);
                        }
                    }
                    // Unlike the earlier digit branch, non-digits are removed instead of rejected,
                    // and the result is capped at four characters. For example, "12-345" becomes
                    // "1234".
                    String limited = StringsKt.take(sanitized.toString(), 4);
                    state.setValue(limited);
                    return Unit.INSTANCE;
                }
                case 18: {
                    state.setValue((String) value);
                    return Unit.INSTANCE;
                }
                case 19: {
                    state.setValue((String) value);
                    return Unit.INSTANCE;
                }
                case 20: {
                    state.setValue((String) value);
                    return Unit.INSTANCE;
                }
                case 21: {
                    state.setValue((String) value);
                    return Unit.INSTANCE;
                }
                case 22: {
                    String text = (String) value;
                    StringBuilder sanitized = new StringBuilder();
                    for (int i = 0; i < text.length(); i++) {
                        char ch = text.charAt(i);
                        if (Character.isDigit(ch)) {
                            sanitized.append(ch);
                        }
                    }
                    String limited = StringsKt.take(sanitized.toString(), 4);
                    state.setValue(limited);
                    return Unit.INSTANCE;
                }
                default: {
                    DeltaValue delta = (DeltaValue) value;
                    // The state holds a function, and the DeltaValue is passed to it unchanged.
                    Function1 fn = (Function1) state.getValue();
                    fn.invoke(delta);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable t) {
            // Goes through the generic helper so that checked throwables pass through without
            // being wrapped.
            throw rethrow(t);
        }
    }

    /**
     * Because of erasure, the cast to T is never checked, so any Throwable is thrown unchanged,
     * and the declared return type lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
