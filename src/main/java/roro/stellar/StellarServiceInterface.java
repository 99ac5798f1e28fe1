package roro.stellar;

import android.os.IInterface;

/** com.stellar.server.IStellarService */
public interface StellarServiceInterface extends IInterface {
}
