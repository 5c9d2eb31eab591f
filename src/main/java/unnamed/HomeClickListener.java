/*
 * Routes a click to one of five home-screen actions picked by the code fixed at construction: open
 * the left drawer, show a disclaimer dialog, open the favorites screen, share a store link, or
 * view a link from resources. The host is cast to HomeActivity in every case, so it must be one.
 */
package unnamed;

import com.welbetor.leejieun.iuwallpaper.livewallpaper.R;
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.FavoriteActivity;
import com.welbetor.leejieun.iuwallpaper.livewallpaper.presentation.main.HomeActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import org.jetbrains.anko.internals.AnkoInternals;

// Click handler for the home screen actions; which action runs is chosen by {@code action}.
public final class HomeClickListener implements View.OnClickListener {

	public final int action;
	public final Object host;

	/**
	 * Codes outside 0 to 4 are not checked here; they fail only when clicked.
	 */
	public HomeClickListener(int i, Object obj) {
		this.action = i;
		this.host = obj;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				// The drawer is found through the activity's view cache on each click.
				DrawerLayout drawerLayout = (DrawerLayout) ((HomeActivity) this.host).findCachedViewById(R.id.drawer_layout);
				drawerLayout.openDrawer(Gravity.LEFT);
				return;
			case 1:
				MaterialDialog dialog = new MaterialDialog((HomeActivity) this.host, ModalDialog.INSTANCE);
				DialogCustomViewExtKt.customView(dialog, R.layout.dialog_disclaimer, null, false, true, false, false);
				dialog.show();
				return;
			case 2:
				AnkoInternals.internalStartActivity((HomeActivity) this.host, FavoriteActivity.class, new kotlin.Pair[0]);
				return;
			case 3:
				HomeActivity homeActivity = (HomeActivity) this.host;
				// The share text is the localized message, a space, then a store URL built from
				// this app's package name.
				String sb = "http://play.google.com/store/apps/details?id=" + homeActivity.getPackageName();
				String sb3 = homeActivity.getString(R.string.share_message) + " " + sb;
				Intent intent = new Intent();
				intent.setAction("android.intent.action.SEND");
				intent.putExtra("android.intent.extra.TEXT", sb3);
				intent.setType("text/plain");
				// The chooser lets the user pick the receiving app each time.
				homeActivity.startActivity(Intent.createChooser(intent, "Share to"));
				return;
			case 4:
				((HomeActivity) this.host).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((HomeActivity) this.host).getString(R.string.more_app_link))));
				return;
			default:
				// Throwing null raises a NullPointerException for any unknown action code.
				throw null;
		}
	}
}
