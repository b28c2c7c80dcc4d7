/*
 * Binds a list of Score rows into recycled item views. Each row's status is coloured by match
 * state, and rows flagged as headers become group titles that seven integer flags can hide per
 * league. Every third position also shows a native banner ad container. getView calls
 * createAndLoadNativeAd, which tags the container with a new NativeBannerAd and destroys the old
 * one. The ad's load callback calls reloadAdContainer only if the container still holds that ad.
 * Row child views are cached in a holder kept as the row's tag, and getCount and getView read the
 * caller's list directly.
 */
package com.nortador.bets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

public class ScoreAdapter extends BaseAdapter {

    private Context _context;
    private LayoutInflater inflator;
    /**
     * Points at the holder of the row most recently bound; getView reassigns it at the start of
     * every call before any use, so it carries nothing from one call to the next.
     */
    private ViewHolder viewHolder;
    /**
     * The constructor replaces this empty list with the caller's own list, so the adapter reads
     * whatever that list holds when the widget next asks for rows.
     */
    private ArrayList<Score> newsList = new ArrayList<Score>();
    private ArrayList<String> leagues = new ArrayList<String>();
    /**
     * Height type passed to NativeBannerAdView.render for every banner this adapter draws.
     */
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_100;
    /**
     * One attribute set is shared by all ad rows; reloadAdContainer writes the same colours into
     * it before each render.
     */
    private final NativeAdViewAttributes mAdViewAttributes = new NativeAdViewAttributes();
    /**
     * League visibility flags. For a header row whose group_name matches the league, 0 hides the
     * header text and any other value shows it.
     */
    int isEnglandPremier;
    int isFrance;
    int isGermany;
    int isItaly;
    int isSpain;
    int isUefa;
    int isEngland;

