/*
 * Groups CityInfo lists into four buckets named a_g, h_n, o_t and u_z. Each getter returns its
 * list object directly, or null if it was never assigned.
 */
package com.briroza.crll.entity;

import java.util.List;

public class CityClassify {
    private List<CityInfo> a_g;
    private List<CityInfo> h_n;
    private List<CityInfo> o_t;
    private List<CityInfo> u_z;

    public List<CityInfo> getA_g() {
        return a_g;
    }

    public List<CityInfo> getH_n() {
        return h_n;
    }

    public List<CityInfo> getO_t() {
        return o_t;
    }

    public List<CityInfo> getU_z() {
        return u_z;
    }
}
