/*
 * Round-trips three engine structs through a Parcel and compares every instance field before and
 * after, which catches a field written but not read, or read in another order. fill gives each
 * field a value from its position and type, then renders all fields as name=value text for the
 * comparison.
 */
package com.tortafen.engine.struct;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineStructParcelTest {

    /** Gives every field its own value, so fields read back in another order show up. */
    private static String fill(Object value, boolean set) throws IllegalAccessException {
        String fields = "";
        int n = 1;
        for (Field field : value.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            if (set) {
                Class<?> type = field.getType();
                // Long values are n shifted left by 33, so a read that kept only 32 bits would
                // differ; field 2 as a long is 2 << 33.
                field.set(value, type == int.class ? (Object) n : type == long.class ? (Object) (n * 1L << 33)
                        : type == double.class ? (Object) (n + 0.5) : type == boolean.class ? (Object) (n % 2 == 0)
                        : "值" + n);
            }
            fields += field.getName() + "=" + field.get(value) + " ";
            n++;
        }
        return fields;
    }

    @Test
    public void eachStructReadsBackWhatItWrote() throws Exception {
        for (Parcelable value : new Parcelable[] {new AiCameraInfo(), new SectionCameraInfo(), new CodeNameInfo()}) {
            String written = fill(value, true);
            Parcel parcel = Parcel.obtain();
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) value.getClass().getField("CREATOR").get(null);
            Object readBack = creator.createFromParcel(parcel);
            // Nothing left unread shows the struct read exactly as many bytes as it wrote.
            assertEquals(0, parcel.dataAvail());
            assertEquals(written, fill(readBack, false));
        }
    }
}
