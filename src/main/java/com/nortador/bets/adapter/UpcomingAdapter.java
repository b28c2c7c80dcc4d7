/*
 * Binds a list of Score rows as upcoming fixtures. Every row shows the label "Fixture" and a "0 -
 * 0" score with the team and league names, whatever the Score's own status and score hold. Rows
 * are striped by even and odd position, and every third position (0, 3, 6, …) shows a native
 * banner ad container. createAndLoadNativeAd tags each such container with a new ad and destroys
 * the previous one, and reloadAdContainer renders the ad only if the container still holds it when
 * it loads.
 */
package com.nortador.bets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.nortador.bets.R;
import com.nortador.bets.common.Score;

import java.util.ArrayList;

public class UpcomingAdapter extends BaseAdapter {

    private Context _context;
    private LayoutInflater inflator;
    private ViewHolder viewHolder;
    /**
     * Replaced by the caller's list in the constructor; getCount and getView read that list
     * directly.
     */
    private ArrayList<Score> newsList = new ArrayList<Score>();
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_100;
    /**
     * One attribute set shared by every ad row and refilled with the same colours before each
     * render.
     */
    private final NativeAdViewAttributes mAdViewAttributes = new NativeAdViewAttributes();


    public UpcomingAdapter(Context c, ArrayList<Score> newsList2) {
        _context = c;
        newsList = newsList2;
        inflator = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Score; getItemId also uses the position as
        // the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Uses the in-play scores layout but caches only five of its views. Header, timer and
        // llrest views are never touched here, so they keep the visibility the layout gives them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflator.inflate(R.layout.item_list_inplay_scores, null);
            viewHolder.tvStatus = convertView.findViewById(R.id.tvStatus);
            viewHolder.tvTeam1 = convertView.findViewById(R.id.tvTeam1);
            viewHolder.tvTeam2 = convertView.findViewById(R.id.tvTeam2);
            viewHolder.tvScore1 = convertView.findViewById(R.id.tvScore1);
            viewHolder.tvLeagueName1 = convertView.findViewById(R.id.tvLeagueName1);
            viewHolder.native_ad_container = convertView.findViewById(R.id.native_ad_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Stripes follow parity while ads follow multiples of three. For example, position 3 is a
        // light odd row with an ad, and position 2 is a primary even row without one.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.colorPrimary));

        } else {
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.colorPrimarylight));
        }

        if (position % 3 == 0) {
            viewHolder.native_ad_container.setVisibility(View.VISIBLE);
            createAndLoadNativeAd(viewHolder.native_ad_container);
        } else {
            viewHolder.native_ad_container.setVisibility(View.GONE);
        }

        Score score = newsList.get(position);
        // Status and score are fixed text; only the team and league names come from the Score.
        viewHolder.tvStatus.setText("Fixture");
        viewHolder.tvTeam1.setText(score.home_name);
        viewHolder.tvTeam2.setText(score.away_name);
        viewHolder.tvLeagueName1.setText(score.league_name);
        viewHolder.tvScore1.setText("0 - 0");

        return convertView;
    }

    class ViewHolder {
        private TextView tvStatus;
        TextView tvTeam1;
        TextView tvTeam2;
        TextView tvScore1;
        TextView tvLeagueName1;
        private LinearLayout native_ad_container;

    }

    /**
     * Each call requests a new native banner ad and destroys the one the container held. The
     * container is filled only when its current ad reports loaded, and errors leave it unchanged.
     */
    protected void createAndLoadNativeAd(final LinearLayout native_ad_container) {

        // A recycled container destroys the ad it held before taking this one
        if (native_ad_container.getTag() instanceof NativeBannerAd) {
            ((NativeBannerAd) native_ad_container.getTag()).destroy();
        }
        // The placement id comes from FB_NATIVE_BANNER. The container's tag is set before loading
        // so the listener can tell whether a newer bind has replaced this ad.
        final NativeBannerAd mNativeBannerAd = new NativeBannerAd(_context, _context.getResources().getString(R.string.FB_NATIVE_BANNER));
        native_ad_container.setTag(mNativeBannerAd);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for any other ad, and once the container holds a newer one
                if (mNativeBannerAd == null || mNativeBannerAd != ad || native_ad_container.getTag() != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                reloadAdContainer(mNativeBannerAd, native_ad_container);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        mNativeBannerAd.loadAd();

    }

    private void reloadAdContainer(final NativeBannerAd mNativeBannerAd, final LinearLayout native_ad_container) {
        // An ad that is not loaded yet leaves the container and any banner already in it
        // unchanged.
        if (mNativeBannerAd == null || !mNativeBannerAd.isAdLoaded()) {
            return;
        }
        // Clear previous ad views
        native_ad_container.removeAllViews();

        int titleColor = Color.argb(255, 78, 86, 101);
        int buttonColor = Color.argb(255, 59, 89, 152);
        int descriptionColor = Color.argb(255, 78, 86, 101);

        // The shared attributes get the same white background and title, description and button
        // colours before each render.
        mAdViewAttributes.setBackgroundColor(Color.WHITE);
        mAdViewAttributes.setTitleTextColor(titleColor);
        mAdViewAttributes.setDescriptionTextColor(descriptionColor);
        mAdViewAttributes.setButtonBorderColor(buttonColor);
        mAdViewAttributes.setButtonTextColor(buttonColor);

        // Add adView
        NativeBannerAdView adView = NativeBannerAdView.render(_context, mNativeBannerAd, mViewType, mAdViewAttributes);
        // Added at index 0 after the container was emptied, so it holds only this banner; the
        // transparent background lets the banner's white show.
        native_ad_container.addView(adView, 0);
        native_ad_container.setBackgroundColor(Color.TRANSPARENT);


    }
}
