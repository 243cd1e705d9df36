/*
 * Builds LicenseActivity and checks its license list: a header at position 0 whose linked phrase
 * is coloured and opens the project URL, then rows whose underlined titles open each library's
 * URL. Views are created and bound through the adapter directly, and Robolectric records each
 * started intent so the test can read it back.
 */
package com.simplemobiletools.gallery.pro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dv.gallery.photos.album.photoeditor.fotos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Test
    public void listsHeaderThenRowsThatOpenTheirUrls() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_license);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One header plus thirty library rows, at positions 1 to 30.
        assertEquals(31, adapter.getItemCount());

        RecyclerView.ViewHolder header = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(header, 0);
        TextView headerText = header.itemView.findViewById(R.id.tv_third_party_license_title);
        Spanned text = (Spanned) headerText.getText();
        // The first clickable span must cover exactly the link phrase, not the whole header text.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Read each source and its licence online",
                text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The link phrase carries its own colour through a ForegroundColorSpan.
        assertEquals(0xFF3888CB, colour.getForegroundColor());
        // Calling onClick directly stands in for a tap; the resulting view intent is read from the
        // activity's shadow.
        link.onClick(headerText);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.github_url), intent.getDataString());

        // Each row gives a position, its title string and its URL string, covering the first, a
        // middle and the last library row.
        int[][] rows = {{1, R.string.simplegallery_title, R.string.simplegallery_url},
                {19, R.string.leak_canary_title, R.string.leakcanary_url},
                {30, R.string.apng_title, R.string.apng_url}};
        for (int[] row : rows) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row[0]));
            adapter.bindViewHolder(holder, row[0]);
            TextView title = holder.itemView.findViewById(R.id.tv_license_title);
            assertEquals(activity.getString(row[1]), title.getText().toString());
            // Titles are underlined through the paint flag.
            assertTrue((title.getPaintFlags() & android.graphics.Paint.UNDERLINE_TEXT_FLAG) != 0);
            assertFalse(((TextView) holder.itemView.findViewById(R.id.tv_license_text)).getText().toString().isEmpty());
            // Clicking the title is what starts the view intent.
            title.performClick();
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(row[2]), intent.getDataString());
        }
    }
}
