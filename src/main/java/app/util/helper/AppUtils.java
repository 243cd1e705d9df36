/*
 * Collects static helpers that callers use in place of string concatenation, StringBuilder chains,
 * logging, SharedPreferences writes and a few size or ordinal computations. The class has no
 * fields, so each method works only on its arguments. Several methods append into a StringBuilder
 * the caller owns, which stays changed after they return. Methods returning a StringBuilder let
 * callers keep appending, while those returning a String finish the text.
 */
package app.util.helper;

import a.f.a.i;
import a.g.a.e.f;
import a.l.a.a.y0.k;

import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared helpers for string building, logging and preference writes.
 */
public class AppUtils {

    /**
     * Computes (value - offset) * scale + base.
     */
    public static float lerpScaled(float value, float offset, float scale, float base) {
        // For example lerpScaled(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
        return (value - offset) * scale + base;
    }

    public static int sumInts(int a, int b, int c, int d) {
        // Only a passes through f.c before the sum; b, c and d are added as given, and the int sum
        // wraps on overflow.
        return f.c(a) + b + c + d;
    }

    public static int computeBooleanSize(Boolean flag, int tag, int size) {
        // Unboxing flag throws NullPointerException for a null Boolean; the protobuf-nano encoded
        // size of a bool field with this tag is added to size.
        return CodedOutputByteBufferNano.computeBoolSize(tag, flag.booleanValue()) + size;
    }

    public static int parseAttributeOrdinal(org.xml.sax.Attributes attrs, int index) {
        // The attribute's local name goes through i.g.a, and the ordinal() of the value it returns
        // is the result.
        return i.g.a(attrs.getLocalName(index)).ordinal();
    }

    /**
     * Sets visibility on the source item, but the item looked up by id in the menu is the one
     * passed to Intrinsics.checkNotNullExpressionValue and returned.
     */
    public static MenuItem setupMenuItem(MenuItem src, boolean visible, Menu menu, int itemId, String expression) {
        src.setVisible(visible);
        MenuItem actual = menu.findItem(itemId);
        // Throws when findItem found no item, naming expression in the message.
        Intrinsics.checkNotNullExpressionValue(actual, expression);
        return actual;
    }
    public static String buildString(int cap, String tag, int position) {
        // cap only presizes the builder; for example ("row", 3) gives "row3".
        return new StringBuilder(cap).append(tag).append(position).toString();
    }

    public static String buildCompositeString(int cap, String tag, int position, String separator, int index) {
        // For example ("a", 1, ":", 2) gives "a1:2".
        return new StringBuilder(cap).append(tag).append(position).append(separator).append(index).toString();
    }

    /**
     * Appends the view's exception label (the view, its adapter, its layout manager and its
     * context) to the caller's builder, which stays modified after the call.
     */
    public static String appendRecyclerState(RecyclerView view, StringBuilder labels) {
        labels.append(" ").append(view).append(", adapter:").append(view.getAdapter())
                .append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return labels.toString();
    }

    /**
     * Each concat method uses plain + concatenation, so any null argument appears as the text
     * "null".
     */
    public static String concatInt(String s, int i) { return s + i; }
    public static String concatLong(String s, long l) { return s + l; }
    public static String concatUri(String s, Uri uri) { return s + uri; }
    public static String concatFragment(String s, Fragment f, String t) { return s + f + t; }
    public static String concatStrings(String s, String t) { return s + t; }
    public static String concatThree(String s, String t, String u) { return s + t + u; }
    public static String appendTwo(StringBuilder labels, String s, String t) {
        // As with appendRecyclerState, labels keeps both appended strings after the call.
        labels.append(s); labels.append(t);
        return labels.toString();
    }

    public static String appendParserPosition(org.xmlpull.v1.XmlPullParser parser, StringBuilder builder, String suffix) {
        // The parser's current position text comes first, followed by suffix.
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilderLong(int cap, String prefix, long value, String suffix) {
        // The builder is returned unfinished so the caller can append more before calling
        // toString.
        return new StringBuilder(cap).append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderFour(int cap, String first, String second, String third, String fourth) {
        return new StringBuilder(cap).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilder(String text) {
        // Uses default capacity, and a null text appends "null".
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithInt(String tag, int version, String description) {
        return new StringBuilder().append(tag).append(version).append(description);
    }

    public static StringBuilder newBuilderWithInts(String tag, int oldVersion, String divider, int newVersion, String details) {
        // For example ("v", 1, "->", 2, "!") builds "v1->2!".
        return new StringBuilder().append(tag).append(oldVersion).append(divider).append(newVersion).append(details);
    }

    public static void logWarningInt(int cap, String prefix, int value, String tag) {
        // tag comes last in this signature but is Log.w's first argument; cap only presizes the
        // builder.
        Log.w(tag, new StringBuilder(cap).append(prefix).append(value).toString());
    }

    public static void logWarningString(int cap, String prefix, String value, String tag) {
        Log.w(tag, new StringBuilder(cap).append(prefix).append(value).toString());
    }

    public static void putIntPref(android.content.SharedPreferences prefs, String key, int value) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a failed write is not reported to the caller.
        prefs.edit().putInt(key, value).apply();
    }

    public static void putStringPref(android.content.SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolPref(android.content.SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void appendAndLogError(StringBuilder sb, char c, String suffix, String tag) {
        // Logs the whole builder, including anything the caller appended earlier, and leaves sb
        // modified.
        sb.append(c); sb.append(suffix); Log.e(tag, sb.toString());
    }

    public static void appendLongParts(StringBuilder sb, String prefix, long value, String suffix) {
        // Only appends; nothing is logged or returned.
        sb.append(prefix); sb.append(value); sb.append(suffix);
    }

    public static int lengthPlus(String s, int offset) {
        // String.valueOf turns null into "null", so a null s counts as length 4; ("abc", 2) gives
        // 5.
        return String.valueOf(s).length() + offset;
    }

    public static String buildStringThree(int cap, String first, String second, String third) {
        return new StringBuilder(cap).append(first).append(second).append(third).toString();
    }

    public static String buildStringFour(int cap, String first, String second, String third, String fourth) {
        return new StringBuilder(cap).append(first).append(second).append(third).append(fourth).toString();
    }

    public static void debugLogInt(String prefix, int value, String tag) {
        // The message is built as prefix followed by value before k.d receives it with tag.
        k.d(tag, prefix + value);
    }

    public static void debugLogString(String prefix, String value, String tag) {
        k.d(tag, prefix + value);
    }

    public static boolean fileExists(String path) {
        // Directories count as existing too, and a relative path resolves against the process's
        // working directory.
        return new File(path).exists();
    }
}
