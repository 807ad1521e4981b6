/*
 * Rebuilds a DrawsPayload from a SafeParcel-format Parcel. Field 1 holds a Bundle, field 2 holds a
 * DrawStep array, and any other field id is stepped over.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for DrawsPayload, read field by field with SafeParcelReader.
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
        // n is the end position of this object, read from its header. The loop below reads fields
        // until the parcel position reaches n.
        int n = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its value null in the payload.
        Bundle bundle = null;
        DrawStep[] drawStepArray = null;
        int n2 = 0;
        do {
            if (parcel.dataPosition() >= n) break;
            n2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(n2)) {
                case 1: 
                    bundle = SafeParcelReader.createBundle(parcel, n2);
                    break;
                case 2: 
                    drawStepArray = SafeParcelReader.createTypedArray(parcel, n2, DrawStep.CREATOR);
                    break;
                default: 
                    // An unrecognised field id is skipped by its recorded size, so reading does
                    // not fail on it.
                    SafeParcelReader.skipUnknownField(parcel, n2);
                    break;
            }
        } while (true);
        // Reading must stop exactly at n before the payload is built.
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new DrawsPayload(bundle, drawStepArray);
    }
}
