/*
 * Creates a VideoView in code as the whole content and starts playback at once.
 */
package com.freeit.java.modules.home;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import base.BaseActivity;

/** Plays the video of the "videoUrl" extra full screen. */
public class FullScreenVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // Uri.parse throws on a null string, so the videoUrl extra has to be present.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }
}
