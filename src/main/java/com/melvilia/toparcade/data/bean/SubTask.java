/*
 * Held by PersonalGrowthBean.subTask, it groups seven typed task parts, each exposed by its own
 * getter. Any part stays null when the data leaves it out, so callers must check before use.
 */
package com.melvilia.toparcade.data.bean;

public class SubTask {

    private MyCoinOperated myCoinOperated;
    private MyInvited myInvited;
    private MyMoment myMoment;
    private MyNoble myNoble;
    private MyRecharge myRecharge;
    /**
     * Each MySign carries its own list also named mySign, so the path is getMySign().getMySign().
     */
    private MySign mySign;
    private MyVRankValue myVrankValue;

    public MyCoinOperated getMyCoinOperated() {
        return myCoinOperated;
    }

    public MyInvited getMyInvited() {
        return myInvited;
    }

    public MyMoment getMyMoment() {
        return myMoment;
    }

    public MyNoble getMyNoble() {
        return myNoble;
    }

    public MyRecharge getMyRecharge() {
        return myRecharge;
    }

    public MySign getMySign() {
        return mySign;
    }

    public MyVRankValue getMyVrankValue() {
        return myVrankValue;
    }
}
