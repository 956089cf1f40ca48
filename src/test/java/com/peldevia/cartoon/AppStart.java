package com.peldevia.cartoon;

import com.peldevia.cartoon.activity.HomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start: MyApplication and the launcher activity under Robolectric, against the stand-in
 * backend. Prints the home tab's visible texts and writes target/screenshot.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        // launch returns only once the home tab is loaded and the welcome view is gone.
        HomepageActivity activity = AppHost.launch().get();
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        // The texts and the screenshot are output for a person to look at; only the assertion
        // below decides pass or fail.
        System.out.println("Visible texts: " + texts);
        AppHost.screenshot(activity, "target/screenshot.png");
        System.out.println("Screenshot: target/screenshot.png");
        // The home tab's label has to be visible after start-up.
        assertTrue(texts.contains("首页"));
    }
}
