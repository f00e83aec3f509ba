/*
 * Checks that ExtendableSavedState survives a round trip through a Parcel. The input parcel is
 * written by hand in the order CREATOR reads it, and the resulting state is then written to a
 * fresh parcel and read back. The two keyed bundles must come out under their keys.
 */
package valrovex.eugene.testiqhuge;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.state.ExtendableSavedState;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    static ExtendableSavedState readBack(Parcel parcel) {
        // Rewinds to the start; reading from the write position would find no data.
        parcel.setDataPosition(0);
        return ExtendableSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void keyedBundlesGoToAParcelAndComeBack() {
        Bundle first = new Bundle();
        first.putInt("x", 7);
        Bundle second = new Bundle();
        second.putString("y", "z");
        Parcel in = Parcel.obtain();
        // The order is a null parcelable, the count, the key array and then the bundles in key
        // order. It must match what createFromParcel reads.
        in.writeParcelable(null, 0);
        in.writeInt(2);
        in.writeStringArray(new String[] {"a", "b"});
        in.writeTypedArray(new Bundle[] {first, second}, 0);
        ExtendableSavedState state = readBack(in);

        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        ExtendableSavedState copy = readBack(out);
        // The keys pair with the bundles by index: "a" gets the first bundle and "b" the second.
        assertEquals(2, copy.states.size());
        assertEquals(7, copy.states.get("a").getInt("x"));
        assertEquals("z", copy.states.get("b").getString("y"));
        // Returns both parcels to the pool once the checks are done.
        in.recycle();
        out.recycle();
    }
}
