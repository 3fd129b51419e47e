package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not in this project). Its content is
 * a RelativeLayout with id 10240, the frame the game activity adds its overlays to, holding a plain
 * placeholder where the engine's GL surface would be.
 */
public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout frame = new RelativeLayout(this);
        frame.setId(10240);
        View surface = new View(this);
        surface.setBackgroundColor(Color.rgb(0x2E, 0x4A, 0x3A));
        frame.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContentView(frame);
    }
}
