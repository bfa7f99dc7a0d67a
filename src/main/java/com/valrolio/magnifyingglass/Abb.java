/*
 * Builds the links page from the abb layout and wires seven buttons to ActionButtonListener, each
 * with its own kind and this activity as owner. The address fields and button views are public,
 * and AbbTest reads both: it presses the views and compares each started intent with the matching
 * field.
 */
package com.valrolio.magnifyingglass;

import android.os.Bundle;
import android.view.View;

import app.magnifier.ActionButtonListener;

import base.BaseActivity;

/**
 * The links page: share this app, the promoted app, mail to support and the social pages. Each
 * button's touch goes to ActionButtonListener, whose kind picks the link.
 */
public class Abb extends BaseActivity {

    // Placeholders: no promoted app or page address is given for this build.
    public String promotedAppId = "com.example.promoted";
    /**
     * Each page button opens the address in its matching field, as pageButtonsOpenTheirPages
     * checks.
     */
    public String facebookUrl = "https://www.example.com/facebook";
    public String twitterUrl = "https://www.example.com/twitter";
    public String youtubeUrl = "https://www.example.com/youtube";
    public String paintUrl = "https://www.example.com/paint";

    /**
     * Set in onCreate; null until then.
     */
    public View shareButton;
    public View adsButton;
    public View mailButton;
    public View facebookButton;
    public View twitterButton;
    public View youtubeButton;
    public View paintButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.abb);
        // The lookups must come after setContentView, because before it the activity has no views
        // and each lookup returns null.
        this.shareButton = findViewById(R.id.layshare);
        this.adsButton = findViewById(R.id.layads);
        this.mailButton = findViewById(R.id.laymail);
        this.facebookButton = findViewById(R.id.layface);
        this.twitterButton = findViewById(R.id.laytwit);
        this.youtubeButton = findViewById(R.id.laytube);
        this.paintButton = findViewById(R.id.laypaint);
        // Kinds 0 to 6 follow the order here: share, promoted app, mail, then the four pages, so
        // swapping two numbers swaps what the buttons do. A touch listener lets the handler see
        // the down and the up itself, as AppHost.press sends them.
        this.shareButton.setOnTouchListener(new ActionButtonListener(0, this));
        this.adsButton.setOnTouchListener(new ActionButtonListener(1, this));
        this.mailButton.setOnTouchListener(new ActionButtonListener(2, this));
        this.facebookButton.setOnTouchListener(new ActionButtonListener(3, this));
        this.twitterButton.setOnTouchListener(new ActionButtonListener(4, this));
        this.youtubeButton.setOnTouchListener(new ActionButtonListener(5, this));
        this.paintButton.setOnTouchListener(new ActionButtonListener(6, this));
    }
}
