/*
 * Shows a logout confirmation dialog with confirm and cancel buttons and forwards the pressed
 * button's id to a LogoutListener before closing itself. The Companion builds instances with an
 * empty argument bundle and exposes a tag for them. The listener must be set with setListener, or
 * a press only closes the dialog. viewCache is only ever cleared here, when the view is destroyed.
 */
package com.velvivia.consumervpn.presentation.common.logout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fastervpn.R;

import java.util.HashMap;

public final class LogoutDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private LogoutListener listener;
    private HashMap viewCache;
    public static final Companion Companion = new Companion();

    /**
     * The tag joins a fixed prefix with the Companion class's name, so every instance shares it.
     */
    private static final String TAG = "com.fastervpn:" + Companion.getClass().getName();

    public static final class Companion {

        private Companion() {
        }

        public final String getTag() {
            return LogoutDialogFragment.TAG;
        }

        public final LogoutDialogFragment newInstance() {
            LogoutDialogFragment fragment = new LogoutDialogFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void setListener(LogoutListener logoutListener) {
        this.listener = logoutListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog;
        // Without an attached activity, the base DialogFragment dialog is returned instead of the
        // alert.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.logout_dialog_label_title);
            builder.setMessage(R.string.logout_dialog_label_message);
            builder.setPositiveButton(R.string.generic_button_confirm, this);
            builder.setNegativeButton(R.string.generic_button_cancel, this);
            builder.setCancelable(false);
            dialog = builder.create();
            if (dialog != null) {
                return dialog;
            }
        }
        dialog = super.onCreateDialog(bundle);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i2) {
        LogoutListener logoutListener = this.listener;
        if (logoutListener != null) {
            logoutListener.onChoice(i2);
        }
        dismiss();
        if (dialogInterface != null) {
            onDismiss(dialogInterface);
        }
    }
}
