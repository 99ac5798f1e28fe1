package roro.stellar.manager.authorization;

import roro.stellar.BaseActivity;

/** The permission prompt for a client app (its screen comes with the permission-prompt job). */
public final class RequestPermissionActivity extends BaseActivity {
}
