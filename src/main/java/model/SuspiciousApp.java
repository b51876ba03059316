/*
 * Pairs a flagged package's PackageInfo with the reason text and makes the pair Parcelable so it
 * can be put in a broadcast. writeToParcel and createFromParcel must keep the same field order.
 */
package model;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/** An installed app that the scan flagged, and why; it travels in the scan's broadcast. */
public class SuspiciousApp implements Parcelable {
    public final PackageInfo packageInfo;
    public final String reason;

    public SuspiciousApp(PackageInfo packageInfo, String reason) {
        this.packageInfo = packageInfo;
        this.reason = reason;
    }

    public static final Creator<SuspiciousApp> CREATOR = new Creator<SuspiciousApp>() {
        @Override
        public SuspiciousApp createFromParcel(Parcel in) {
            // Fields are read back in the order writeToParcel wrote them: the PackageInfo first,
            // then the reason.
            return new SuspiciousApp(in.readParcelable(PackageInfo.class.getClassLoader(), PackageInfo.class), in.readString());
        }

        @Override
        public SuspiciousApp[] newArray(int size) {
            return new SuspiciousApp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(packageInfo, flags);
        out.writeString(reason);
    }

    @Override
    public String toString() {
        // Reads packageName directly, so a null packageInfo makes this throw.
        return packageInfo.packageName + " (" + reason + ")";
    }
}
