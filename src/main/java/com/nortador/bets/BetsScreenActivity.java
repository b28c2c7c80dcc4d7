/*
 * Reads the Tips stored under "tips" in the starting Intent and copies its league, both team names
 * and its home, draw and away values into the screen's text views.
 */
package com.nortador.bets;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nortador.bets.common.Tips;

/**
 * Shows the tip that TipsAdapter hands on under "tips" when its row is tapped.
 */
public class BetsScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById below finds none of the six views.
        setContentView(R.layout.activity_bets_screen);
        // A "tips" extra is required: without it this yields null and the first field read below
        // throws.
        Tips tips = (Tips) getIntent().getSerializableExtra("tips");
        ((TextView) findViewById(R.id.tvLeagueName1)).setText(tips.leagueName1);
        ((TextView) findViewById(R.id.tvTeam1)).setText(tips.team1);
        ((TextView) findViewById(R.id.tvTeam2)).setText(tips.team2);
        ((TextView) findViewById(R.id.tvHome)).setText(tips.homeScore);
        ((TextView) findViewById(R.id.tvDraw)).setText(tips.drawScore);
        ((TextView) findViewById(R.id.tvAway)).setText(tips.awayScore);
    }
}