    /**
     * The seven flags arrive in the order England Premier League, France, Germany, Italy, Spain,
     * Uefa, England Championship, matching the group-name chain in getView.
     */
    public ScoreAdapter(Context c, ArrayList<Score> newsList2, ArrayList<String> arrLeagues, int isEnglandPremier,int isFrance, int isGermany, int isItaly,int isSpain, int isUefa, int isEngland) {
        _context = c;
        newsList = newsList2;
        leagues = arrLeagues;
        // Looked up once from the given context and reused by every getView call to inflate rows.
        inflator = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isEnglandPremier = isEnglandPremier;
        this.isFrance = isFrance;
        this.isGermany = isGermany;
        this.isItaly = isItaly;
        this.isSpain = isSpain;
        this.isUefa = isUefa;
        this.isEngland = isEngland;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the Score at that position;
        // getItemId likewise uses the position as the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no recycled row, a new one is inflated and its child views are looked up once and
        // cached in a holder set as the view's tag. Recycled rows read that holder back instead of
        // searching again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row is not attached here; the list widget
            // attaches the returned view itself.
            convertView = inflator.inflate(R.layout.item_list_inplay_scores, null);
            viewHolder.tvStatus = convertView.findViewById(R.id.tvStatus);
            viewHolder.tvTeam1 = convertView.findViewById(R.id.tvTeam1);
            viewHolder.tvTeam2 = convertView.findViewById(R.id.tvTeam2);
            viewHolder.tvHeader = convertView.findViewById(R.id.tvHeader);
            viewHolder.llrest = convertView.findViewById(R.id.llrest);
            viewHolder.tvLiveTimer = convertView.findViewById(R.id.tvLiveTimer);
            viewHolder.tvScore1 = convertView.findViewById(R.id.tvScore1);
            viewHolder.tvLeagueName1 = convertView.findViewById(R.id.tvLeagueName1);
            viewHolder.native_ad_container = convertView.findViewById(R.id.native_ad_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions 0, 3, 6, … show the ad container. Each bind of such a row starts a new ad
        // request, and the container is filled only when its latest request reports loaded.
        if (position % 3 == 0) {
            viewHolder.native_ad_container.setVisibility(View.VISIBLE);
            createAndLoadNativeAd(viewHolder.native_ad_container);
        } else {
            viewHolder.native_ad_container.setVisibility(View.GONE);
        }

        // Fetched by position from the shared list; a position outside the list makes
        // ArrayList.get throw.
        Score score = newsList.get(position);
        // Status matching ignores case through toLowerCase, so "Finished" and "FINISHED" both take
        // the red branch. Any other status shows the timer as "Time: " plus score.time in green. A
        // null status throws here; the exception is printed, and the row keeps the timer
        // visibility and text colour its recycled view already had.
        try {
            if (score.status.toLowerCase().equals("not started")) {
                viewHolder.tvLiveTimer.setVisibility(View.GONE);
                viewHolder.tvStatus.setTextColor(_context.getResources().getColor(R.color.yellow));
            } else if (score.status.toLowerCase().equals("finished")) {
                viewHolder.tvLiveTimer.setVisibility(View.GONE);
                viewHolder.tvStatus.setTextColor(_context.getResources().getColor(R.color.red));
            } else {
                viewHolder.tvLiveTimer.setVisibility(View.VISIBLE);
                viewHolder.tvLiveTimer.setText("Time: " + score.time);
                viewHolder.tvStatus.setTextColor(_context.getResources().getColor(R.color.green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the colouring block, so the status text is shown even when that block threw.
        viewHolder.tvStatus.setText(score.status);
        viewHolder.tvTeam1.setText(score.home_name);
        viewHolder.tvTeam2.setText(score.away_name);
        viewHolder.tvLeagueName1.setText(score.league_name);
        viewHolder.tvScore1.setText(score.score);
        // The league name is written and then hidden unconditionally, so it never shows in this
        // adapter's rows.
        viewHolder.tvLeagueName1.setVisibility(View.GONE);

        // Only the exact string "1" marks a header row. A header shows group_name in tvHeader and
        // hides the match body llrest, and equals is called on header, so a null header throws.
        if (score.header.equals("1")){
            viewHolder.tvHeader.setVisibility(View.VISIBLE);
            viewHolder.llrest.setVisibility(View.GONE);
            viewHolder.tvHeader.setText(score.group_name);

            Log.e("groups", " ===group_name===== "+score.group_name);
            Log.e("header", " ====header==== "+score.header);
            Log.e("header", " ====isEnglandPremier==== "+isEnglandPremier);
            Log.e("header", " ====isFrance==== "+isFrance);
            Log.e("header", " ====isGermany==== "+isGermany);

            // Group names must match exactly, case included. Example: group "France Ligue 1" with
            // isFrance 0 hides tvHeader, leaving a header row with neither title nor body shown. A
            // group name outside this chain keeps the header visible.
            if (score.group_name.equals("England Premier League")){
                if (isEnglandPremier == 0){
                    viewHolder.tvHeader.setVisibility(View.GONE);
                }else {
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                }
            }else if (score.group_name.equals("France Ligue 1")){
                if (isFrance == 0){
                    viewHolder.tvHeader.setVisibility(View.GONE);
                }else {
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                }
            }else if (score.group_name.equals("Germany Bundesliga")){
                if (isGermany == 0){
                    viewHolder.tvHeader.setVisibility(View.GONE);
                }else {
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                }
            }else if (score.group_name.equals("Italy Serie A")){
                if (isItaly == 0){
                    viewHolder.tvHeader.setVisibility(View.GONE);
                }else {
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                }
            }else if (score.group_name.equals("Spain LaLiga")){
                if (isSpain == 0){
                    viewHolder.tvHeader.setVisibility(View.GONE);
                }else {
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                }
            }else if (score.group_name.equals("Uefa Championship")){
                if (isUefa == 0){
                    viewHolder.tvHeader.setVisibility(View.GONE);
                }else {
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                }
            }else if (score.group_name.equals("England Championship")){
                if (isEngland == 0){
                    viewHolder.tvHeader.setVisibility(View.GONE);
                }else {
                    viewHolder.tvHeader.setVisibility(View.VISIBLE);
                }
            }
        }else {
            viewHolder.tvHeader.setVisibility(View.GONE);
            viewHolder.llrest.setVisibility(View.VISIBLE);
            Log.e("groups", " ===0000===== "+score.group_name);
            Log.e("header", " ====1111==== "+score.header);


            // Match rows alternate background by list position: even positions get colorPrimary,
            // odd ones colorPrimarylight. Header positions count toward the parity but set no
            // background themselves, so the stripes follow position, not the number of matches.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(_context.getResources().getColor(R.color.colorPrimary));

            } else {
                convertView.setBackgroundColor(_context.getResources().getColor(R.color.colorPrimarylight));
            }
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tvStatus;
        TextView tvTeam1;
        TextView tvTeam2;
        TextView tvHeader;
        LinearLayout llrest;
        TextView tvLiveTimer;
        TextView tvScore1;
        TextView tvLeagueName1;
        private LinearLayout native_ad_container;

    }

    /**
     * Creates a fresh NativeBannerAd for each call, using the placement from FB_NATIVE_BANNER, and
     * destroys the one the container held. Errors are ignored, so on failure the container keeps
     * whatever view it held before.
     */
    protected void createAndLoadNativeAd(final LinearLayout native_ad_container) {

        // A recycled container destroys the ad it held before taking this one
        if (native_ad_container.getTag() instanceof NativeBannerAd) {
            ((NativeBannerAd) native_ad_container.getTag()).destroy();
        }
        // The placement id comes from the FB_NATIVE_BANNER string resource. Tagging the container
        // before loading is what lets onAdLoaded tell whether a later bind has since replaced this
        // ad.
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
        // An ad that has not finished loading leaves the container untouched, so any banner
        // rendered there earlier stays.
        if (mNativeBannerAd == null || !mNativeBannerAd.isAdLoaded()) {
            return;
        }
        // Clear previous ad views
        native_ad_container.removeAllViews();

        int titleColor = Color.argb(255, 78, 86, 101);
        int buttonColor = Color.argb(255, 59, 89, 152);
        int descriptionColor = Color.argb(255, 78, 86, 101);

        // The same white background and title, description and button colours are written into the
        // shared attribute set on each call, so every banner renders alike.
        mAdViewAttributes.setBackgroundColor(Color.WHITE);
        mAdViewAttributes.setTitleTextColor(titleColor);
        mAdViewAttributes.setDescriptionTextColor(descriptionColor);
        mAdViewAttributes.setButtonBorderColor(buttonColor);
        mAdViewAttributes.setButtonTextColor(buttonColor);

        // Add adView
        NativeBannerAdView adView = NativeBannerAdView.render(_context, mNativeBannerAd, mViewType, mAdViewAttributes);
        // Added at index 0 right after removeAllViews, so the container ends up holding just this
        // rendered banner.
        native_ad_container.addView(adView, 0);
        // Transparent, so the white ad background shows through without a coloured
        // frame.
        native_ad_container.setBackgroundColor(Color.TRANSPARENT);


    }
}
