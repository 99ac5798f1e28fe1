package roro.stellar;

/** Base of the app's activities: a ComponentActivity, so screens are set with Compose. */
public abstract class BaseActivity extends k10 {
}
