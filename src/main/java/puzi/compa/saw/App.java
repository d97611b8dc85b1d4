/*
 * Application class holding one Handler, created when the class loads and shared through a static
 * getter.
 */
package puzi.compa.saw;

import android.app.Application;
import android.os.Handler;

/**
 * Application: Compa
 */
public class App extends Application {
    private static Handler sHandler = new Handler();

    public static Handler getMainHandler() { return sHandler; }
}
