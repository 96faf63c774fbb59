/*
 * Builds the how-it-works alert as a dialog fragment. It has a title, a message and one positive
 * button, all taken from string resources. A new dialog is built each time the fragment asks for
 * one.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

public class Dialog extends AppCompatDialogFragment {

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.howthisworks)
                .setMessage(R.string.dialog)
                .setPositiveButton(R.string.letsgetit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                return builder.create();
    }
}
