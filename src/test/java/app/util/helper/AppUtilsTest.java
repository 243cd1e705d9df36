/*
 * Robolectric tests pinning the output of AppUtils helpers: string joining, small integer sums, a
 * RecyclerView debug label, SharedPreferences writers, a boolean field size and SVG attribute
 * lookup.
 */
package app.util.helper;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void buildersJoinTheirParts() {
        // The leading int does not show up in the output; only the remaining parts are joined.
        assertEquals("Invalid event count: 16", AppUtils.buildString(32, "Invalid event count: ", 16));
        assertEquals("a1b2", AppUtils.buildCompositeString(8, "a", 1, "b", 2));
        assertEquals("v3:4-", AppUtils.newBuilderWithInts("v", 3, ":", 4, "-").toString());
        assertEquals("x9y", AppUtils.newBuilderLong(4, "x", 9L, "y").toString());
        StringBuilder sb = new StringBuilder("p");
        // The helper appends into the caller's builder, so sb itself changes as well as the
        // returned text.
        assertEquals("pst", AppUtils.appendTwo(sb, "s", "t"));
        assertEquals("pst", sb.toString());
        assertEquals(9f, AppUtils.lerpScaled(3, 1, 2, 5), 0f);
        assertEquals(10, AppUtils.sumInts(1, 2, 3, 4));
        // The expected 5 equals the length of the text "null" plus 1.
        assertEquals(5, AppUtils.lengthPlus(null, 1));
    }

    @Test
    public void recyclerStateNamesViewAdapterLayoutAndContext() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView view = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        view.setLayoutManager(layout);
        // The label starts with the builder's existing text, then a space, then the view, adapter,
        // layout manager and context, each by its toString; no adapter is set, so it reads
        // adapter:null.
        String label = AppUtils.appendRecyclerState(view, new StringBuilder("x"));
        assertEquals("x " + view + ", adapter:null, layout:" + layout + ", context:" + context, label);
    }

    @Test
    public void prefWritesAreVisibleAtOnce() {
        // Each value is read back straight after its write, with no wait in between.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);
        AppUtils.putIntPref(prefs, "i", 4);
        AppUtils.putStringPref(prefs, "s", "v");
        AppUtils.putBoolPref(prefs, "b", true);
        assertEquals(4, prefs.getInt("i", 0));
        assertEquals("v", prefs.getString("s", null));
        assertTrue(prefs.getBoolean("b", false));
    }

    @Test
    public void booleanSizeAddsTagVarintAndOneByte() {
        // Field 1 needs a one-byte tag and the boolean one byte, so 1 + 1 + 10 = 12; field 16
        // needs a two-byte tag, so 2 + 1 + 0 = 3.
        assertEquals(12, AppUtils.computeBooleanSize(true, 1, 10));
        assertEquals(3, AppUtils.computeBooleanSize(false, 16, 0));
        // The flag parameter accepts null, and a null flag fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> AppUtils.computeBooleanSize(null, 1, 0));
    }

    @Test
    public void attributeNamesMapToConstantsWithFallback() {
        org.xml.sax.helpers.AttributesImpl attrs = new org.xml.sax.helpers.AttributesImpl();
        attrs.addAttribute("", "viewBox", "viewBox", "CDATA", "0 0 1 1");
        attrs.addAttribute("", "unknown", "unknown", "CDATA", "");
        // A known name maps to its constant's ordinal, and an unknown one to UNSUPPORTED's.
        assertEquals(a.f.a.i.g.VIEW_BOX.ordinal(), AppUtils.parseAttributeOrdinal(attrs, 0));
        assertEquals(a.f.a.i.g.UNSUPPORTED.ordinal(), AppUtils.parseAttributeOrdinal(attrs, 1));
    }
}
