package unnamed;

import com.adhelper.core.InterstitialCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Whether the interstitial of {@code network} 1 (FAN) or 2 (STARTAPP) was shown and closed.
public final class AdResultCallback implements Function1<Boolean, Unit> {

	public final int network;
	public final InterstitialCallback callback;

	public AdResultCallback(int i, InterstitialCallback interstitialCallback) {
		this.network = i;
		this.callback = interstitialCallback;
	}

	@Override
	public final Unit invoke(Boolean shown) {
		// A null Boolean throws on unboxing here.
		if (shown) {
			this.callback.onAdClosed();
		} else {
			// Any network value other than 1 is reported as STARTAPP.
			this.callback.onAdFailed(this.network == 1 ? "FAN" : "STARTAPP");
		}
		return Unit.INSTANCE;
	}
}
