/*
 * Displays the single picture named by the "url" extra in a titled screen.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.os.Bundle;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;

import app.helper.ImageLoader;

/**
 * Shows the picture at the "url" extra.
 */
public class PhotoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        initTitleBar(getString(R.string.photo_title));
        // The URL goes straight from the intent to ImageLoader; the activity keeps no state, so
        // recreating it loads the image again.
        ImageLoader.loadImageWithDefault(this, getIntent().getStringExtra("url"), findViewById(R.id.iv_photo));
    }
}
