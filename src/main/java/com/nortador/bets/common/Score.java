package com.nortador.bets.common;

import java.io.Serializable;

/**
 * One row of the in-play or upcoming lists. A header of "1" marks a group header row.
 */
public class Score implements Serializable {
    public String status;
    public String time;
    public String home_name;
    public String away_name;
    public String league_name;
    public String score;
    public String header;
    public String group_name;
}
