/*
 * A coroutine body with seven actions on a SetupViewModel, picked by switchIndex. p makes a new
 * instance with the same index and the given completion, mapping any index above 5 to 6. g builds
 * one through p and runs its r at once with gp3.a. r performs the chosen action and returns gp3.a.
 * Items are changed by position through updateItem, and case 1 finds positions by comparing labels
 * with strings from viewModel.context.
 */
package roro.stellar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchActionCoroutine extends i63 implements iy0 {

	public final int switchIndex;
	public final SetupViewModel viewModel;

	public LaunchActionCoroutine(int i, u70 completion, SetupViewModel viewModel) {
		super(2, completion);
		this.switchIndex = i;
		this.viewModel = viewModel;
	}

	@Override
	public final Object g(Object coroutineScope, Object continuation) {
		((LaunchActionCoroutine) p(coroutineScope, (u70) continuation)).r(gp3.a);
		return gp3.a;
	}

	@Override
	public final u70 p(Object obj, u70 completion) {
		int switchIndex = this.switchIndex;
		switch (switchIndex) {
			case 0:
				return new LaunchActionCoroutine(0, completion, this.viewModel);
			case 1:
				return new LaunchActionCoroutine(1, completion, this.viewModel);
			case 2:
				return new LaunchActionCoroutine(2, completion, this.viewModel);
			case 3:
				return new LaunchActionCoroutine(3, completion, this.viewModel);
			case 4:
				return new LaunchActionCoroutine(4, completion, this.viewModel);
			case 5:
				return new LaunchActionCoroutine(5, completion, this.viewModel);
			default:
				return new LaunchActionCoroutine(6, completion, this.viewModel);
		}
	}

	@Override
	public final Object r(Object result) {
		switch (this.switchIndex) {
			case 0:
				sq1.z(result);
				SetupViewModel viewModel = this.viewModel;
				// The enum name, ROOT or ADB, is stored under last_launch_method; with no
				// SettingsStore.preferences the write goes to a fresh InMemoryPreferences that
				// nothing else holds.
				ShellMode launchMethod = viewModel.rootMode ? ShellMode.ROOT : ShellMode.ADB;
				SharedPreferences preferences = SettingsStore.preferences;
				(preferences == null ? new InMemoryPreferences() : preferences).edit().putString("last_launch_method", launchMethod.name()).apply();
				List<ListItem> items = (List) viewModel.itemsFlow.getValue();
				int lastIndex = ed1.T(items);
				Context context = viewModel.context;
				Iterator<ListItem> iterator = items.iterator();
				int index = 0;
				while (iterator.hasNext()) {
					ListItem next = iterator.next();
					int index2 = index + 1;
					if (index >= 0) {
						// Items already at status 3 or 5 are left alone, and every other one gets
						// status 3, with 2131690015 for the last index and 2131689628 otherwise.
						// Example: statuses 5, 1, 0 leave item 0, give item 1 string 2131689628
						// and give item 2 string 2131690015.
						if (next.status == 3 || next.status == 5) {
							index = index2;
						} else {
							viewModel.updateItem(index, 3, context.getString(index == lastIndex ? 2131690015 : 2131689628), false);
							index = index2;
						}
					} else {
						ed1.t0();
						throw null;
					}
				}
				// The enabled flag is set to true only after every item has been visited.
				viewModel.enabledFlow.n(null, Boolean.TRUE);
				return gp3.a;
			case 1:
				sq1.z(result);
				SetupViewModel viewModel2 = this.viewModel;
				Context context2 = viewModel2.context;
				int indexOfFirst = -1;
				List<ListItem> items2 = (List) viewModel2.itemsFlow.getValue();
				Iterator<ListItem> iterator2 = items2.iterator();
				int pairingIndex = 0;
				while (true) {
					if (!iterator2.hasNext()) {
						pairingIndex = -1;
						break;
					}
					// Only the first item whose label equals this string counts; if there is none,
					// or it is already at status 2 or 3, this case changes nothing.
					if (Intrinsics.areEqual(iterator2.next().label, context2.getString(2131690073))) {
						break;
					}
					pairingIndex++;
				}
				if (pairingIndex >= 0) {
					ListItem item = (ListItem) items2.get(pairingIndex);
					if (item.status != 2 && item.status != 3) {
						Iterator<ListItem> iterator3 = items2.iterator();
						int wifiIndex = 0;
						while (true) {
							if (!iterator3.hasNext()) {
								wifiIndex = -1;
								break;
							}
							if (Intrinsics.areEqual(iterator3.next().label, context2.getString(2131689630))) {
								break;
							}
							wifiIndex++;
						}
						Iterator<ListItem> iterator4 = items2.iterator();
						int startIndex = 0;
						while (true) {
							if (!iterator4.hasNext()) {
								startIndex = -1;
								break;
							}
							if (Intrinsics.areEqual(iterator4.next().label, context2.getString(2131690069))) {
								break;
							}
							startIndex++;
						}
						Iterator<ListItem> iterator5 = items2.iterator();
						int adbIndex = 0;
						while (true) {
							if (!iterator5.hasNext()) {
								adbIndex = -1;
								break;
							}
							if (Intrinsics.areEqual(iterator5.next().label, context2.getString(2131689606))) {
								break;
							}
							adbIndex++;
						}
						Iterator<ListItem> iterator6 = items2.iterator();
						int usbIndex = 0;
						while (true) {
							if (!iterator6.hasNext()) {
								break;
							}
							if (Intrinsics.areEqual(iterator6.next().label, context2.getString(2131690034))) {
								indexOfFirst = usbIndex;
								break;
							}
							usbIndex++;
						}
						// Each of the four labelled items that was found gets status 3 before the
						// pairing item moves to status 2 and startPairing runs; labels not present
						// are skipped.
						if (wifiIndex >= 0) {
							viewModel2.updateItem(wifiIndex, 3, viewModel2.context.getString(2131689633), false);
						}
						if (startIndex >= 0) {
							viewModel2.updateItem(startIndex, 3, viewModel2.context.getString(2131690068), false);
						}
						if (adbIndex >= 0) {
							viewModel2.updateItem(adbIndex, 3, viewModel2.context.getString(2131689628), false);
						}
						if (indexOfFirst >= 0) {
							viewModel2.updateItem(indexOfFirst, 3, viewModel2.context.getString(2131689628), false);
						}
						viewModel2.updateItem(pairingIndex, 2, viewModel2.context.getString(2131690079), false);
						SetupViewModel.startPairing(viewModel2);
					}
				}
				return gp3.a;
			case 2:
				sq1.z(result);
				SetupViewModel viewModel3 = this.viewModel;
				// Cases 2, 3 and 4 change only item 0, to status 2, 5 and 2 with their own
				// strings, and case 3 also calls showWifiOff.
				viewModel3.updateItem(0, 2, viewModel3.context.getString(2131689653), false);
				return gp3.a;
			case 3:
				sq1.z(result);
				SetupViewModel viewModel4 = this.viewModel;
				viewModel4.updateItem(0, 5, viewModel4.context.getString(2131689931), false);
				this.viewModel.showWifiOff();
				return gp3.a;
			case 4:
				sq1.z(result);
				SetupViewModel viewModel5 = this.viewModel;
				viewModel5.updateItem(0, 2, viewModel5.context.getString(2131689612), false);
				return gp3.a;
			case 5:
				sq1.z(result);
				PermissionException permissionException = new PermissionException("\u6ca1\u6709 Root \u6743\u9650");
				SetupViewModel.reportError(this.viewModel, permissionException, 0);
				return gp3.a;
			default:
				sq1.z(result);
				SetupViewModel viewModel6 = this.viewModel;
				viewModel6.updateItem(0, 3, viewModel6.context.getString(2131689988), false);
				// Item 0 is set to status 3 before item 1 gets status 2.
				this.viewModel.updateItem(1, 2, viewModel6.context.getString(2131689611), false);
				return gp3.a;
		}
	}
}
