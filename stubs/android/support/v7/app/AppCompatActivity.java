// Stand-in for the support library's AppCompatActivity: the framework Activity, with its fragment
// manager and action bar under the support names.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** Null when the window has no action bar. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
