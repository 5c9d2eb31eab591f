package unnamed;

import com.adhelper.core.InterstitialCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Result of an interstitial of a network that reports it itself; which network is given by {@code network}.
public final class AdResultCallback implements Function1<Boolean, Unit> {

	/**
	 * 1 = FAN, 2 = STARTAPP.
	 */
	public final int network;
	public final InterstitialCallback callback;

	public AdResultCallback(int i, InterstitialCallback interstitialCallback) {
		this.network = i;
		this.callback = interstitialCallback;
	}

	@Override
	public final Unit invoke(Boolean shown) {
		if (shown) {
			this.callback.onAdClosed();
			return Unit.INSTANCE;
		}
		switch (this.network) {
			case 1:
				this.callback.onAdFailed("FAN");
				break;
			case 2:
				this.callback.onAdFailed("STARTAPP");
				break;
		}
		return Unit.INSTANCE;
	}
}
