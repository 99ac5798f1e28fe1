/*
 * Dispatches incoming Binder transactions for the service. For codes in the call range, the
 * interface token is checked first. Each handler then reads its arguments from the Parcel in a
 * fixed order and either forwards them to a StellarService method or does the work inline through
 * the service's core parts: the enforcer, the config manager, the client manager, the user-service
 * controller and the process controller. Because `this` is cast to StellarService, the class only
 * works when the concrete Binder is a StellarService; any other subclass fails with
 * ClassCastException. Results are written after writeNoException, and codes no handler takes fall
 * through to Binder's own onTransact.
 */
package roro.stellar;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.UserInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.IUserManager;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.system.Os;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import rikka.hidden.compat.ActivityManagerApis;
import rikka.hidden.compat.PackageManagerApis;
import rikka.hidden.compat.PermissionManagerApis;
import rikka.rish.RishHost;

import roro.stellar.server.StellarService;
import roro.stellar.server.util.OsUtils;
import roro.stellar.server.util.UserHandleCompat;

public abstract class StellarServiceStub extends Binder implements StellarServiceInterface {
	public static final int DEFAULT_FLAGS = 0;

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Only codes from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION must carry the interface
		// token. The interface-query code further down lies outside this range, so it is answered
		// without the check.
		if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
			data.enforceInterface("com.stellar.server.IStellarService");
		}
		// The outer switch sends most listed codes into a chain of nested switches, each covering
		// one group of codes. Codes 8 and 501 are handled at the top level. Every other code skips
		// the block and reaches the default Binder handling at the end.
		switch (code) {
			case IBinder.INTERFACE_TRANSACTION:
			case 3:
			case 4:
			case 5:
			case 9:
			case 10:
			case 11:
			case 17:
			case 18:
			case 19:
			case 20:
			case 101:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
			case 111:
			case 112:
			case 113:
			case 201:
			case 202:
			case 203:
			case 204:
			case 301:
			case 302:
			case 303:
			case 401:
			case 402:
			case 403:
			case 404:
			case 405: {
				switch (code) {
					case IBinder.INTERFACE_TRANSACTION: {
						reply.writeString("com.stellar.server.IStellarService");
						return true;
					}
					default: {
						switch (code) {
							case 3: {
								// Forwarded directly. The int result follows the status word in
								// the reply.
								int _result = ((StellarService) this).getVersion();
								reply.writeNoException();
								reply.writeInt(_result);
								return true;
							}
							case 4: {
								int _result = ((StellarService) this).getUid();
								reply.writeNoException();
								reply.writeInt(_result);
								return true;
							}
							case 5: {
								String _arg0;
								_arg0 = data.readString();
								// The single string argument is passed through unchanged, which
								// may be null, and the int result is returned.
								int _result = ((StellarService) this).checkPermission(_arg0);
								reply.writeNoException();
								reply.writeInt(_result);
								return true;
							}
							case 101: {
								// exit() never returns
								((StellarService) this).exit();
								return true;
							}
						}
						switch (code) {
							case 9: {
								StellarService service = (StellarService) this;
								CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
								// The caller's uid and pid are checked before the SELinux context
								// is read. The context comes from a static value held in OsUtils,
								// not from a fresh query.
								ManagerEnforcer.enforce(service.core.enforcer, caller, "getSELinuxContext");
								String _result = OsUtils.sELinuxContext;
								reply.writeNoException();
								reply.writeString(_result);
								return true;
							}
							case 10: {
								String _arg0;
								_arg0 = data.readString();
								String _arg1;
								_arg1 = data.readString();
								StellarService service = (StellarService) this;
								CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
								ServiceCore core = service.core;
								// Null key or default strings become empty strings before the
								// property call. Any Throwable from SystemProperties is rethrown
								// as IllegalStateException carrying only its message, not its
								// cause.
								if (_arg0 == null) {
									_arg0 = "";
								}
								if (_arg1 == null) {
									_arg1 = "";
								}
								ManagerEnforcer.enforce(core.enforcer, caller, "getSystemProperty");
								String _result;
								try {
									_result = SystemProperties.get(_arg0, _arg1);
								} catch (Throwable e) {
									throw new IllegalStateException(e.getMessage());
								}
								reply.writeNoException();
								reply.writeString(_result);
								return true;
							}
							case 11: {
								String _arg0;
								_arg0 = data.readString();
								String _arg1;
								_arg1 = data.readString();
								StellarService service = (StellarService) this;
								CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
								ServiceCore core = service.core;
								if (_arg0 == null) {
									_arg0 = "";
								}
								if (_arg1 == null) {
									_arg1 = "";
								}
								// Same order as the getter: null arguments are replaced, the
								// caller is checked, and only then is the property written.
								ManagerEnforcer.enforce(core.enforcer, caller, "setSystemProperty");
								try {
									SystemProperties.set(_arg0, _arg1);
								} catch (Throwable e) {
									throw new IllegalStateException(e.getMessage());
								}
								reply.writeNoException();
								return true;
							}
							default: {
								switch (code) {
									case 17: {
										StellarService service = (StellarService) this;
										// Needs no enforcer. The answer is about the caller's own
										// uid entry: a stored "stellar" flag of 2 yields 1, while
										// a missing entry, a missing map or any other value yields
										// 0.
										int callingUid = Binder.getCallingUid();
										boolean _result = false;
										ConfigEntry entry = service.core.components.permissions.checker.configManager
												.findEntry(callingUid);
										if (entry != null) {
											Map map = entry.getPermissions();
											if (map != null) {
												Integer flag = (Integer) map.get("stellar");
												if (flag != null && flag.intValue() == 2) {
													_result = true;
												}
											}
										}
										reply.writeNoException();
										reply.writeInt(_result ? 1 : 0);
										return true;
									}
									case 18: {
										// The binder is turned into the application interface. If
										// it is a local object in this process it is used as is;
										// otherwise it is wrapped in a proxy, whose remote field
										// is set just after construction.
										IBinder binder = data.readStrongBinder();
										StellarApplicationInterface _arg0;
										if (binder == null) {
											_arg0 = null;
										} else {
											IInterface iin = binder.queryLocalInterface(StellarApplicationInterface.DESCRIPTOR);
											if (iin != null && iin instanceof StellarApplicationInterface) {
												_arg0 = (StellarApplicationInterface) iin;
											} else {
												StellarApplicationProxy proxy = new StellarApplicationProxy();
												_arg0 = proxy;
												proxy.remote = binder;
											}
										}
										Bundle _arg1;
										// A leading int acts as a presence marker: zero means a
										// null Bundle, and any other value means a Bundle follows
										// in the parcel.
										if ((0 != data.readInt())) {
											_arg1 = Bundle.CREATOR.createFromParcel(data);
										} else {
											_arg1 = null;
										}
										StellarService service = (StellarService) this;
										// The labelled block lets the failed-addClient path leave
										// early and still reach the normal empty reply. When the
										// interface, the Bundle or the package name is missing,
										// attach does nothing and still succeeds.
										attach: {
											if (_arg0 != null && _arg1 != null) {
												String packageName = _arg1.getString("stellar:attach-package-name");
												if (packageName != null) {
													// Absent from the Bundle, the API version defaults
													// to -1.
													int apiVersion = _arg1.getInt("stellar:attach-api-version", -1);
													int callingPid = Binder.getCallingPid();
													int callingUid = Binder.getCallingUid();
													boolean isManager = "roro.stellar.manager".equals(packageName);
													// The claimed package must be one of the packages
													// installed under the calling uid. If it is not, a
													// warning is logged and SecurityException is thrown
													// before any client record is made.
													if (!PackageManagerApis.getPackagesForUidNoThrow(callingUid).contains(packageName)) {
														StellarService.LOGGER.log(Log.WARN,
																"\u8bf7\u6c42\u5305 " + packageName
																+ " \u4e0d\u5c5e\u4e8e uid " + callingUid);
														throw new SecurityException("\u8bf7\u6c42\u5305 "
																+ packageName + " \u4e0d\u5c5e\u4e8e uid "
																+ callingUid);
													}
													// An existing record for the same uid and pid is
													// reused, so attaching twice from one process adds
													// no second record. A new record is added while
													// holding the service lock.
													ClientRecord client = service.clientManager.findClient(callingUid, callingPid);
													if (client == null) {
														StellarService.LOGGER.debug("\u521b\u5efa\u65b0\u5ba2\u6237\u7aef\u8bb0\u5f55: uid=%d, pid=%d, package=%s",
																callingUid, callingPid, packageName);
														synchronized (service) {
															client = service.clientManager.addClient(callingUid, callingPid, _arg0,
																	packageName, apiVersion);
														}
														if (client == null) {
															StellarService.LOGGER.log(Log.WARN, "\u6dfb\u52a0\u5ba2\u6237\u7aef\u5931\u8d25");
															break attach;
														}
													} else {
														StellarService.LOGGER.debug("\u4f7f\u7528\u5df2\u5b58\u5728\u7684\u5ba2\u6237\u7aef\u8bb0\u5f55: uid=%d, pid=%d, package=%s",
																callingUid, callingPid, packageName);
													}
													// Only for the manager package: accessibility may be
													// granted if the config asks for it, and a death
													// recipient built with code 3 is linked to the
													// manager's binder. If linking fails, the failure is
													// only logged.
													if (isManager) {
														if (ConfigManager.shouldGrantAccessibility()) {
															StellarService.LOGGER.log(Log.INFO,
																	"\u7ba1\u7406\u5668\u5df2\u8fde\u63a5\uff0c\u6388\u4e88\u65e0\u969c\u788d\u670d\u52a1\u6743\u9650...");
															AccessibilityGranter.grant();
														}
														try {
															_arg0.asBinder().linkToDeath(new StellarDeathRecipient(3, service), 0);
														} catch (Throwable e) {
															StellarService.LOGGER.error(e,
																	"\u76d1\u63a7\u7ba1\u7406\u5668\u8fdb\u7a0b\u6b7b\u4ea1\u5931\u8d25");
														}
													}
													StellarService.LOGGER.debug("attachApplication \u5b8c\u6210: %s %d %d", packageName,
															callingUid, callingPid);
													// Every client gets the server uid, the server
													// version and the SELinux context. Clients other
													// than the manager also get their grant state from
													// allowedMap, which is false when no entry exists,
													// and a rationale flag that is always false.
													Bundle replyBundle = new Bundle();
													replyBundle.putInt("stellar:attach-reply-uid", OsUtils.uid);
													replyBundle.putInt("stellar:attach-reply-version", StellarService.VERSION);
													replyBundle.putString("stellar:attach-reply-secontext", OsUtils.sELinuxContext);
													if (!isManager) {
														Boolean granted = client.allowedMap.get("stellar");
														boolean isGranted;
														if (granted != null) {
															isGranted = granted;
														} else {
															isGranted = false;
														}
														StellarService.LOGGER.debug("\u6743\u9650\u72b6\u6001\u68c0\u67e5: uid=%d, pid=%d, package=%s, granted=%s, allowedMap=%s",
																callingUid, callingPid, packageName,
																isGranted, client.allowedMap.toString());
														replyBundle.putBoolean("stellar:attach-reply-permission-granted", isGranted);
														replyBundle.putBoolean("stellar:attach-reply-should-show-request-permission-rationale",
																false);
													}
													try {
														// Exceptions from the callback into the client are
														// logged and swallowed, so the attach transaction
														// still returns normally.
														_arg0.bindApplication(replyBundle);
													} catch (Throwable e) {
														StellarService.LOGGER.error(e, "attachApplication");
													}
												}
											}
										}
										reply.writeNoException();
										return true;
									}
									case 19: {
										StellarService service = (StellarService) this;
										CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
										ManagerEnforcer.enforce(service.core.enforcer, caller, "getVersionName");
										// Looks up the manager package in user 0. A missing
										// package or a null versionName makes the reply "unknown".
										PackageInfo info = PackageManagerApis.getPackageInfoNoThrow("roro.stellar.manager", 0L, 0);
										String _result;
										if (info == null || (_result = info.versionName) == null) {
											_result = "unknown";
										}
										reply.writeNoException();
										reply.writeString(_result);
										return true;
									}
									case 20: {
										StellarService service = (StellarService) this;
										CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
										ManagerEnforcer.enforce(service.core.enforcer, caller, "getVersionCode");
										PackageInfo info = PackageManagerApis.getPackageInfoNoThrow("roro.stellar.manager", 0L, 0);
										// Stays -1 when the manager package is missing or reading
										// the code throws. On P and later the long code is cast to
										// int, so only its low 32 bits remain: 0x100000005 becomes
										// 5.
										int _result = -1;
										if (info != null) {
											try {
												_result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
														? (int) info.getLongVersionCode() : info.versionCode;
											} catch (Exception ignored) {
											}
										}
										reply.writeNoException();
										reply.writeInt(_result);
										return true;
									}
									default: {
										switch (code) {
											case 105: {
												int _arg0;
												_arg0 = data.readInt();
												int _arg1;
												_arg1 = data.readInt();
												int _arg2;
												_arg2 = data.readInt();
												Bundle _arg3;
												if ((0 != data.readInt())) {
													_arg3 = Bundle.CREATOR.createFromParcel(data);
												} else {
													_arg3 = null;
												}
												((StellarService) this).dispatchPermissionConfirmationResult(_arg0, _arg1, _arg2, _arg3);
												return true;
											}
											case 106: {
												int _arg0;
												_arg0 = data.readInt();
												String _arg1;
												_arg1 = data.readString();
												int _result = ((StellarService) this).getPermissionFlags(_arg0, _arg1);
												reply.writeNoException();
												reply.writeInt(_result);
												return true;
											}
											case 107: {
												int _arg0;
												_arg0 = data.readInt();
												String _arg1;
												_arg1 = data.readString();
												int _arg2;
												_arg2 = data.readInt();
												((StellarService) this).setPermissionFlags(_arg0, _arg2, _arg1);
												reply.writeNoException();
												return true;
											}
											case 108: {
												String _arg0;
												_arg0 = data.readString();
												String _arg1;
												_arg1 = data.readString();
												int _arg2;
												_arg2 = data.readInt();
												StellarService service = (StellarService) this;
												CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
												ServiceCore core = service.core;
												// The caller is checked first. The two strings and
												// the int are then passed in the order they were
												// read.
												ManagerEnforcer.enforce(core.enforcer, caller, "grantRuntimePermission");
												try {
													// Any failure is
													// rethrown as RuntimeException with a prefixed
													// message and the cause kept.
													PermissionManagerApis.grantRuntimePermission(_arg0, _arg1, _arg2);
												} catch (Exception e) {
													throw new RuntimeException("\u6388\u4e88\u6743\u9650\u5931\u8d25: " + e.getMessage(), e);
												}
												reply.writeNoException();
												return true;
											}
											case 109: {
												String _arg0;
												_arg0 = data.readString();
												String _arg1;
												_arg1 = data.readString();
												int _arg2;
												_arg2 = data.readInt();
												StellarService service = (StellarService) this;
												CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
												ServiceCore core = service.core;
												ManagerEnforcer.enforce(core.enforcer, caller, "revokeRuntimePermission");
												try {
													// Works like the grant case: the caller is checked,
													// the values are passed in order, and failures are
													// wrapped with a prefixed message and the cause
													// kept.
													PermissionManagerApis.revokeRuntimePermission(_arg0, _arg1, _arg2);
												} catch (Exception e) {
													throw new RuntimeException("\u64a4\u9500\u6743\u9650\u5931\u8d25: " + e.getMessage(), e);
												}
												reply.writeNoException();
												return true;
											}
											default: {
												switch (code) {
													case 111: {
														// Returns the static list of supported names, with
														// no caller check.
														String[] _result = Permissions.SUPPORTED_PERMISSIONS;
														reply.writeNoException();
														reply.writeStringArray(_result);
														return true;
													}
													case 112: {
														String _arg0;
														_arg0 = data.readString();
														StellarService service = (StellarService) this;
														boolean _result = false;
														// Decision order: a null or unsupported name gives
														// false. A call from the service's own uid or pid
														// gives true. A stored flag of 1 gives true, and a
														// flag of 2 gives false. With no stored decision,
														// only "stellar", "shizuku" and names ending in
														// ":runtime" consult the client's allowedMap; all
														// other names give false.
														if (_arg0 != null) {
															int callingUid = Binder.getCallingUid();
															int callingPid = Binder.getCallingPid();
															PermissionChecker checker = service.core.components.permissions.checker;
															if (ArraysKt.contains(Permissions.SUPPORTED_PERMISSIONS, _arg0)) {
																// Because of the &&, a match on either the uid or
																// the pid alone is enough to count as the service
																// itself, which gives true.
																if (callingUid != OsUtils.uid && callingPid != OsUtils.pid) {
																	// Stored flag: 1 = allowed, 2 = denied
																	Integer flag = null;
																	ConfigEntry entry = checker.configManager.findEntry(callingUid);
																	if (entry != null) {
																		Map map = entry.getPermissions();
																		if (map != null) {
																			flag = (Integer) map.get(_arg0);
																		}
																	}
																	if (flag == null || flag.intValue() != 1) {
																		if ((flag == null || flag.intValue() != 2)
																				&& (_arg0.equals("stellar")
																				|| _arg0.equals("shizuku")
																				|| _arg0.endsWith(":runtime"))) {
																			// Example: "cam:runtime" with no config entry and
																			// allowedMap {"cam:runtime"=true} gives 1. If the
																			// map has no key for that name, the result stays 0.
																			Boolean allowed = ClientManager.requireClient(
																					checker.clientManager,
																					callingUid, callingPid).allowedMap.get(_arg0);
																			if (allowed != null) {
																				_result = allowed.booleanValue();
																			}
																		}
																	} else {
																		_result = true;
																	}
																} else {
																	_result = true;
																}
															}
														}
														reply.writeNoException();
														reply.writeInt(_result ? 1 : 0);
														return true;
													}
													case 113: {
														String _arg0;
														_arg0 = data.readString();
														int _arg1;
														_arg1 = data.readInt();
														StellarService service = (StellarService) this;
														int callingUid = Binder.getCallingUid();
														int callingPid = Binder.getCallingPid();
														PermissionRequester requester = service.core.components.permissions.requester;
														// Each Android user owns a range of 100000 uids
														int userId = callingUid / UserHandleCompat.PER_USER_RANGE;
														// With uid 1010123, the user id is 10. That user is
														// used below to look up the requesting app, the
														// manager and the user info.
														ClientRecord client = ClientManager.requireClient(requester.clientManager, callingUid, callingPid);
														// An unsupported name is answered at once through
														// the client callback as not granted.
														if (!ArraysKt.contains(Permissions.SUPPORTED_PERMISSIONS, _arg0)) {
															client.dispatchRequestPermissionResult(_arg1, _arg0, false, false);
														} else {
															Integer flag = null;
															ConfigEntry entry = requester.configManager.findEntry(callingUid);
															if (entry != null) {
																Map map = entry.getPermissions();
																if (map != null) {
																	flag = (Integer) map.get(_arg0);
																}
															}
															// Flag 1 reports granted, flag 2 reports denied, and
															// with no stored flag the request goes to the
															// manager's UI.
															if (flag == null || flag.intValue() != 1) {
																if (flag == null || flag.intValue() != 2) {
																	ApplicationInfo info = PackageManagerApis.getApplicationInfoNoThrow(client.packageName, 0L, userId);
																	// If the requesting package cannot be resolved in
																	// that user, no callback is dispatched and no
																	// activity is started.
																	if (info != null) {
																		PackageInfo managerInfo = PackageManagerApis.getPackageInfoNoThrow("roro.stellar.manager", 0L,
																				userId);
																		UserInfo userInfo = ((IUserManager) SystemServices.USER_MANAGER.get())
																				.getUserInfo(userId);
																		boolean isManagedProfile;
																		// From R onward, a managed profile is recognised by
																		// its user type string. On earlier releases the
																		// profile flag bit is tested instead.
																		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
																			isManagedProfile = Intrinsics.areEqual(userInfo.userType,
																					"android.os.usertype.profile.MANAGED");
																		} else if ((userInfo.flags & UserInfo.FLAG_MANAGED_PROFILE) != 0) {
																			isManagedProfile = true;
																		} else {
																			isManagedProfile = false;
																		}
																		// Without a manager in the user, and when the user
																		// is not a managed profile, nobody can show the
																		// prompt, so the request is reported as denied.
																		if (managerInfo == null && !isManagedProfile) {
																			PermissionRequester.LOGGER.log(Log.WARN,
																					"\u5728\u975e\u5de5\u4f5c\u914d\u7f6e\u6587\u4ef6\u7528\u6237 "
																					+ userId
																					+ " \u4e2d\u672a\u627e\u5230\u7ba1\u7406\u5668\uff0c\u64a4\u9500\u6743\u9650");
																			client.dispatchRequestPermissionResult(_arg1, _arg0, false, false);
																		} else {
																			// The request activity in the manager package
																			// receives the caller's uid, pid, request code and
																			// ApplicationInfo, and below the permission name and
																			// the denyOnce flag.
																			Intent intent = new Intent("roro.stellar.manager.intent.action.REQUEST_PERMISSION")
																					.setPackage("roro.stellar.manager")
																					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
																					.putExtra("uid", callingUid)
																					.putExtra("pid", callingPid)
																					.putExtra("requestCode", _arg1)
																					.putExtra("applicationInfo", info);
																			// denyOnce is true when more than 10000 ms have
																			// passed since the last recorded deny of this
																			// permission. With no recorded deny, the baseline is
																			// 0, so it is true. A deny at t followed by a
																			// request at t+4000 gives false.
																			long currentTimeMillis = System.currentTimeMillis();
																			Long lastDenyTime = client.lastDenyTimeMap.get(_arg0);
																			// Managed profiles show the request in user 0
																			ActivityManagerApis.startActivityNoThrow(intent.putExtra("denyOnce",
																					currentTimeMillis
																					- (lastDenyTime != null ? lastDenyTime.longValue() : 0L)
																					> 10000L).putExtra("permission", _arg0),
																					null, !isManagedProfile ? userId : 0);
																		}
																	}
																} else {
																	client.dispatchRequestPermissionResult(_arg1, _arg0, false, false);
																}
															} else {
																client.dispatchRequestPermissionResult(_arg1, _arg0, true, false);
															}
														}
														reply.writeNoException();
														return true;
													}
													default: {
														switch (code) {
															case 201: {
																Bundle _arg0;
																if ((0 != data.readInt())) {
																	_arg0 = Bundle.CREATOR.createFromParcel(data);
																} else {
																	_arg0 = null;
																}
																UserServiceCallback _arg1;
																// The callback binder is converted through the
																// stub's asInterface rather than used raw.
																_arg1 = (UserServiceCallbackStub.asInterface(data.readStrongBinder()));
																StellarService service = (StellarService) this;
																int callingUid = Binder.getCallingUid();
																CallerInfo caller = new CallerInfo(callingUid, Binder.getCallingPid());
																ServiceCore core = service.core;
																ManagerEnforcer.enforce(core.enforcer, caller, "startUserService");
																UserServiceController controller = core.components.userServiceController;
																// A null Bundle leaves the result null and starts
																// nothing. Otherwise the manager starts the service
																// under the calling uid and returns its string.
																String _result = null;
																if (_arg0 != null) {
																	_result = controller.manager.startUserService(callingUid, _arg0, _arg1);
																}
																reply.writeNoException();
																reply.writeString(_result);
																return true;
															}
															case 202: {
																String _arg0;
																_arg0 = data.readString();
																StellarService service = (StellarService) this;
																CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
																ServiceCore core = service.core;
																ManagerEnforcer.enforce(core.enforcer, caller, "stopUserService");
																UserServiceController controller = core.components.userServiceController;
																// The record is looked up by the given key. A null
																// or unknown key is ignored silently, and the
																// transaction still succeeds.
																if (_arg0 != null) {
																	UserServiceRecord record = controller.manager
																			.userServiceRecords.get(_arg0);
																	if (record != null) {
																		UserServiceManager.LOGGER.debug("\u505c\u6b62 UserService: %s", record.name);
																		record.destroy(false);
																	}
																}
																reply.writeNoException();
																return true;
															}
															case 203: {
																IBinder _arg0;
																_arg0 = data.readStrongBinder();
																Bundle _arg1;
																if ((0 != data.readInt())) {
																	_arg1 = Bundle.CREATOR.createFromParcel(data);
																} else {
																	_arg1 = null;
																}
																((StellarService) this).attachUserService(_arg0, _arg1);
																reply.writeNoException();
																return true;
															}
															case 204: {
																StellarService service = (StellarService) this;
																int callingUid = Binder.getCallingUid();
																CallerInfo caller = new CallerInfo(callingUid, Binder.getCallingPid());
																ServiceCore core = service.core;
																ManagerEnforcer.enforce(core.enforcer, caller, "getUserServiceCount");
																Collection records = core.components
																		.userServiceController.manager.userServiceRecords.values();
																// Counts only the records whose uid equals the
																// caller's. The increment is checked for wrapping to
																// a negative value, which throws
																// ArithmeticException.
																int _result = 0;
																if (!records.isEmpty()) {
																	for (Object item : records) {
																		UserServiceRecord record = (UserServiceRecord) item;
																		if (record.uid == callingUid && ++_result < 0) {
																			throw new ArithmeticException("Count overflow has happened.");
																		}
																	}
																}
																reply.writeNoException();
																reply.writeInt(_result);
																return true;
															}
															default: {
																switch (code) {
																	case 301: {
																		// Forwarded. The list is written as a string list,
																		// which may be null.
																		ArrayList<String> _result = ((StellarService) this).listProcesses();
																		reply.writeNoException();
																		reply.writeStringList(_result);
																		return true;
																	}
																	case 302: {
																		((StellarService) this).reset();
																		reply.writeNoException();
																		return true;
																	}
																	case 303: {
																		int _arg0;
																		_arg0 = data.readInt();
																		// The uid argument comes from the caller, not from
																		// Binder identity.
																		ArrayList<String> _result = ((StellarService) this).listProcessesByUid(_arg0);
																		reply.writeNoException();
																		reply.writeStringList(_result);
																		return true;
																	}
																	default: {
																		switch (code) {
																			case 401: {
																				// A boolean is written as the int 1 or 0.
																				boolean _result = ((StellarService) this).isEnabled();
																				reply.writeNoException();
																				reply.writeInt(_result ? 1 : 0);
																				return true;
																			}
																			case 402: {
																				boolean _arg0;
																				_arg0 = (0 != data.readInt());
																				((StellarService) this).setEnabled(_arg0);
																				reply.writeNoException();
																				return true;
																			}
																			case 403: {
																				StellarService service = (StellarService) this;
																				int callingUid = Binder.getCallingUid();
																				int callingPid = Binder.getCallingPid();
																				// A check written inline instead of through
																				// ManagerEnforcer.enforce. It passes when the uid is
																				// the service's uid, the pid is this process's pid,
																				// or the app id (uid mod 100000) equals the manager
																				// app id. For example, uid 1010245 has app id 10245.
																				ManagerEnforcer enforcer = service.managerEnforcer;
																				if (callingUid != OsUtils.uid
																						&& callingPid != Os.getpid()
																						&& callingUid % UserHandleCompat.PER_USER_RANGE != enforcer.managerAppId) {
																					String message = "Permission Denial: " + "isDaemonEnabled"
																							+ " from pid=" + callingPid
																							+ ", uid=" + callingUid + " is not manager";
																					ManagerEnforcer.LOGGER.log(Log.WARN, message);
																					throw new SecurityException(message);
																				}
																				ConfigManager configManager = service.configManager;
																				boolean _result;
																				// The flag is read under the config manager's lock,
																				// so it is not read halfway through a concurrent
																				// change.
																				synchronized (configManager) {
																					_result = configManager.config.isDaemonEnabled();
																				}
																				reply.writeNoException();
																				reply.writeInt(_result ? 1 : 0);
																				return true;
																			}
																			case 404: {
																				boolean _arg0;
																				_arg0 = (0 != data.readInt());
																				((StellarService) this).setDaemonEnabled(_arg0);
																				reply.writeNoException();
																				return true;
																			}
																			case 405: {
																				String _arg0;
																				_arg0 = data.readString();
																				StellarService service = (StellarService) this;
																				CallerInfo caller = new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid());
																				// Checked through service.managerEnforcer, unlike
																				// the cases above that use core.enforcer.
																				ManagerEnforcer.enforce(service.managerEnforcer, caller, "getSystemService");
																				IBinder _result = null;
																				if (_arg0 != null) {
																					Object serviceObject;
																					try {
																						// The hidden ServiceManager.getService is reached
																						// through reflection. Reflection errors are rethrown
																						// unwrapped, and a null name or a result that is not
																						// an IBinder leaves the reply binder null.
																						serviceObject = Class.forName("android.os.ServiceManager")
																								.getMethod("getService", String.class)
																								.invoke(null, _arg0);
																					} catch (ReflectiveOperationException e) {
																						throw sneakyThrow(e);
																					}
																					if (serviceObject instanceof IBinder) {
																						_result = (IBinder) serviceObject;
																					}
																				}
																				reply.writeNoException();
																				reply.writeStrongBinder(_result);
																				return true;
																			}
																		}
																		break;
																	}
																}
																break;
															}
														}
														break;
													}
												}
												break;
											}
										}
										break;
									}
								}
								break;
							}
						}
						break;
					}
				}
				break;
			}
			case 8: {
				String[] _arg0;
				_arg0 = data.createStringArray();
				String[] _arg1;
				_arg1 = data.createStringArray();
				String _arg2;
				_arg2 = data.readString();
				// Forwarded. The returned process interface is written as a strong binder.
				StellarProcessInterface _result = ((StellarService) this).newProcess(_arg0, _arg1, _arg2);
				reply.writeNoException();
				reply.writeStrongInterface(_result);
				return true;
			}
			case 501: {
				String[] _arg0;
				_arg0 = data.createStringArray();
				String[] _arg1;
				_arg1 = data.createStringArray();
				String _arg2;
				_arg2 = data.readString();
				StellarService service = (StellarService) this;
				int callingUid = Binder.getCallingUid();
				int callingPid = Binder.getCallingPid();
				CallerInfo caller = new CallerInfo(callingUid, callingPid);
				ServiceCore core = service.core;
				// A null command array becomes an empty array. The caller check comes after this
				// null handling.
				if (_arg0 == null) {
					_arg0 = new String[0];
				}
				ManagerEnforcer.enforce(core.enforcer, caller, "newProcess");
				ProcessController processController = core.components.processController;
				// The manager's native library directory in user 0 is stored in RishSetup before
				// load() runs. When the manager is missing, the directory already held is kept.
				ApplicationInfo info = PackageManagerApis.getApplicationInfoNoThrow("roro.stellar.manager", 0L, 0);
				if (info != null) {
					String nativeLibraryDir = info.nativeLibraryDir;
					if (nativeLibraryDir != null) {
						RishSetup.nativeLibraryDir = nativeLibraryDir;
					}
				}
				RishSetup.load();
				// The argument arrays are copied through lists. A null environment array stays
				// null, a null working directory becomes "", and the host is started before the
				// reply is written.
				RishHost host = new RishHost(ArraysKt.toList(_arg0).toArray(new String[0]),
						_arg1 != null ? ArraysKt.toList(_arg1).toArray(new String[0]) : null,
						_arg2 == null ? "" : _arg2,
						(byte) 7, null, null, null);
				host.start();
				IBinder clientBinder = null;
				// The client binder is attached only if this uid and pid attached earlier with an
				// application interface; otherwise the holder gets null.
				ClientRecord client = processController.clientManager.findClient(callingUid, callingPid);
				if (client != null) {
					IInterface application = client.application;
					if (application != null) {
						clientBinder = application.asBinder();
					}
				}
				RishProcessHolder _result = new RishProcessHolder(host, clientBinder);
				reply.writeNoException();
				reply.writeStrongInterface(_result);
				return true;
			}
		}
		// Reached for codes outside every case, including the interface-query code when it is not
		// answered above.
		return super.onTransact(code, data, reply, flags);
	}

	// Rethrows a checked exception without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// Generic erasure removes the cast at runtime, so the original checked exception is thrown
		// unchanged. The declared return type lets callers write `throw sneakyThrow(e)`.
		throw (T) throwable;
	}
}
