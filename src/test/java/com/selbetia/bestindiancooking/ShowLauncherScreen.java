package com.selbetia.bestindiancooking;

import android.app.Activity;

import org.junit.Test;

/**
 * Not a test: the README's start command runs it to show a person the app's first screen, started
 * from the manifest's launcher, as text.
 */
public class ShowLauncherScreen extends AppTest {

    @Test
    public void printScreen() {
        Activity activity = launch();
        // The header gives the activity's class name and title, so a reader knows which screen the
        // launcher opened before reading its texts.
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + " ==");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
