/*
 * A command-line entry point that runs MainActivity under Robolectric and prints what its screen
 * shows. main cannot hand its arguments to a JUnit method, so it joins them into the start.alarms
 * system property and runs only the run method through JUnitCore. run parses that property into
 * alarms and starts the activity with them through AppHost. It then prints the title and walks the
 * view tree depth-first, printing every visible non-empty text.
 */
package pl.prinonor.onetimealarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import model.Alarm;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): runs MainActivity in Robolectric, the app's host here, lets it load the
 * stored alarms, and prints the texts its screen shows. Robolectric's device starts with no data, so
 * each argument, date-time=name (2026-12-24T07:30=Work), is an alarm the device already holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // Robolectric reads these properties once the run starts, so they must be set before
        // JUnitCore runs.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // Any ';' inside an argument would later split it into two alarms.
        System.setProperty("start.alarms", String.join(";", args));
        Result result = new JUnitCore().run(Request.method(Start.class, "run"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when run passed; otherwise each failure's stack trace is printed
        // first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        List<Alarm> stored = new ArrayList<>();
        // With no arguments the property is "", which splits to [""], and the isBlank check skips
        // it.
        for (String argument : System.getProperty("start.alarms").split(";")) {
            if (!argument.isBlank()) {
                // A limit of 2 lets a name contain '=', so "2026-12-24T07:30=Work=Home" gives the
                // name "Work=Home". With no '=' the name is "". A bad date makes parse throw,
                // which fails the run with exit code 1.
                String[] parts = argument.split("=", 2);
                stored.add(AppHost.alarm(LocalDateTime.parse(parts[0]), parts.length > 1 ? parts[1] : ""));
            }
        }
        MainActivity activity = AppHost.start(stored.toArray(new Alarm[0]));
        System.out.println("title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
