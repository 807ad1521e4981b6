package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for DrawsPayload, read field by field with ParcelUtils.
 */
public final class DrawsPayloadCreator implements Parcelable.Creator {
    public DrawsPayloadCreator() {
    }

    @Override
    public final Object[] newArray(int payload) {
        return new DrawsPayload[payload];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // n is the end position of this object's data. Reading stops there, even if more bytes
        // follow.
        int n = ParcelUtils.validateObjectHeader(parcel);
        Bundle bundle = null;
        DrawStep[] drawStepArray = null;
        int n2 = 0;
        do {
            if (parcel.dataPosition() >= n) break;
            n2 = ParcelUtils.readHeader(parcel);
            // Field 1 is a Bundle and field 2 is a DrawStep array. Unknown ids are skipped, so
            // newer writers can add fields. Missing fields stay null.
            switch (ParcelUtils.getFieldId(n2)) {
                case 1: 
                    bundle = ParcelUtils.createBundle(parcel, n2);
                    break;
                case 2: 
                    drawStepArray = ParcelUtils.createTypedArray(parcel, n2, DrawStep.CREATOR);
                    break;
                default: 
                    ParcelUtils.skipUnknownField(parcel, n2);
                    break;
            }
        } while (true);
        // Checks that reading finished exactly at the recorded end.
        ParcelUtils.ensureAtEnd(parcel, n);
        return new DrawsPayload(bundle, drawStepArray);
    }
}
