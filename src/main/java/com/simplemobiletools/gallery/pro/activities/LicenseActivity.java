/*
 * Shows a scrolling list of open source licenses: one header row followed by one row per
 * LicenseItem. The adapter maps position 0 to the header view type and every later position to a
 * license row, reading items at the position minus one. The header text is built from an HTML
 * string resource, with a fixed character range made clickable and colored so that it opens a URL
 * resource. Each row shows a title and text, and the underlined title opens that item's URL with
 * an ACTION_VIEW intent.
 */
package com.simplemobiletools.gallery.pro.activities;

import app.shared.gallery.core.activities.BaseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dv.gallery.photos.album.photoeditor.fotos.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Open source license page
 */
public class LicenseActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_license);

        RecyclerView rvLicense = findViewById(R.id.rv_license);
        LicenseAdapter licenseAdapter = new LicenseAdapter();
        rvLicense.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A vertical, non-reversed linear layout stacks the header above the license rows.
        rvLicense.setAdapter(licenseAdapter);
    }


    /**
     * This is an inner class rather than a static one, so it can call the activity's getString and
     * startActivity. Because it extends the raw Adapter type, each holder is cast to
     * LicenseViewHolder when bound.
     */
    public class LicenseAdapter extends RecyclerView.Adapter {

        /**
         * The constructor replaces this with a fixed-size Arrays.asList list of 30 entries; list
         * index i is shown at adapter position i + 1.
         */
        public List<LicenseItem> items = new ArrayList<>();

        public LicenseAdapter() {
            items = Arrays.asList(
                    new LicenseItem(R.string.simplegallery_title, R.string.simplegallery_text, R.string.simplegallery_url),
                    new LicenseItem(R.string.kotlin_title, R.string.kotlin_text, R.string.kotlin_url),
                    new LicenseItem(R.string.subsampling_title, R.string.subsampling_text, R.string.subsampling_url),
                    new LicenseItem(R.string.glide_title, R.string.glide_text, R.string.glide_url),
                    new LicenseItem(R.string.cropper_title, R.string.cropper_text, R.string.cropper_url),
                    new LicenseItem(R.string.rtl_viewpager_title, R.string.rtl_viewpager_text, R.string.rtl_viewpager_url),
                    new LicenseItem(R.string.joda_title, R.string.joda_text, R.string.joda_url),
                    new LicenseItem(R.string.stetho_title, R.string.stetho_text, R.string.stetho_url),
                    new LicenseItem(R.string.otto_title, R.string.otto_text, R.string.otto_url),
                    new LicenseItem(R.string.photoview_title, R.string.photoview_text, R.string.photoview_url),
                    new LicenseItem(R.string.picasso_title, R.string.picasso_text, R.string.picasso_url),
                    new LicenseItem(R.string.pattern_title, R.string.pattern_text, R.string.pattern_url),
                    new LicenseItem(R.string.reprint_title, R.string.reprint_text, R.string.reprint_url),
                    new LicenseItem(R.string.gif_drawable_title, R.string.gif_drawable_text, R.string.gif_drawable_url),
                    new LicenseItem(R.string.autofittextview_title, R.string.autofittextview_text, R.string.autofittextview_url),
                    new LicenseItem(R.string.robolectric_title, R.string.robolectric_text, R.string.robolectric_url),
                    new LicenseItem(R.string.espresso_title, R.string.espresso_text, R.string.espresso_url),
                    new LicenseItem(R.string.gson_title, R.string.gson_text, R.string.gson_url),
                    new LicenseItem(R.string.leak_canary_title, R.string.leakcanary_text, R.string.leakcanary_url),
                    new LicenseItem(R.string.number_picker_title, R.string.number_picker_text, R.string.number_picker_url),
                    new LicenseItem(R.string.exoplayer_title, R.string.exoplayer_text, R.string.exoplayer_url),
                    new LicenseItem(R.string.panorama_view_title, R.string.panorama_view_text, R.string.panorama_view_url),
                    new LicenseItem(R.string.sanselan_title, R.string.sanselan_text, R.string.sanselan_url),
                    new LicenseItem(R.string.filters_title, R.string.filters_text, R.string.filters_url),
                    new LicenseItem(R.string.gesture_views_title, R.string.gesture_views_text, R.string.gesture_views_url),
                    new LicenseItem(R.string.indicator_fast_scroll_title, R.string.indicator_fast_scroll_text, R.string.indicator_fast_scroll_url),
                    new LicenseItem(R.string.event_bus_title, R.string.event_bus_text, R.string.event_bus_url),
                    new LicenseItem(R.string.audio_record_view_title, R.string.audio_record_view_text, R.string.audio_record_view_url),
                    new LicenseItem(R.string.sms_mms_title, R.string.sms_mms_text, R.string.sms_mms_url),
                    new LicenseItem(R.string.apng_title, R.string.apng_text, R.string.apng_url)
            );
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header (type 0); every later position is a license row (type
            // 1).
            if (position < 1) return 0;
            else return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 and any other type fall through to the row layout. The boolean passed to the
            // holder records which layout it holds.
            switch (viewType) {
                case 0:
                    return new LicenseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_license_header, parent, false), true);
                case 1:
                default:
                    return new LicenseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_license_layout, parent, false), false);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (((LicenseViewHolder) holder).isHeader) {
                // Raw newlines in the string resource become <br> tags, because HTML parsing would
                // otherwise fold them into spaces.
                Spanned thirdPartyTitle = Html.fromHtml(getString(R.string.third_party_license_title).replace("\n", "<br>"));
                SpannableStringBuilder thirdPartySpannable = new SpannableStringBuilder();
                thirdPartySpannable.append(thirdPartyTitle);
                ClickableSpan licenseClickable = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // If no installed app can handle ACTION_VIEW for the github_url address,
                        // startActivity throws ActivityNotFoundException.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.github_url)));
                        startActivity(intent);
                    }
                };
                // The clickable range is fixed at characters 43 up to 82 of the rendered text,
                // counted after tags are removed. The rendered title must therefore be at least 82
                // characters long or setSpan throws, and any change to the string's wording shifts
                // which words the link covers.
                thirdPartySpannable.setSpan(licenseClickable, 43, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((LicenseViewHolder) holder).thirdPartyTitleView.setText(thirdPartySpannable);
                // The same range is given a fixed foreground color. The text is then set again
                // together with LinkMovementMethod, which is what lets touches on the
                // ClickableSpan reach onClick.
                thirdPartySpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3888CB")),  43, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((LicenseViewHolder) holder).thirdPartyTitleView.setMovementMethod(LinkMovementMethod.getInstance());
                ((LicenseViewHolder) holder).thirdPartyTitleView.setText(thirdPartySpannable);
            } else {
                // Positions are shifted by one for the header: position 1 shows items.get(0), and
                // the last position, 30, shows items.get(29).
                final LicenseItem licenseItem = items.get(position - 1);
                ((LicenseViewHolder) holder).licenseTitleView.setText(getString(licenseItem.titleRes));
                ((LicenseViewHolder) holder).licenseTitleView.setOnClickListener((view) -> {
                    // Each row title opens its own item's URL resource. The lambda captures that
                    // item, so a recycled holder gets a new listener on every bind.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getString(licenseItem.urlRes)));
                    startActivity(intent);
                });
                ((LicenseViewHolder) holder).licenseTextView.setText(getString(licenseItem.textRes));
            }
        }

        @Override
        public int getItemCount() {
            // The count is one more than the number of items, to leave room for the header row: 30
            // items give 31 positions. A null list gives no rows at all, including no header.
            return items != null ? items.size() + 1 : 0;
        }

        /**
         * Only the views for its own kind are looked up. A header holder leaves the two row fields
         * null, and a row holder leaves thirdPartyTitleView null, so callers must check isHeader
         * before using any of them.
         */
        public class LicenseViewHolder extends RecyclerView.ViewHolder {
            public TextView licenseTitleView;
            public TextView licenseTextView;
            public TextView thirdPartyTitleView;
            public boolean isHeader;

            public LicenseViewHolder(View itemView, boolean isHeader) {
                super(itemView);
                this.isHeader = isHeader;
                if (isHeader) {
                    thirdPartyTitleView = itemView.findViewById(R.id.tv_third_party_license_title);
                } else {
                    licenseTitleView = itemView.findViewById(R.id.tv_license_title);
                    // Adds underline to the paint flags already set.
                    licenseTitleView.getPaint().setFlags(licenseTitleView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    licenseTextView = itemView.findViewById(R.id.tv_license_text);
                }
            }
        }
    }

    /**
     * Holds three string resource ids, not the strings themselves; onBindViewHolder resolves them
     * with getString each time a row is bound.
     */
    public static class LicenseItem {
        public final int titleRes;
        public final int textRes;
        public final int urlRes;

        public LicenseItem(int titleRes, int textRes, int urlRes) {
            this.titleRes = titleRes;
            this.textRes = textRes;
            this.urlRes = urlRes;
        }
    }
}
