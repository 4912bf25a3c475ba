/*
 * Loads the file named by the "gif" extra into the gif view as an animated GIF through Glide,
 * which decodes it off the main thread; without the extra, new File(null) throws.
 */
package com.blogspot.alviro.easyvideodownloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Shows the animated GIF whose path comes in the "gif" extra. */
public class gifanimate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifanimate);
        Glide.with(this).asGif().load(new File(getIntent().getStringExtra("gif"))).into((ImageView) findViewById(R.id.gif));
    }
}
