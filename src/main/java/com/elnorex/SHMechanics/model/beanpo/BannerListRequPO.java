package com.elnorex.SHMechanics.model.beanpo;

/**
 * Asks for the banners of one place in one terminal's app.
 */
public class BannerListRequPO {
    public int place;
    public String terminal;

    public void setPlace(int place) {
        this.place = place;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}
