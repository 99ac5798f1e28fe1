package roro.stellar.manager.authorization;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import roro.stellar.ActivityContent;
import roro.stellar.BaseActivity;
import roro.stellar.ComposableBlock;
import roro.stellar.ServiceManager;
import roro.stellar.StellarStatusContent;
import roro.stellar.manager.R;

/**
 * The permission prompt for a client app, started by the server (code 113) or by MainActivity.
 * The user's choice goes back to the server (code 105), which keeps it and answers the app.
 */
public final class RequestPermissionActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        int uid = intent.getIntExtra("uid", -1);
        int pid = intent.getIntExtra("pid", -1);
        int requestCode = intent.getIntExtra("requestCode", -1);
        boolean denyOnce = intent.getBooleanExtra("denyOnce", true);
        String permission = intent.getStringExtra("permission");
        ApplicationInfo info = intent.getParcelableExtra("applicationInfo");
        if (info == null || permission == null || !ServiceManager.pingBinder()) {
            finish();
            return;
        }
        Function2<Boolean, Boolean, Object> answer = (allowed, onetime) -> {
            Bundle data = new Bundle();
            data.putBoolean("stellar:request-permission-reply-allowed", allowed);
            data.putBoolean("stellar:request-permission-reply-is-onetime", onetime);
            data.putString("stellar:request-permission-reply-permission", permission);
            ServiceManager.dispatchPermissionConfirmationResult(uid, pid, requestCode, data);
            finish();
            return Unit.INSTANCE;
        };
        StellarStatusContent card = new StellarStatusContent(permission, info.loadLabel(getPackageManager()).toString(), answer,
                denyOnce, getString(R.string.permission_allow_always), getString(R.string.permission_allow_once), 0);
        ActivityContent.setContent(this, new ComposableBlock(-1475146330, (Function2<Composer, Integer, Object>) (composer, changed) -> {
            RequestPermissionScreenKt.RequestPermissionScreen(card, composer, 0);
            return Unit.INSTANCE;
        }, true));
    }
}
