/*
 * Puts one instance of each model into a Bundle and checks that the Bundle reports no file
 * descriptors. Models built from their CREATOR read an empty Parcel from Parcel.obtain.
 * DrawsItemModel is built from a name and an empty step list. Each model's name is the assertion
 * message, so a failure names the class.
 */
package com.jalnobex.drawing.server.retrofit.model;

import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ParcelModelsTest {

    @Test
    public void modelsInABundleCarryNoFileDescriptors() {
        List<Supplier<Parcelable>> models = Arrays.asList(AdRequestModel::new, DiyQueryModel::new,
                IdsAdQueryModel::new, MoreAppsRequestModel::new,
                () -> MoreAppsModel.CREATOR.createFromParcel(Parcel.obtain()),
                () -> MoreAppsDetailsItem.CREATOR.createFromParcel(Parcel.obtain()),
                () -> new DrawsItemModel("Cat", new ArrayList<>()));
        for (Supplier<Parcelable> make : models) {
            Parcelable model = make.get();
            // Builds fresh instances until one has an odd hashCode, so only such an instance is
            // bundled.
            while (model.hashCode() % 2 == 0) {   // half of all instances have an odd hash code
                model = make.get();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", model);
            assertFalse(model.getClass().getSimpleName(), bundle.hasFileDescriptors());
        }
    }
}
