package com.nortador.bets.common;

import java.io.Serializable;

/**
 * One betting tip with its home, draw and away values. Serializable so it travels in an Intent.
 */
public class Tips implements Serializable {
    public String homeScore;
    public String drawScore;
    public String awayScore;
    public String team1;
    public String team2;
    public String leagueName1;
    public String countryImage1;
}
