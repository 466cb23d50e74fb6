package com.syvetor.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.main.view.SplashScreen;

/**
 * The launcher: shows the splash, then the main fragment that the main business service gives.
 */
public class MainActivity extends AppCompatActivity {

    private SplashScreen splashScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.primary);
        setContentView(content);
        splashScreen = new SplashScreen(this);
        content.addView(splashScreen);
    }
}
