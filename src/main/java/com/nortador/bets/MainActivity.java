package com.nortador.bets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.nortador.bets.adapter.ScoreAdapter;
import com.nortador.bets.adapter.TipsAdapter;
import com.nortador.bets.adapter.UpcomingAdapter;

import java.util.ArrayList;

/**
 * The launcher screen: in-play scores, upcoming fixtures and tips, each from the starting Intent.
 * A list that the Intent lacks is empty, and a missing group flag counts as 1 (header shown).
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        ((ListView) findViewById(R.id.lvScores)).setAdapter(new ScoreAdapter(this, list(intent, "scores"), list(intent, "leagues"),
                intent.getIntExtra("isEnglandPremier", 1), intent.getIntExtra("isFrance", 1), intent.getIntExtra("isGermany", 1),
                intent.getIntExtra("isItaly", 1), intent.getIntExtra("isSpain", 1), intent.getIntExtra("isUefa", 1),
                intent.getIntExtra("isEngland", 1)));
        ((ListView) findViewById(R.id.lvUpcoming)).setAdapter(new UpcomingAdapter(this, list(intent, "upcoming")));
        ((ListView) findViewById(R.id.lvTips)).setAdapter(new TipsAdapter(this, list(intent, "tips")));
    }

    @SuppressWarnings("unchecked")
    private static <T> ArrayList<T> list(Intent intent, String name) {
        ArrayList<T> list = (ArrayList<T>) intent.getSerializableExtra(name);
        return list == null ? new ArrayList<T>() : list;
    }
}
