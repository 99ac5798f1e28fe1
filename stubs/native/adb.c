/* Stand-in for the app's native libadb.so (no native source is in the tree): an empty library,
 * so that StellarApplication's System.loadLibrary("adb") succeeds on this machine. */
int stellar_adb_stand_in;
