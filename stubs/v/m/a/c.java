// Stand-in for AndroidX's DialogFragment under its obfuscated names, handing on to the served
// androidx.fragment class.
package v.m.a;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class c extends DialogFragment {
    /** onStart. */
    public void E() {
        super.onStart();
    }

    @Override
    public void onStart() {
        E();
    }

    /** onCreateDialog. */
    public Dialog f(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return f(savedInstanceState);
    }

    /** getContext. */
    public Context k() {
        return getContext();
    }

    /** getActivity. */
    public e g() {
        return (e) getActivity();
    }

    /** getResources. */
    public Resources r() {
        return getResources();
    }

    /** Dismisses the dialog, allowing state loss when asked. */
    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
