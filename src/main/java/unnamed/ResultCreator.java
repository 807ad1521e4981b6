/*
 * Rebuilds a ResultData from a parcel in the SafeParcelReader format. It reads the object header
 * to find where the object ends, then loops over field headers, keeping fields 2 to 5 and skipping
 * the rest.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final   Object createFromParcel(Parcel parcel) {
        // Holds the end offset of this object within the parcel; the loop below reads fields until
        // it reaches this offset.
        int  end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps its default, null or 0L, when passed to
        // ResultData.
        String callingPackage = null;
        ResultDetail startDetailIntent = null;

        String detailsPendingIntent = null;
        long appInstallIntent = 0L;
        while(parcel.dataPosition() < end) {
            int callbackToken = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(callbackToken)) {
                case 2:
                    callingPackage = SafeParcelReader.createString(parcel, callbackToken);
                    break;
                case 3:
                    startDetailIntent = SafeParcelReader.createParcelable(parcel, callbackToken, ResultDetail.CREATOR);
                    break;
                case 4:
                    detailsPendingIntent = SafeParcelReader.createString(parcel, callbackToken);
                    break;
                case 5:
                    appInstallIntent = SafeParcelReader.readLong(parcel, callbackToken);
                    break;
                // Skipping unknown ids moves past their data so that later fields still line up.
                default:
                    SafeParcelReader.skipUnknownField(parcel, callbackToken);
            }
        }
        // Confirms that reading stopped exactly at the object's end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResultData(callingPackage, startDetailIntent, detailsPendingIntent, appInstallIntent);
    }

    @Override
    public final  Object[] newArray(int size) {
        // Returns an array of nulls sized for the caller to fill.
        return new ResultData[size];
    }
}
