/*
 * Noble-status record for a user; only the whetherNoblePlayer flag is exposed, as an int.
 */
package com.melvilia.toparcade.data.bean;

public class NobleOpenedInfo {

    private long effectiveDate;
    private String userId;
    private int whetherNoblePlayer;

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }
}
