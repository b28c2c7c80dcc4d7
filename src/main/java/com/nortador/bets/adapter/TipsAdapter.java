/*
 * Binds a list of Tips into rows showing home, draw and away values, team names, league name and a
 * country image. Even positions get the primary stripe colour and a native banner ad container.
 * Tapping a row starts an interstitial request, Facebook for even positions and Google for odd,
 * then at once opens BetsScreenActivity with the row's position and Tips object; the interstitial
 * shows when its load callback fires. Native banners use the tag-and-check cycle:
 * createAndLoadNativeAd tags the container with a fresh ad, and reloadAdContainer renders it only
 * if the container still holds that ad when it loads.
 */
package com.nortador.bets.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.nortador.bets.BetsScreenActivity;
import com.nortador.bets.R;
import com.nortador.bets.common.Tips;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class TipsAdapter extends BaseAdapter {

    /**
     * Reassigned at the start of every getView call, so it only ever refers to the row being
     * bound.
     */
    private ViewHolder viewHolder;
    private ArrayList<Tips> newsList = new ArrayList<Tips>();
    private Context _context;
    private LayoutInflater inflator;
    /**
     * Height type used for every native banner rendered by reloadAdContainer.
     */
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_100;
    /**
     * Shared by all ad rows; reloadAdContainer writes the same colours into it before each render.
     */
    private final NativeAdViewAttributes mAdViewAttributes = new NativeAdViewAttributes();

    public TipsAdapter(Context c, ArrayList<Tips> newsList2) {
        _context = c;
        // The adapter reads the caller's list directly, so getCount and getView reflect its
        // current contents.
        newsList = newsList2;
        inflator = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the Tips at that position;
        // getItemId uses the position as the id too.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no recycled row, a new one is inflated and its views cached in a holder kept as the
        // view's tag; recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflator.inflate(R.layout.item_list_scores, null);
            viewHolder.ivHomeImage = convertView.findViewById(R.id.ivHomeImage);
            viewHolder.ivAwayImage = convertView.findViewById(R.id.ivAwayImage);
            viewHolder.tvHome = convertView.findViewById(R.id.tvHome);
            viewHolder.tvDraw = convertView.findViewById(R.id.tvDraw);
            viewHolder.tvAway = convertView.findViewById(R.id.tvAway);
            viewHolder.tvTeam1 = convertView.findViewById(R.id.tvTeam1);
            viewHolder.tvTeam2 = convertView.findViewById(R.id.tvTeam2);
            viewHolder.tvLeagueName1 = convertView.findViewById(R.id.tvLeagueName1);
            viewHolder.native_ad_container = convertView.findViewById(R.id.native_ad_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Even positions get colorPrimary and odd ones colorPrimarylight. The same parity test
        // below decides the ad container, so positions 0, 2 and 4 each show the container and
        // start a fresh native ad load on every bind.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.colorPrimary));

        } else {
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.colorPrimarylight));
        }

        if (position % 2 == 0) {
            viewHolder.native_ad_container.setVisibility(View.VISIBLE);
            createAndLoadNativeAd(viewHolder.native_ad_container);
        } else {
            viewHolder.native_ad_container.setVisibility(View.GONE);
        }

        Log.e("abc", "====66666666=====" + position);
        // Declared final so the click listener below captures the Tips for this bind. Setting a
        // new listener on each bind replaces the one a recycled row carried from its earlier
        // position.
        final Tips tip = newsList.get(position);
        viewHolder.tvHome.setText(tip.homeScore);
        viewHolder.tvDraw.setText(tip.drawScore);
        viewHolder.tvAway.setText(tip.awayScore);


        viewHolder.tvTeam1.setText(tip.team1);
        viewHolder.tvTeam2.setText(tip.team2);
        viewHolder.tvLeagueName1.setText(tip.leagueName1);


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad network alternates with row parity. Both calls only start a load and
                // return, so the activity below starts straight away and any interstitial appears
                // once loaded.
                if (position % 2 == 0) {
                    setFacebookInterstitals();
                } else {
                    loadInterstitialAds();
                }


                Intent intent = new Intent(_context, BetsScreenActivity.class);
                // The position travels as a String extra, e.g. "7" for position 7, and the Tips
                // object under the "tips" key.
                intent.putExtra("position", "" + position);
                intent.putExtra("tips", tip);
                _context.startActivity(intent);
            }
        });


        try {
            // countryImage1 is loaded into the home image with the football mipmap as placeholder.
            // Exceptions thrown while starting the load are ignored, so the row is still returned.
            Picasso.with(_context).load(tip.countryImage1).placeholder(R.mipmap.football).into(viewHolder.ivHomeImage);
        } catch (Exception e) {

        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivHomeImage;
        ImageView ivAwayImage;
        TextView tvHome;
        TextView tvDraw;
        TextView tvAway;
        TextView tvTeam1;
        TextView tvTeam2;
        TextView tvLeagueName1;
        private LinearLayout native_ad_container;

    }

    /**
     * Destroys any ad a recycled container still holds, tags the container with a new
     * NativeBannerAd from FB_NATIVE_BANNER and starts a load. The listener renders only if the
     * container's tag is still that ad when it loads, and load errors leave the container as it
     * was.
     */
    protected void createAndLoadNativeAd(final LinearLayout native_ad_container) {

        // A recycled container destroys the ad it held before taking this one
        if (native_ad_container.getTag() instanceof NativeBannerAd) {
            ((NativeBannerAd) native_ad_container.getTag()).destroy();
        }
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
        // An ad that is not loaded yet leaves the container and any earlier banner in it
        // untouched.
        if (mNativeBannerAd == null || !mNativeBannerAd.isAdLoaded()) {
            return;
        }
        // Clear previous ad views
        native_ad_container.removeAllViews();

        int titleColor = Color.argb(255, 78, 86, 101);
        int buttonColor = Color.argb(255, 59, 89, 152);
        int descriptionColor = Color.argb(255, 78, 86, 101);

        // The same colours are written into the shared attribute set on each call, so every banner
        // renders with a white background and matching text and button colours.
        mAdViewAttributes.setBackgroundColor(Color.WHITE);
        mAdViewAttributes.setTitleTextColor(titleColor);
        mAdViewAttributes.setDescriptionTextColor(descriptionColor);
        mAdViewAttributes.setButtonBorderColor(buttonColor);
        mAdViewAttributes.setButtonTextColor(buttonColor);

        // Add adView
        NativeBannerAdView adView = NativeBannerAdView.render(_context, mNativeBannerAd, mViewType, mAdViewAttributes);
        // Inserted at index 0 right after removeAllViews, so only this banner remains; the
        // transparent background lets the banner's own white show.
        native_ad_container.addView(adView, 0);
        native_ad_container.setBackgroundColor(Color.TRANSPARENT);


    }

    /**
     * Builds a new Facebook interstitial for each click from the fbinter string resource. The
     * device's ANDROID_ID is hashed with md5, uppercased and registered through
     * AdSettings.addTestDevice before loading. A successful load shows the ad at once, and a load
     * error shows a long toast with the SDK's message.
     */
    public void setFacebookInterstitals() {
        final InterstitialAd interstitialAd;
        interstitialAd = new InterstitialAd(_context, _context.getString(R.string.fbinter));
        String deviceId = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceIdMd5 = md5(deviceId).toUpperCase();
        AdSettings.addTestDevice(deviceIdMd5);
        interstitialAd.loadAd();

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Toast.makeText(
                        _context, "Interstitial Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG)
                        .show();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });


    }

    public void loadInterstitialAds() {
        // Builds a new Google interstitial for each click, using the interstitial string resource
        // as ad unit id. onAdLoaded shows it after isLoaded confirms, while close and load failure
        // only log, the failure with its numeric error code.
        final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(_context);
        mInterstitialAd.setAdUnitId(_context.getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                Log.e("aaaaa", "aaaa");
                super.onAdClosed();
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("aaaaa", "aaaa" + errorCode);
                super.onAdFailedToLoad(errorCode);
            }


        });

    }

    /**
     * Returns the MD5 digest of the string's bytes in the platform default charset as 32 lowercase
     * hex digits. Returns an empty string if the MD5 algorithm is unavailable. A null input throws
     * from getBytes.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF maps the signed byte to 0–255, so -1 becomes "ff" rather than
                // "ffffffff". The loop then pads single digits, e.g. 10 gives "a" and then "0a",
                // keeping exactly two characters per byte.
                String s = Integer.toHexString(bytes[i] & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        return "";
    }
}
