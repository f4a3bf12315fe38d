// Stand-in for the support library's FragmentManager: holds the framework's fragment manager of the activity.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
