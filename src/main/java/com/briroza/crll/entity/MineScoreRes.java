/*
 * Points summary made of a total pointsValue and the list of MineScore entries; getList returns
 * null if the list was never assigned.
 */
package com.briroza.crll.entity;

import java.util.ArrayList;

public class MineScoreRes {
    private String pointsValue;
    private ArrayList<MineScore> list;

    public String getPointsValue() {
        return pointsValue;
    }

    public ArrayList<MineScore> getList() {
        return list;
    }
}
