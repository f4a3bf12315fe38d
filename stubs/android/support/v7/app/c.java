// Stand-in for the support library's AlertDialog under its shrunk name, on the framework AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a framework AlertDialog with a message; OK and Cancel buttons are always added, unlike
 * the library builder, which shows only the buttons that were set.
 */
public class c extends AlertDialog {

    c(Context context) {
        super(context);
    }

    /** Builder: b(message), a(positive listener), b(negative listener), a() creates the dialog. */
    public static class a {
        private final Context context;
        private CharSequence message;
        private DialogInterface.OnClickListener positive;
        private DialogInterface.OnClickListener negative;

        public a(Context context) {
            this.context = context;
        }

        public a b(CharSequence message) {
            this.message = message;
            return this;
        }

        public a a(DialogInterface.OnClickListener listener) {
            positive = listener;
            return this;
        }

        public a b(DialogInterface.OnClickListener listener) {
            negative = listener;
            return this;
        }

        public c a() {
            c dialog = new c(context);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), positive);
            dialog.setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), negative);
            return dialog;
        }
    }
}
