/*
 * Starts MainActivity and BetsScreenActivity under Robolectric with Intents built from small Score
 * and Tips fixtures. Each check reads a row straight from a ListView's adapter and compares its
 * text, colours and visibility. Ads load by posting to the main looper, so tests that need them
 * idle that looper before asserting. A tip tap is checked by the dialog message it leaves and the
 * Intent the activity then starts.
 */
package com.nortador.bets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAdView;
import com.nortador.bets.adapter.TipsAdapter;
import com.nortador.bets.common.Score;
import com.nortador.bets.common.Tips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The home name is "Home " plus the status, so a row's tvTeam1 text shows which fixture it
     * holds.
     */
    private static Score score(String header, String groupName, String status, String time) {
        Score score = new Score();
        score.header = header;
        score.group_name = groupName;
        score.status = status;
        score.time = time;
        score.home_name = "Home " + status;
        score.away_name = "Away";
        score.score = "2 - 1";
        return score;
    }

    /**
     * The league and the odds 1.5, 3.2 and 4.8 are fixed, so team1 alone tells tips apart.
     */
    private static Tips tip(String team1) {
        Tips tips = new Tips();
        tips.team1 = team1;
        tips.team2 = "Away";
        tips.leagueName1 = "League";
        tips.homeScore = "1.5";
        tips.drawScore = "3.2";
        tips.awayScore = "4.8";
        return tips;
    }

    private static MainActivity start(Intent intent) {
        // setup() runs create, start and resume, so onCreate has filled the lists before get()
        // returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent scores(Score... scores) {
        // An ArrayList is the Serializable type that MainActivity casts this extra back to.
        return new Intent().putExtra("scores", new ArrayList<>(Arrays.asList(scores)));
    }

    private static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Asks the adapter for a fresh view with no convertView, so rows are checked without
        // layout or scrolling.
        return list.getAdapter().getView(position, null, list);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void startShowsTheThreeListsFromTheIntent() {
        // Header "1" makes the first score a group header row showing its group name; the second
        // is an ordinary row.
        Intent intent = scores(score("1", "Spain LaLiga", "", ""), score("0", "Spain LaLiga", "Finished", "90"))
                .putExtra("upcoming", new ArrayList<>(Arrays.asList(score("0", "", "Not Started", ""))))
                .putExtra("tips", new ArrayList<>(Arrays.asList(tip("Tip Home"))))
                .putExtra("leagues", new ArrayList<>(Arrays.asList("Spain LaLiga")));
        MainActivity activity = start(intent);

        // Two scores give two rows, so the header row counts as a row of its own.
        assertEquals(2, ((ListView) activity.findViewById(R.id.lvScores)).getAdapter().getCount());
        assertEquals("Spain LaLiga", text(row(activity, R.id.lvScores, 0), R.id.tvHeader).getText().toString());
        assertEquals("Home Finished", text(row(activity, R.id.lvScores, 1), R.id.tvTeam1).getText().toString());
        assertEquals("Home Not Started", text(row(activity, R.id.lvUpcoming, 0), R.id.tvTeam1).getText().toString());
        View tipRow = row(activity, R.id.lvTips, 0);
        assertEquals("Tip Home", text(tipRow, R.id.tvTeam1).getText().toString());
        assertEquals("League", text(tipRow, R.id.tvLeagueName1).getText().toString());
        // Joining the three values checks home, draw and away in that order.
        assertEquals("1.5 3.2 4.8", text(tipRow, R.id.tvHome).getText() + " " + text(tipRow, R.id.tvDraw).getText()
                + " " + text(tipRow, R.id.tvAway).getText());
    }

    @Test
    public void startWithoutExtrasShowsEmptyLists() {
        // With no extras, MainActivity substitutes empty lists, so every adapter reports zero
        // rows.
        MainActivity activity = start(new Intent());
        for (int id : new int[]{R.id.lvScores, R.id.lvUpcoming, R.id.lvTips}) {
            assertEquals(0, ((ListView) activity.findViewById(id)).getAdapter().getCount());
        }
    }

    @Test
    public void inPlayStatusSetsColourAndTimer() {
        MainActivity activity = start(scores(score("0", "", "2nd Half", "67"), score("0", "", "Not Started", ""),
                score("0", "", "FINISHED", "90")));
        // Expected colours by position: green for the half in play, yellow for not started, red
        // for the upper-case FINISHED.
        int[] colours = {R.color.green, R.color.yellow, R.color.red};
        for (int position = 0; position < 3; position++) {
            View row = row(activity, R.id.lvScores, position);
            assertEquals(activity.getColor(colours[position]), text(row, R.id.tvStatus).getCurrentTextColor());
            // Only the in-play row shows the live timer; the others are GONE.
            assertEquals(position == 0 ? View.VISIBLE : View.GONE, text(row, R.id.tvLiveTimer).getVisibility());
        }
        // The timer text is the score's time after "Time: ".
        assertEquals("Time: 67", text(row(activity, R.id.lvScores, 0), R.id.tvLiveTimer).getText().toString());
    }

    @Test
    public void headerRowShowsGroupUnlessItsFlagIsZero() {
        // Only France's flag is set to 0; the other flags default to 1.
        MainActivity activity = start(scores(score("1", "France Ligue 1", "", ""),
                score("1", "England Premier League", "", ""), score("1", "Other Cup", "", ""))
                .putExtra("isFrance", 0));
        // Only the France header is hidden; a group matching no flag still shows.
        int[] visibility = {View.GONE, View.VISIBLE, View.VISIBLE};
        for (int position = 0; position < 3; position++) {
            View row = row(activity, R.id.lvScores, position);
            assertEquals(visibility[position], text(row, R.id.tvHeader).getVisibility());
            // Header rows hide llrest whatever their flag.
            assertEquals(View.GONE, row.findViewById(R.id.llrest).getVisibility());
        }
    }

    @Test
    public void everyThirdInPlayRowHoldsABannerOnceLoaded() {
        MainActivity activity = start(scores(score("0", "", "Finished", ""), score("0", "", "Finished", "")));
        LinearLayout adRow = row(activity, R.id.lvScores, 0).findViewById(R.id.native_ad_container);
        LinearLayout plainRow = row(activity, R.id.lvScores, 1).findViewById(R.id.native_ad_container);
        // Empty until the posted load runs.
        assertEquals(0, adRow.getChildCount());
        // Runs the posted load, after which the banner view is added to row 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, adRow.getVisibility());
        assertTrue(adRow.getChildAt(0) instanceof NativeBannerAdView);
        // A row without a banner hides its container rather than leaving it empty.
        assertEquals(View.GONE, plainRow.getVisibility());
    }

    @Test
    public void upcomingShowsFixtureWhateverTheScoreHolds() {
        // A finished score with time 90 still appears as an unplayed fixture in the upcoming list.
        MainActivity activity = start(new Intent().putExtra("upcoming",
                new ArrayList<>(Arrays.asList(score("0", "", "Finished", "90")))));
        View row = row(activity, R.id.lvUpcoming, 0);
        assertEquals("Fixture", text(row, R.id.tvStatus).getText().toString());
        // The upcoming row shows "0 - 0", not the score's "2 - 1".
        assertEquals("0 - 0", text(row, R.id.tvScore1).getText().toString());
        assertEquals("Away", text(row, R.id.tvTeam2).getText().toString());
    }

    @Test
    public void tappingATipShowsAnInterstitialAndOpensBetsScreen() {
        MainActivity activity = start(new Intent().putExtra("tips",
                new ArrayList<>(Arrays.asList(tip("Even"), tip("Odd")))));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device");
        // Expected dialog messages by position: an even tap shows the fbinter placement, an odd
        // tap the interstitial unit, since show() puts that id in its dialog.
        String[] ads = {activity.getString(R.string.fbinter), activity.getString(R.string.interstitial)};
        for (int position = 0; position < 2; position++) {
            row(activity, R.id.lvTips, position).performClick();
            // Lets the posted ad load finish, so the dialog exists and the next activity has been
            // started before the checks.
            shadowOf(Looper.getMainLooper()).idle();

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(ads[position], shadowOf(dialog).getMessage().toString());
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(BetsScreenActivity.class.getName(), opened.getComponent().getClassName());
            // The position travels as a string extra, not an int.
            assertEquals("" + position, opened.getStringExtra("position"));
            assertEquals(position == 0 ? "Even" : "Odd", ((Tips) opened.getSerializableExtra("tips")).team1);
        }
    }

    @Test
    public void betsScreenShowsTheTipItIsGiven() {
        // Sends the same extras a tap on a tip sends.
        BetsScreenActivity activity = Robolectric.buildActivity(BetsScreenActivity.class,
                new Intent().putExtra("position", "0").putExtra("tips", tip("Chosen"))).setup().get();
        assertEquals("Chosen", ((TextView) activity.findViewById(R.id.tvTeam1)).getText().toString());
        assertEquals("League", ((TextView) activity.findViewById(R.id.tvLeagueName1)).getText().toString());
        assertEquals("4.8", ((TextView) activity.findViewById(R.id.tvAway)).getText().toString());
    }

    @Test
    public void md5IsLowerCaseHexOfTheBytes() {
        // md5 must give the lower-case hex digest of the string's bytes; for "abc" that is this
        // fixed value.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", TipsAdapter.md5("abc"));
    }
}
