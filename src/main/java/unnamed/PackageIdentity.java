/*
 * Immutable value holding a package name, version name, debuggable flag and int flags, all set
 * once in the constructor; debuggable has no getter and is read as a field.
 */
package unnamed;

public final class PackageIdentity {
    public final String mPackageName;

    public final String versionName;

    public final boolean debuggable;

    public final int flags;

    public PackageIdentity(
            String packageName, String versionName, boolean debuggable, int flags) {
        this.mPackageName = packageName;
        this.versionName = versionName;
        this.debuggable = debuggable;
        this.flags = flags;
    }

    public final String getPackageName() {
        return this.mPackageName;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final String getVersionName() {
        return this.versionName;
    }
}
