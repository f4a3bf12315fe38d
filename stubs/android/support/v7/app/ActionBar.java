// Stand-in for the support library's ActionBar: hands on to the framework's action bar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the bar. */
    public void b(boolean show) {
        if (show) {
            bar.show();
        } else {
            bar.hide();
        }
    }
}
